// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public final class BBoolean extends BValue
{
  private final boolean value;
  private BBoolean(boolean value) { this.value = value; }
  public static BBoolean make(boolean value) { return new BBoolean(value); }
  public boolean getBoolean() { return value; }
  public String toString() { return Boolean.toString(value); }
}
