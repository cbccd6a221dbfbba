package com.tellaDor.balance;

import com.honeywellVenomTools.balance.IVenomBalanceDeviceDef;
import com.honeywellVenomTools.balance.IVenomBalanceUnits;
import com.honeywellVenomTools.balance.data.BVenomBalanceDevicePoint;

import javax.baja.sys.BString;

/**
 * VenomBalanceLonHotDef Definition bean for the Hot side
 * of the Venom Balance device.
 */
public class VenomBalanceLonHotDef implements IVenomBalanceDeviceDef, IVenomBalanceUnits
{
   /**
    * K Factor for Hot side of airframe
    */
   public BVenomBalanceDevicePoint getKFactor()
   {
      // Most hot side names end in HD, so they address points separate from the cool definition's.
      return BVenomBalanceDevicePoint.make(BString.make("nciKFactorHD"),CFM_UNIT);
   }
   /**
    * Duct area for Hot Airframe
    */
   public BVenomBalanceDevicePoint getDuctArea()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciDuctAreaHD"),SQM_UNIT);
   }
   /**
    * Max flow setpoint for hot airframe.
    */
   public BVenomBalanceDevicePoint getMaxFlowSetpt()
   {
      // The flow setpoint names here do not follow the HD suffix. All hot flow points use CFM_UNIT
      // where the cool side uses LS_UNIT.
      return BVenomBalanceDevicePoint.make(BString.make("nciHeatMaxFlwSpt"),CFM_UNIT);
   }
   /**
    * Min flow setpoint for hot airframe.
    */
   public BVenomBalanceDevicePoint getMinFlowSetpt()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciHeatMinFlwSpt"),CFM_UNIT);
   }
   /**
    * Balance box zero offset
    */
   public BVenomBalanceDevicePoint getBalBoxZeroOffset()
   {
      // Fields of nciBalanceSptHD, with the same field names the cool side uses under
      // nciBalanceSetPts.
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSptHD.BoxZeroOffset"),PASCAL_UNIT);
   }
   /**
    * Balance box K factor offset
    */
   public BVenomBalanceDevicePoint getBalBoxKFactorOffset()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSptHD.KFactorOffset"),CFM_UNIT);
   }
   /**
    * Balance box maximum measured flow actual
    */
   public BVenomBalanceDevicePoint getBalMaxMeasFlowAct()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSptHD.MaxMeasFlowAct"),CFM_UNIT);
   }
   /**
    * Balance box maximum measured flow setpoint
    */
   public BVenomBalanceDevicePoint getBalMaxMeasFlowSpt()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSptHD.MaxMeasFlowSpt"),CFM_UNIT);
   }
   /**
    * Balance box Minimum Measured flow actual
    */
   public BVenomBalanceDevicePoint getBalMinMeasFlowAct()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSptHD.MinMeasFlowAct"),CFM_UNIT);
   }
   /**
    * Balance box Minimum measured flow setpoint
    */
   public BVenomBalanceDevicePoint getBalMinMeasFlowSpt()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSptHD.MinMeasFlowSpt"),CFM_UNIT);
   }
   /**
    * Flow override state point.
    */
   public BVenomBalanceDevicePoint getFlowOvrdState()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nviFlowOvrdHD.state"),NULL_UNIT);
   }
   /**
    * Flow override percent
    */
   public BVenomBalanceDevicePoint getFlowOvrdPct()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nviFlowOvrdHD.percent"),NULL_UNIT);
   }
   /**
    *Flow override command
    */
   public BVenomBalanceDevicePoint getFlowOvrdFlow()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nviFlowOvrdHD.flow"),CFM_UNIT);
   }
   /**
    * Current box flow
    */
   public BVenomBalanceDevicePoint getBoxFlow()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nvoBoxFlowHD"),CFM_UNIT);
   }
   /**
    * Velocity Sensor pressure point.
    */
   public BVenomBalanceDevicePoint getVelSenPress()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nvoVelSenPressHD"),PASCAL_UNIT);
   }
   /**
    * Damper Position point.
    */
   public BVenomBalanceDevicePoint getDamperPos()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nvoDamperPosHD"),NULL_UNIT);
   }
   /**
    * Override Reheat Valve position - Not supported in HOT
    */
   public BVenomBalanceDevicePoint getOvrReheatPos()
   {
      // Returns null, so callers must check before using this point.
      return null;
   }
   /**
    * Override Perimeter Valve Position - Not supported in HOT.
    */
   public BVenomBalanceDevicePoint getOvrPeriphPos()
   {
      // Returns null, like the reheat override above.
      return null;
   }
   
   /**
    * Shared definition, created on the first call; later calls return the same object.
    */
   public static VenomBalanceLonHotDef getInstance()
   {
      if(INSTANCE == null) INSTANCE = new VenomBalanceLonHotDef();
   
      return INSTANCE;
   }
   
   private static VenomBalanceLonHotDef INSTANCE = null;
}
