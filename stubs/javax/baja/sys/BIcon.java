// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public final class BIcon extends BValue
{
  private final String ord;
  private BIcon(String ord) { this.ord = ord; }
  public static BIcon make(String ord) { return new BIcon(ord); }
}
