package com.tellaDor.balance;

import com.honeywellVenomTools.balance.IVenomBalanceDeviceDef;
import com.honeywellVenomTools.balance.IVenomBalanceUnits;
import com.honeywellVenomTools.balance.data.BVenomBalanceDevicePoint;

import javax.baja.sys.BString;

/**
 * VenomBalanceLonCoolDef Definition bean for Lon Cool 
 * balance devices.
 */
public class VenomBalanceLonCoolDef implements IVenomBalanceDeviceDef, IVenomBalanceUnits
{   
    /**
     * k factors for cool airframe.
     */
   public BVenomBalanceDevicePoint getKFactor()
   {
      // Each getter makes a new point on every call. The name string must match the device's point
      // name exactly, and the unit tells callers how to read the value.
      return BVenomBalanceDevicePoint.make(BString.make("nciKFactor"),CFM_UNIT);
   }
   /**
    * Duct area for cool airframe.
    */
   public BVenomBalanceDevicePoint getDuctArea()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciDuctArea"),SQM_UNIT);   
   }
   /**
    * Max flow setpoint for cool airframe.
    */
   public BVenomBalanceDevicePoint getMaxFlowSetpt()
   {
      // Flow points on the cool side use LS_UNIT, while the K factor and its offset use CFM_UNIT.
      return BVenomBalanceDevicePoint.make(BString.make("nciMaxFlowSetpt"),LS_UNIT);
   }
   /**
    * Min flow setpoint for cool airframe.
    */
   public BVenomBalanceDevicePoint getMinFlowSetpt()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciMinFlowSetpt"),LS_UNIT);
   }
   /**
    * Balance Box Zero offset.
    */
   public BVenomBalanceDevicePoint getBalBoxZeroOffset()
   {
      // Dotted names pair a point with one of its fields, here BoxZeroOffset under
      // nciBalanceSetPts.
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSetPts.BoxZeroOffset"),PASCAL_UNIT);
   }
   /**
    * Balance Box K factor offset.
    */
   public BVenomBalanceDevicePoint getBalBoxKFactorOffset()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSetPts.KFactorOffset"),CFM_UNIT);
   }
   /**
    * Balance Box Max Measured flow actual.
    */
   public BVenomBalanceDevicePoint getBalMaxMeasFlowAct()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSetPts.MaxMeasFlowAct"),LS_UNIT);
   }
   /**
    * Balance Box Max measured flow setpoint.
    */
   public BVenomBalanceDevicePoint getBalMaxMeasFlowSpt()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSetPts.MaxMeasFlowSpt"),LS_UNIT);
   }
   /**
    * Balance Box Min measured flow actual
    */
   public BVenomBalanceDevicePoint getBalMinMeasFlowAct()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSetPts.MinMeasFlowAct"),LS_UNIT);
   }
   /**
    * Balance Box Min measured Flow setpoint
    */
   public BVenomBalanceDevicePoint getBalMinMeasFlowSpt()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nciBalanceSetPts.MinMeasFlowSpt"),LS_UNIT);
   }
   /**
    * Flow Override State point.
    */
   public BVenomBalanceDevicePoint getFlowOvrdState()
   {
      // State and percent carry NULL_UNIT; of the nviFlowOverride fields only flow has a unit.
      return BVenomBalanceDevicePoint.make(BString.make("nviFlowOverride.state"),NULL_UNIT);
   }   
   /**
    * Flow Override Percent point.
    */  
   public BVenomBalanceDevicePoint getFlowOvrdPct()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nviFlowOverride.percent"),NULL_UNIT);
   }
   /**
    * Flow Override Command point.
    */
   public BVenomBalanceDevicePoint getFlowOvrdFlow()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nviFlowOverride.flow"),LS_UNIT);   
   }     
   /**
    * Current Box Flow point.
    */
   public BVenomBalanceDevicePoint getBoxFlow()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nvoBoxFlow"),LS_UNIT);
   }   
   /**
    * Velocity Sensor pressure point.
    */
   public BVenomBalanceDevicePoint getVelSenPress()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nvoVelSenPress"),PASCAL_UNIT);   
   }
   /**
    * Damper Position point.
    */
   public BVenomBalanceDevicePoint getDamperPos()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nvoDamperPos"),NULL_UNIT);
   
   }    
   /**
    * Override Reheat Valve position point.
    */
   public BVenomBalanceDevicePoint getOvrReheatPos()
   {
      // The hot definition returns null for both valve override points; the cool side supplies
      // both.
      return BVenomBalanceDevicePoint.make(BString.make("nviValveOvrd.reheatPos"),NULL_UNIT);
   }
   /**
    * Override Perimeter Valve Position point.
    */
   public BVenomBalanceDevicePoint getOvrPeriphPos()
   {
      return BVenomBalanceDevicePoint.make(BString.make("nviValveOvrd.periphPos"),NULL_UNIT);
   }
   
   /**
    * Shared definition, created on the first call; later calls return the same object.
    */
   public static VenomBalanceLonCoolDef getInstance()
   {
      if(INSTANCE == null) INSTANCE = new VenomBalanceLonCoolDef();
   
      return INSTANCE;
   }
   
   private static VenomBalanceLonCoolDef INSTANCE = null;
}
