// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks;

import javax.baja.driver.BDevice;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.sys.Property;

/** A Lon device of the station, talking to one field node; its NVs are its BLonComponent children. */
public class BLonDevice extends BDevice
{
  public static final Property points = newProperty(0, new BLonPointDeviceExt(), null);

  private final LonFieldNode node;
  public BLonDevice(LonFieldNode node) { this.node = node; }

  public LonFieldNode getNode() { return node; }
  public BLonPointDeviceExt getPoints() { return (BLonPointDeviceExt)get(points); }
  public boolean isReadyForNvUpdates() { return node.state == BLonNodeState.configOnline; }
}
