// Stand-in for the balance tool's API (not the real one), written from this module's callers.
package com.honeywellVenomTools.balance;

import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;

public interface IVenomBalanceUnits
{
  BUnit CFM_UNIT = UnitDatabase.getUnit("cubic feet per minute");
  BUnit SQM_UNIT = UnitDatabase.getUnit("square meter");
  BUnit LS_UNIT = UnitDatabase.getUnit("liters per second");
  BUnit PASCAL_UNIT = UnitDatabase.getUnit("pascal");
  BUnit NULL_UNIT = UnitDatabase.getUnit("null");
}
