// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.proxy;

import javax.baja.driver.point.BProxyExt;
import javax.baja.sys.BString;
import javax.baja.sys.Property;

/** Ties a point to a field (targetName) of a device NV (targetComp). */
public class BLonProxyExt extends BProxyExt
{
  public static final Property targetComp = newProperty(0, BString.DEFAULT, null);
  public static final Property targetName = newProperty(0, BString.DEFAULT, null);
  public String getTargetComp() { return ((BString)get(targetComp)).getString(); }
  public String getTargetName() { return ((BString)get(targetName)).getString(); }
}
