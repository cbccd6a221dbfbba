// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.control;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class BControlPoint extends BComponent
{
  public static final Property proxyExt = newProperty(0, (BAbstractProxyExt)null, null);
  public BAbstractProxyExt getProxyExt() { return (BAbstractProxyExt)get(proxyExt); }
  public abstract boolean isWritablePoint();
}
