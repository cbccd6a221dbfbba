// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public final class BString extends BValue
{
  public static final BString DEFAULT = new BString("");
  private final String value;
  private BString(String value) { this.value = value; }
  public static BString make(String value) { return new BString(value); }
  public String getString() { return value; }
  public String toString() { return value; }
}
