// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.enums;

import javax.baja.sys.BEnum;

public final class BLonOccupancyEnum extends BEnum
{
  private static final String[] TAGS = { "occupied", "unoccupied", "bypass", "standby" };
  private BLonOccupancyEnum(int ordinal) { super(ordinal, TAGS[ordinal]); }
  public static BLonOccupancyEnum make(int ordinal) { return new BLonOccupancyEnum(ordinal); }
}
