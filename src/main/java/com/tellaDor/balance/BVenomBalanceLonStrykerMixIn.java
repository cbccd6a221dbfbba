/*
 * Balance support for Stryker LON devices: balance is always supported, and dual flow and fan are
 * never supported. Reheat and peripheral heat come from enums inside the device's "nciHeat" config
 * property. Reheat needs the "Reheat" ordinal above zero, and peripheral heat also needs the
 * "HeatSeq" ordinal above zero. Uploading invokes the device's "ascUpload" action.
 */
package com.tellaDor.balance;

import com.honeywellVenomTools.balance.mixin.IVenomBalanceConstants;

import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVenomBalanceLonStrykerMixIn extends BVenomBalanceLonMixIn
{
	public Type getType()
	{
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BVenomBalanceLonStrykerMixIn.class);
	/**
	 * Returns true if the underlying Device supports balance, false otherwise
	 */
	public boolean isBalanceSupported()
	{
		return true;
	}
	/**
	 * Returns true if the type of device supports dual hot and cold balance airflows, false otherwise
	 */
	public boolean isDualFlowRing()
	{
		return false;
	}
	public boolean isReheatSupported()
	{
		BLonDevice device = getDevice();
		
		// A missing "nciHeat" property yields null, which reheatSupported reports as false.
		BNetworkConfig heatConfig = (BNetworkConfig)device.get(HEAT_CONFIG_PROP);
		return reheatSupported(heatConfig);
	}
	public boolean isPeriphHeatSupported()
	{
		BLonDevice device = getDevice();
		
		BNetworkConfig heatConfig = (BNetworkConfig)device.get(HEAT_CONFIG_PROP);
		
		if(!reheatSupported(heatConfig))
			return false;

		// Reached only after reheatSupported passed, so heatConfig is not null here.
		BLonEnum ble = (BLonEnum)heatConfig.get(HEAT_SEQ_PROP);
		if(ble == null)
			return false;
		return ( ble.getEnum().getOrdinal() > 0 );
	}
	private final boolean reheatSupported(BNetworkConfig heatConfig)
	{
		if(heatConfig == null)
			return false;
		
		BLonEnum ble = (BLonEnum)heatConfig.get(REHEAT_PROP);
		if(ble == null)
			return false;
		// Ordinal zero of the enum means not supported. Any higher ordinal counts as supported.
		return ( ble.getEnum().getOrdinal() > 0 );
	}
	public boolean isFanSupported()
	{
		return false;
	}
	public void doUploadValuesToDatabase()
	{
		BLonDevice device = getDevice();
		
		Action a = device.getAction("ascUpload");
		if(a == null)
		{
			IVenomBalanceConstants.log.error("Unable to get Stryker action: ascUpload");
			return;
		}
		// The upload parameters are built with false and passed to the upload action.
		BUploadParameters params = new BUploadParameters(false);
		device.invoke(a,  params);
	}
	static final String HEAT_CONFIG_PROP = "nciHeat";
	static final String REHEAT_PROP = "Reheat";
	static final String HEAT_SEQ_PROP = "HeatSeq";
}
