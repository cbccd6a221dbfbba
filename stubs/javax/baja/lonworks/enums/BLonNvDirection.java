// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.enums;

import javax.baja.sys.BEnum;

public final class BLonNvDirection extends BEnum
{
  public static final BLonNvDirection output = new BLonNvDirection(1, "output");
  private BLonNvDirection(int ordinal, String tag) { super(ordinal, tag); }
}
