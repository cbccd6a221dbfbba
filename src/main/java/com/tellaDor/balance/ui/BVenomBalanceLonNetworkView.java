package com.tellaDor.balance.ui;

import com.honeywellVenomTools.balance.mixin.IVenomBalanceConstants;
import com.honeywellVenomTools.ui.balance.BVenomBalanceNetworkView;
import com.honeywellVenomTools.util.VenomUtil;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * VenomBalanceLonNetworkView UI Implementation for the 
 * Lon Venom Balance tools.
 */
public class BVenomBalanceLonNetworkView extends BVenomBalanceNetworkView
{
   public Type getType() {return TYPE;}
   public static final Type TYPE = Sys.loadType(BVenomBalanceLonNetworkView.class);

   /**
    * Returns the Lon balance devices found under the network.
    */
   protected BComponent[] getNetworkDevices()
   {
       // Leases the network before its children are searched, so its slots are loaded when viewed
       // remotely. Depth 0 leases only the network itself.
       network.lease(0);
       return VenomUtil.findChildComponents(network, IVenomBalanceConstants.LON_BALANCE_DEVICES_TYPESTR);
   }

}
