// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public abstract class BEnum extends BValue
{
  private final int ordinal;
  private final String tag;
  protected BEnum(int ordinal, String tag) { this.ordinal = ordinal; this.tag = tag; }
  public int getOrdinal() { return ordinal; }
  public String getTag() { return tag; }
  public String toString() { return tag; }
}
