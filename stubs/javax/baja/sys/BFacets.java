// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

/** Name/value pairs that describe a slot; nothing here reads them. */
public final class BFacets extends BValue
{
  private BFacets() {}
  public static BFacets make(String n1, BObject v1, String n2, BObject v2, String n3, BObject v3) { return new BFacets(); }
}
