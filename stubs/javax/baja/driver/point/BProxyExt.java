// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.sys.Property;

public class BProxyExt extends BAbstractProxyExt
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public BControlPoint getParentPoint() { return (BControlPoint)getParent(); }
}
