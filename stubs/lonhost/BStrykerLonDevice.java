// Stand-in for a device type of the host's Lon drivers (not the real one), written from this module's callers.
package lonhost;

import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.LonFieldNode;
import javax.baja.sys.Action;

public class BStrykerLonDevice extends BLonDevice
{
  public static final Action ascUpload = newAction(0, new BUploadParameters(false));

  public BStrykerLonDevice(LonFieldNode node) { super(node); }

  public void doAscUpload(BUploadParameters params) { BSpyderLonDevice.readAllNvs(this); }
}
