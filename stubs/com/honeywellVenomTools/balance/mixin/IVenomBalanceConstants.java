// Stand-in for the balance tool's API (not the real one), written from this module's callers.
package com.honeywellVenomTools.balance.mixin;

import javax.baja.log.Log;

public interface IVenomBalanceConstants
{
  Log log = Log.getLog("venomBalance");
  String LON_BALANCE_DEVICES_TYPESTR = "lonworks:LonDevice";
}
