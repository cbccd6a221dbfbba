// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public final class BInteger extends BValue
{
  private final int value;
  private BInteger(int value) { this.value = value; }
  public static BInteger make(int value) { return new BInteger(value); }
  public int getInt() { return value; }
  public String toString() { return Integer.toString(value); }
}
