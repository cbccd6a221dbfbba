// Stand-in for the balance tool's API (not the real one), written from this module's callers.
package com.honeywellVenomTools.balance.mixin;

import com.honeywellVenomTools.balance.IVenomBalanceDeviceDef;
import com.honeywellVenomTools.balance.IVenomBalanceUnits;
import com.honeywellVenomTools.balance.data.BVenomBalanceDevicePoint;

import java.util.Iterator;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.units.BUnit;

/** The balance API that the tool calls on a device's mixin. */
public abstract class BVenomBalanceMixIn extends BComponent
{
  public static final Action uploadValuesToDatabase = newAction(0, null);
  public void uploadValuesToDatabase() { invoke(uploadValuesToDatabase, null, null); }
  public abstract void doUploadValuesToDatabase();

  public abstract IVenomBalanceDeviceDef getCoolDefinition();
  public abstract IVenomBalanceDeviceDef getHotDefinition();
  /** The calibration proxies of the points named by values (BStrings "nv" or "nv.field"). */
  protected abstract Iterator getProxyExtsIterator(BValue[] values);
  public abstract double readNumericValue(BVenomBalanceDevicePoint point);
  public abstract double[] readNumericValues(BVenomBalanceDevicePoint[] points);
  public abstract boolean writeNumericValue(double value, BVenomBalanceDevicePoint point);
  public abstract boolean writeNumericValues(double[] values, BVenomBalanceDevicePoint[] points);
  public abstract boolean isBalanceSupported();
  public abstract boolean isDualFlowRing();
  public abstract boolean isReheatSupported();
  public abstract boolean isPeriphHeatSupported();
  public abstract boolean isFanSupported();

  /** The tool works in liters per second for every flow: CFM maps to LS_UNIT, other units to themselves. */
  public BUnit getInternalUnit(BVenomBalanceDevicePoint point)
  {
    return point.getUnit() == IVenomBalanceUnits.CFM_UNIT ? IVenomBalanceUnits.LS_UNIT : point.getUnit();
  }
}
