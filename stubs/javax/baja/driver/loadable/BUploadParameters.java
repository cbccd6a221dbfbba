// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.driver.loadable;

import javax.baja.sys.BValue;

public final class BUploadParameters extends BValue
{
  public BUploadParameters(boolean recursive) {}
}
