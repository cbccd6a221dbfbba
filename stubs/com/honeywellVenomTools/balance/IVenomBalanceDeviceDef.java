// Stand-in for the balance tool's API (not the real one), written from this module's callers.
package com.honeywellVenomTools.balance;

import com.honeywellVenomTools.balance.data.BVenomBalanceDevicePoint;

/** The points of one side (cool or hot) of a balance device. */
public interface IVenomBalanceDeviceDef
{
  BVenomBalanceDevicePoint getKFactor();
  BVenomBalanceDevicePoint getDuctArea();
  BVenomBalanceDevicePoint getMaxFlowSetpt();
  BVenomBalanceDevicePoint getMinFlowSetpt();
  BVenomBalanceDevicePoint getBalBoxZeroOffset();
  BVenomBalanceDevicePoint getBalBoxKFactorOffset();
  BVenomBalanceDevicePoint getBalMaxMeasFlowAct();
  BVenomBalanceDevicePoint getBalMaxMeasFlowSpt();
  BVenomBalanceDevicePoint getBalMinMeasFlowAct();
  BVenomBalanceDevicePoint getBalMinMeasFlowSpt();
  BVenomBalanceDevicePoint getFlowOvrdState();
  BVenomBalanceDevicePoint getFlowOvrdPct();
  BVenomBalanceDevicePoint getFlowOvrdFlow();
  BVenomBalanceDevicePoint getBoxFlow();
  BVenomBalanceDevicePoint getVelSenPress();
  BVenomBalanceDevicePoint getDamperPos();
  BVenomBalanceDevicePoint getOvrReheatPos();
  BVenomBalanceDevicePoint getOvrPeriphPos();
}
