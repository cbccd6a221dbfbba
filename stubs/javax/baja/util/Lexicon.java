// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The module's texts, read from META-INF/module.lexicon (key=text lines). */
public final class Lexicon
{
  private final Properties texts = new Properties();

  public static Lexicon make(Class cls)
  {
    Lexicon lex = new Lexicon();
    try (InputStream in = cls.getResourceAsStream("/META-INF/module.lexicon")) { if (in != null) lex.texts.load(in); }
    catch (IOException e) { throw new IllegalStateException(e); }
    return lex;
  }
  /** The text of key, or key itself when the lexicon lacks it. */
  public String getText(String key) { return texts.getProperty(key, key); }
}
