package com.tellaDor.balance;

import com.honeywellVenomTools.balance.IVenomBalanceSpyderAppLogicFeatures;
import com.honeywellVenomTools.balance.mixin.IVenomBalanceConstants;

import javax.baja.driver.BDevice;
import javax.baja.lonworks.BLonDevice;
import javax.baja.sys.Action;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVenomBalanceLonSpyderMixIn extends BVenomBalanceLonMixIn implements IVenomBalanceSpyderAppLogicFeatures
{
	public Type getType()
	{
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BVenomBalanceLonSpyderMixIn.class);
	/**
	 * Returns true if the underlying Device supports balance, false otherwise
	 */
	public boolean isBalanceSupported()
	{
		// Feature bits tested in this class are 0x02 balance, 0x04 reheat, 0x08 peripheral heat
		// and 0x20 fan. Category 4 is dual flow ring and skips the feature check.
		int category = getCategory();
		//
		// Only categories 2 and 4 support balance
		//
		if( category != 2 && category != 4 )
			return false;
		
		//
		// Dual Flow Ring Devices will always return true
		//
		if( isDualFlowRing() )
			return true;
		//
		// Otherwise balance must be enabled in the features
		//
		return ( (getFeatures() & 0x02) == 0x02 );
	}
	/**
	 * Returns true if the type of device supports dual hot and cold balance airflows, false otherwise
	 */
	public boolean isDualFlowRing()
	{
		return getCategory() == 4;
	}
	public boolean isReheatSupported()
	{
		return ( (getFeatures() & 0x04) == 0x04 );
	}
	public boolean isPeriphHeatSupported()
	{
		return ( (getFeatures() & 0x08) == 0x08 );
	}
	public boolean isFanSupported()
	{
		return ( (getFeatures() & 0x20) == 0x20 );
	}
	public void doUploadValuesToDatabase()
	{
		BLonDevice device = getDevice();
		
		// The upload goes through the device's own action. If the action is missing, an error is
		// logged and nothing else happens.
		Action a = device.getAction("syncFromFieldDeviceToWiresheet");
		if(a == null)
		{
			IVenomBalanceConstants.log.error("Unable to get Spyder action: syncFromFieldDeviceToWiresheet");
			return;
		}
		device.invoke(a, null);
	}
	private final int getCategory()
	{
		return getPropAsInt("appLogicCategory");
	}
	private final int getFeatures()
	{
		return getPropAsInt("appLogicFeatures");
	}
	/**
	 * A missing property, or one that is not a BInteger, yields 0. Category 0 disables balance,
	 * and features 0 clears every feature.
	 */
	private final int getPropAsInt(String propName)
	{
		BDevice device = (BDevice)getParent();
		int value = INVALID_PROP;
		BValue propVal = device.get(propName);
		if(propVal == null)
		{
			return value;
		}
		
		try
		{
			value = ((BInteger)propVal).getInt();
		}
		catch(Exception ex) { }
		return value;
	}
	private static int INVALID_PROP = 0;
}
