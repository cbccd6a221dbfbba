// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks;

import com.tridium.lonworks.util.NmUtil;

import javax.baja.log.Log;

/** An NV of a device, at an index of its field node. */
public class BNetworkVariable extends BLonComponent
{
  private final int nvIndex;
  public BNetworkVariable(int nvIndex) { this.nvIndex = nvIndex; }

  public int getNvIndex() { return nvIndex; }
  /** The stand-in's config data is the NV index. */
  public int getNvConfigData() { return nvIndex; }

  /** Fetches this NV's bytes from the parent device's field node into itself. */
  public void forceRead()
  {
    try { fromNetBytes(NmUtil.fetchNv((BLonDevice)getParentComponent(), nvIndex)); }
    catch (LonException e) { Log.getLog("lonworks").error("forceRead " + getName() + ": " + e.getMessage()); }
  }
}
