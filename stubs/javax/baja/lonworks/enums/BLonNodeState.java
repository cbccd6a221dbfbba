// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.enums;

import javax.baja.sys.BEnum;

public final class BLonNodeState extends BEnum
{
  public static final BLonNodeState configOffline = new BLonNodeState(2, "configOffline");
  public static final BLonNodeState configOnline = new BLonNodeState(4, "configOnline");
  private BLonNodeState(int ordinal, String tag) { super(ordinal, tag); }
}
