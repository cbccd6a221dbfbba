// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

/** Name/value pairs that describe a slot. */
public final class BFacets extends BValue
{
  private final Object[] pairs;
  private BFacets(Object... pairs) { this.pairs = pairs; }
  public static BFacets make(String n1, BObject v1, String n2, BObject v2, String n3, BObject v3) { return new BFacets(n1, v1, n2, v2, n3, v3); }
  public String toString() { return java.util.Arrays.toString(pairs); }
}
