// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.util;

import java.util.regex.Pattern;

public final class TextUtil
{
  public static String[] split(String s, char delimiter) { return s.split(Pattern.quote(String.valueOf(delimiter)), -1); }
}
