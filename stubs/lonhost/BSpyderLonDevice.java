// Stand-in for a device type of the host's Lon drivers (not the real one), written from this module's callers.
package lonhost;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonFieldNode;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BSpyderLonDevice extends BLonDevice
{
  public static final Property appLogicCategory = newProperty(0, 0, null);
  public static final Property appLogicFeatures = newProperty(0, 0, null);
  public static final Action syncFromFieldDeviceToWiresheet = newAction(0, null);

  public BSpyderLonDevice(LonFieldNode node) { super(node); }

  public void doSyncFromFieldDeviceToWiresheet() { readAllNvs(this); }

  /** Reads every NV of the device from its node into the station. */
  static void readAllNvs(BLonDevice device)
  {
    for (BComponent c : device.getChildComponents())
      if (c instanceof BNetworkVariable) ((BNetworkVariable)c).forceRead();
  }
}
