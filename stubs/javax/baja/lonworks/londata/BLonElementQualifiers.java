// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.londata;

public final class BLonElementQualifiers
{
  public static final BLonElementQualifiers NONE = new BLonElementQualifiers();
  private BLonElementQualifiers() {}
}
