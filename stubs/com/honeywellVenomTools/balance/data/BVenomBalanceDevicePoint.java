// Stand-in for the balance tool's API (not the real one), written from this module's callers.
package com.honeywellVenomTools.balance.data;

import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.units.BUnit;

/** A device point name ("nv" or "nv.field") and the unit of its value on the device. */
public final class BVenomBalanceDevicePoint extends BValue
{
  private final BString point;
  private final BUnit unit;
  private BVenomBalanceDevicePoint(BString point, BUnit unit) { this.point = point; this.unit = unit; }
  public static BVenomBalanceDevicePoint make(BString point, BUnit unit) { return new BVenomBalanceDevicePoint(point, unit); }
  public BValue getPoint() { return point; }
  public BUnit getUnit() { return unit; }
  public String toString() { return point + " (" + unit + ")"; }
}
