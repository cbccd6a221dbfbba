// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.status;

import javax.baja.sys.BValue;

public final class BStatus extends BValue
{
  public static final BStatus ok = new BStatus();
  private BStatus() {}
}
