// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks;

/** A configuration NV (NCI). */
public class BNetworkConfig extends BNetworkVariable
{
  public BNetworkConfig(int nvIndex) { super(nvIndex); }
}
