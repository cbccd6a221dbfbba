/*
 * Reads and writes numeric balance values on a LonWorks parent device by resolving each point's
 * string spec, either "nv" or "nv.field", against the device's network variables and config
 * properties. Reads fetch a fresh copy of the NV from the device with getNv, pick a primitive and
 * convert it from the point's unit into the internal unit. Writes copy the NV, refresh it from the
 * device, set the field or fields, serialize to net bytes and send them with setNv. The
 * multi-point methods take the NV from the first point's spec and apply every point's field to
 * that NV. legacyFlag, set once in the constructor, picks which makeFromDouble overload the writes
 * use.
 */
package com.tellaDor.balance;

import com.honeywellVenomTools.balance.IVenomBalanceDeviceDef;
import com.honeywellVenomTools.balance.data.BVenomBalanceDevicePoint;
import com.honeywellVenomTools.balance.mixin.BVenomBalanceMixIn;
import com.honeywellVenomTools.balance.mixin.IVenomBalanceConstants;
import com.honeywellVenomTools.util.VenomUtil;
import com.tridium.lonworks.util.NmUtil;

import java.util.ArrayList;
import java.util.Iterator;

import javax.baja.driver.point.BProxyExt;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.lonworks.londata.BLonElementQualifiers;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;
import javax.baja.util.TextUtil;
import javax.baja.util.Version;

/**
 * A (Compositional) Mixin that provides some basic Balance functionality to Lon type devices
 *
 */
public abstract class BVenomBalanceLonMixIn extends BVenomBalanceMixIn
{
	public Type getType()
	{
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BVenomBalanceLonMixIn.class);
	public IVenomBalanceDeviceDef getCoolDefinition()
	{
		return VenomBalanceLonCoolDef.getInstance();
	}
	public IVenomBalanceDeviceDef getHotDefinition()
	{
		return VenomBalanceLonHotDef.getInstance();
	}
	/**
	 * This returns an iterator of the predefined calibration data points
	 */
	protected Iterator getProxyExtsIterator(BValue[] values)
	{
		BLonPointDeviceExt lonPdExt = (BLonPointDeviceExt)((BLonDevice)getParent()).getPoints();
		// A null here gives a null iterator rather than an empty one, so callers must check for
		// it.
		BComponent[] availableProxies = VenomUtil.findAssignableChildComponents(lonPdExt, BProxyExt.class);
		if(availableProxies == null)
			return null;

		ArrayList proxiesToCalibrate = new ArrayList();

		// Each value is a BString spec. A proxy matches only if its parent point is writable and
		// its target component equals the NV name. A name-only spec takes every such proxy on that
		// NV, while "nv.field" also needs the target name to equal the field. A proxy matched by
		// two specs is added twice.
		for(int i=0; i<values.length; i++)
		{
			String nvFieldString = ((BString)values[i]).getString();
			// For example "nciX.field" splits into ["nciX", "field"], read through NV_NAME_INDEX
			// and NV_FIELD_INDEX.
			String[] pts = TextUtil.split(nvFieldString, DELIMITER);
			for(int j=0; j<availableProxies.length; j++)
			{
				BLonProxyExt lonProxyExt = (BLonProxyExt)availableProxies[j];
				if( lonProxyExt.getParentPoint().isWritablePoint() )
				{
					if(lonProxyExt.getTargetComp().equals(pts[NV_NAME_INDEX]))
					{
						if(pts.length == 1)
						{
							proxiesToCalibrate.add(lonProxyExt);
						}
						else
						{
							if(lonProxyExt.getTargetName().equals(pts[NV_FIELD_INDEX]))
							{
								proxiesToCalibrate.add(lonProxyExt);
							}
						}
					}
				}
			}
		}
		return proxiesToCalibrate.iterator();
	}

	/**
	 * Checks to make sure the NV exists and is readable.  If so, returns
	 * the double value of the field, else returns Integer.MIN_VALUE
	 */
	public double readNumericValue(BVenomBalanceDevicePoint bvbdp)
	{
		String nvFieldString = ((BString)bvbdp.getPoint()).getString();
		String[] pts = TextUtil.split(nvFieldString, DELIMITER);
		BUnit internalUnit = getInternalUnit(bvbdp);
		if(pts == null)
		{
			// Integer.MIN_VALUE, widened to -2147483648.0, is the invalid-value sentinel that
			// every failure path returns.
			return Integer.MIN_VALUE;
		}

		//
		// If the NV can't be read, return an invalid input value
		//
		BLonComponent lonComp = null;
		try
		{
			// getNv throws when the device is not config online or the name has no component. Both
			// cases become the sentinel here.
			lonComp = getNv(pts[NV_NAME_INDEX]);
		}
		catch(Exception ex)
		{
			IVenomBalanceConstants.log.error("readNumericValue() failed to read " + pts[NV_NAME_INDEX] + " on " + getDevice().getName());
			return Integer.MIN_VALUE;
		}
		if(lonComp == null)
		{
			IVenomBalanceConstants.log.error("readNumericValue() encountered null LonComponent " + pts[NV_NAME_INDEX] + " on " + getDevice().getName());
			return Integer.MIN_VALUE;
		}

		BLonPrimitive lnv = null;
		// A name-only spec reads the NV's first primitive. Otherwise the named field is looked up
		// on the fetched copy.
		if(pts.length == 1)
		{
			BLonPrimitive[] lnvs = lonComp.getData().getPrimitives();
			if(lnvs != null)
			{
				lnv = lnvs[0];
			}
		}
		else
		{
			lnv = (BLonPrimitive)lonComp.get(pts[NV_FIELD_INDEX]);
		}

		if(lnv == null)
		{
			IVenomBalanceConstants.log.error("readNumericValue() could not find matching nv or field for " +
					((BString)bvbdp.getPoint()).getString() + " on " + getDevice().getName());
			return Integer.MIN_VALUE;
		}

		double rawValue = lnv.getDataAsDouble();
		// The raw device value is in the point's unit and is converted into the internal unit.
		double exValue = bvbdp.getUnit().convertTo(internalUnit, rawValue);
		return exValue;
	}

	public double[] readNumericValues(BVenomBalanceDevicePoint[] bvbdps)
	{
		BLonComponent lonComp = null;
		double outVals[] = new double[bvbdps.length];

		for(int i= 0; i < bvbdps.length; i++)
		{
			String nvFieldString = ((BString)bvbdps[i].getPoint()).getString();
			String[] pts = TextUtil.split(nvFieldString, DELIMITER);

			// Every spec must carry a field. A single name-only spec makes the whole call return
			// null, even if earlier slots are filled.
			if(pts.length < 2)
			{
				return null;
			}

			//
			// Fetch the NV only for the first point; all points share it
			//
			if(i == 0)
			{
				try
				{
					lonComp = getNv(pts[NV_NAME_INDEX]);
				}
				catch(Exception ex)
				{
					IVenomBalanceConstants.log.error("readNumericValues() failed to read " + pts[NV_NAME_INDEX] + " on " + getDevice().getName());
				}
				finally
				{
					// This check runs whether or not getNv threw. A failed or empty fetch fills
					// every slot with the sentinel and returns at once.
					if(lonComp == null || lonComp.getData().getPrimitives() == null)
					{
						for(int j=0; j<outVals.length; j++)
							outVals[j] = Integer.MIN_VALUE;
						return outVals;
					}
				}
			}

			// Later points reuse the NV fetched for point 0. A missing field marks only that
			// point's slot with the sentinel.
			BLonPrimitive lnv = (BLonPrimitive)lonComp.get(pts[NV_FIELD_INDEX]);

			if(lnv == null)
			{
				outVals[i] = Integer.MIN_VALUE;
			}
			else
			{
				BUnit internalUnit = getInternalUnit(bvbdps[i]);
				double rawValue = lnv.getDataAsDouble();
				outVals[i] = bvbdps[i].getUnit().convertTo(internalUnit, rawValue);
			}
		}
		return outVals;
	}

	/**
	 * This method fetches the network variable value from the device into a copy of the NV.
	 *
	 * @param nvName the name of the NV to fetch
	 */
	public BLonComponent getNv(String nvName) throws Exception
	{
		// Works on a copy, so the component stored on the device is not changed by the fetch.
		BLonDevice device = getDevice();
		BLonNodeState state = NmUtil.getDeviceState(device);
		// device must be config online
		if (state != BLonNodeState.configOnline)
			throw new RuntimeException(lex.getText("BVenomBalanceLonMixIn.deviceNotConfigOnline"));

		BLonComponent lonComp = (BLonComponent)device.get(nvName);
		BLonComponent fromNet = (BLonComponent)lonComp.newCopy();
		// Copying from the local component first means the copy still holds the local values if
		// the type check below matches neither branch.
		fromNet.copyFrom(lonComp);

		byte[] netBytes;
		if( fromNet instanceof BNetworkConfig )
		{
			// The NV index picks which value to fetch. The returned bytes are decoded into the
			// copy.
			netBytes = NmUtil.fetchNv(device, ((BNetworkConfig)fromNet).getNvIndex());
			fromNet.fromNetBytes(netBytes);
		}
		else if( fromNet instanceof BNetworkVariable )
		{
			netBytes = NmUtil.fetchNv(device, ((BNetworkVariable)fromNet).getNvIndex());
			fromNet.fromNetBytes(netBytes);
		}
		else
		{
			IVenomBalanceConstants.log.error("Unexpected instance type in BLonComponent getNv(String paramNv)");
		}

		return fromNet;
	}

	/**
	 * values and ppoints are parallel arrays. Every point must name a field of the same NV, and
	 * all fields are sent in one write at the end. An empty ppoints array leaves toNet null, and
	 * the resulting exception in the try block makes the call return false.
	 */
	public boolean writeNumericValues(double[] values, BVenomBalanceDevicePoint[] ppoints)
	{
		BLonDevice device = getDevice();
		BLonComponent lonComp = null;
		BLonComponent toNet = null;

		for(int i= 0; i < ppoints.length; i++)
		{
			IVenomBalanceConstants.log.trace("Write numeric values for " + ((BString)ppoints[i].getPoint()).getString() + " = " + values[i]);

			String nvFieldString = ((BString)ppoints[i].getPoint()).getString();
			String[] pts = TextUtil.split(nvFieldString, DELIMITER);

			if(pts.length < 2)
			{
				return false;
			}

			if(i == 0)
			{
				lonComp = (BLonComponent)device.get(pts[NV_NAME_INDEX]);
				toNet = lonComp == null ? null : (BLonComponent)lonComp.newCopy(true);
				if(toNet == null)
				{
					IVenomBalanceConstants.log.error("writeNumericValues() Could not find nv named " + pts[NV_NAME_INDEX] + " on device " + device.getName());
					return false;
				}

				// Refreshing from the device before setting fields keeps the current device values
				// in the fields that are not being written.
				if(!readDataFromDevice(device, toNet))
				{
					return false;
				}
			}

			Property property = toNet.getProperty(pts[NV_FIELD_INDEX]);
			if(property == null)
			{
				IVenomBalanceConstants.log.error("writeNumericValues() Could not find prop named " + pts[NV_NAME_INDEX] + "." + pts[NV_FIELD_INDEX] + " on device " + device.getName());
				return false;
			}

			BLonPrimitive lnv = (BLonPrimitive)toNet.get(property);
			
			BUnit fromUnit = ppoints[i].getUnit();
			BUnit toUnit   = getInternalUnit(ppoints[i]);

			// Converts from the internal unit back into the point's unit, the reverse of the
			// conversion done on read.
			double value = toUnit.convertTo(fromUnit, values[i]);
			// On module versions older than 3.8 the one-argument makeFromDouble is used. Later
			// versions pass BLonElementQualifiers.NONE.
			if(legacyFlag)
			{
				toNet.set(property, lnv.makeFromDouble(value));
			}
			else
			{
				toNet.set(property, lnv.makeFromDouble(value, BLonElementQualifiers.NONE));
			}
		}

		try
		{
			// Convert to bytes
			byte[] netValue = toNet.toNetBytes();

			// Write to the device
			setNv(lonComp, netValue);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}

		for(int j=0; j<ppoints.length; j++)
			IVenomBalanceConstants.log.trace("Multi-write OK: " + ppoints[j].toString() + '=' + values[j]);

		return true;
	}

	public boolean writeNumericValue(double value, BVenomBalanceDevicePoint ppoint)
	{
		BLonDevice device = getDevice();
		String nvFieldString = ((BString)ppoint.getPoint()).getString();
		String[] pts = TextUtil.split(nvFieldString, DELIMITER);
		if(pts == null)
		{
			return false;
		}

		IVenomBalanceConstants.log.trace("Write numeric value for " + ((BString)ppoint.getPoint()).getString() + " = " + value);

		BLonComponent lonComp = (BLonComponent)device.get(pts[NV_NAME_INDEX]);
		BLonComponent toNet = lonComp == null ? null : (BLonComponent)lonComp.newCopy(true);
		if(toNet == null)
		{
			IVenomBalanceConstants.log.error("writeNumericValue() Could not find nv named " + pts[NV_NAME_INDEX] + " on device " + device.getName());
			return false;
		}

		Property property = null;
		// A name-only spec writes the first BLonPrimitive slot of the copy. It skips the device
		// refresh, so any other fields keep the copy's local values.
		if(pts.length == 1)
		{
			Slot slot;
			SlotCursor sc = toNet.getSlots();
			while(sc.next(BLonPrimitive.class))
			{
				slot = sc.slot();
				property = slot.asProperty();
				break;
			}

			if(property == null)
			{
				return false;
			}
		}
		else
		{
			// Fetch the current value from the device so the other fields are kept
			if(!readDataFromDevice(device, toNet))
			{
				return false;
			}

			property = toNet.getProperty(pts[NV_FIELD_INDEX]);
			if(property == null)
			{
				return false;
			}
		}

		BUnit fromUnit = ppoint.getUnit();
		BUnit toUnit   = getInternalUnit(ppoint);

		value = toUnit.convertTo(fromUnit, value);

		BLonPrimitive lnv = (BLonPrimitive)toNet.get(property);

		if(legacyFlag)
		{
			toNet.set(property, lnv.makeFromDouble(value));
		}
		else
		{
			toNet.set(property, lnv.makeFromDouble(value, BLonElementQualifiers.NONE));
		}

		try
		{
			byte[] netValue = toNet.toNetBytes();

			//
			// Write to the device
			//
			setNv(lonComp, netValue);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}

		return true;
	}
	/**
	 * Only a LonException reports failure. A component of neither NV type is left unchanged and
	 * still reports true.
	 */
	private final boolean readDataFromDevice(BLonDevice device, BLonComponent component)
	{
		try
		{
			byte[] netBytes;
			if( component instanceof BNetworkConfig )
			{
				netBytes = NmUtil.fetchNv(device, ((BNetworkConfig)component).getNvIndex());
				component.fromNetBytes(netBytes);
			}
			else if( component instanceof BNetworkVariable )
			{
				netBytes = NmUtil.fetchNv(device, ((BNetworkVariable)component).getNvIndex());
				component.fromNetBytes(netBytes);
			}
		}
		catch(LonException ex)
		{
			return false;
		}
		return true;
	}
	public void setNv(BLonComponent lonComponent, byte[] netBytes) throws Exception
	{
		BLonDevice device = getDevice();
		BLonNodeState state = NmUtil.getDeviceState(device);
		// device must be config online
		if (state != BLonNodeState.configOnline)
			throw new RuntimeException(lex.getText("BVenomBalanceLonMixIn.deviceNotConfigOnline"));

		if( lonComponent instanceof BNetworkConfig )
		{
			// The write is addressed by the NV's config data rather than its index. For any other
			// type the call only logs, returns normally, and the caller reports success.
			NmUtil.setNvValue(device, ((BNetworkConfig)lonComponent).getNvConfigData(), netBytes);
		}
		else if( lonComponent instanceof BNetworkVariable )
		{
			NmUtil.setNvValue(device, ((BNetworkVariable)lonComponent).getNvConfigData(), netBytes);
		}
		else
		{
			IVenomBalanceConstants.log.error("Unexpected instance type in setNv()");
		}
	}
	protected BLonDevice getDevice()
	{
		// The mix-in must be parented by a BLonDevice, otherwise the cast throws.
		return (BLonDevice)getParent();
	}
	private static final int NV_NAME_INDEX = 0;
	private static final int NV_FIELD_INDEX = 1;
	/**
	 * Separates the NV name from the field name in point specs.
	 */
	protected static final char DELIMITER = '.';

	private boolean legacyFlag;
	/**
	 * Supplies the localized message for the not-config-online errors in getNv and setNv.
	 */
	static Lexicon lex = Lexicon.make(BVenomBalanceLonMixIn.class);
	public BVenomBalanceLonMixIn()
	{
		//
		// NOTE: this is not 100% accurate, but it is presently a very fair
		//       representation accurate enough for everyone involved for
		//       the time at being.
		//
		Version baselineVersion = Sys.getModuleForClass(BLonPrimitive.class).getVendorVersion(); 
		// For example module version 3.7 sets legacyFlag to true, while 3.8 or 4.0 set it to
		// false.
		legacyFlag = ( baselineVersion.major() == 3 && baselineVersion.minor() < 8 );
	}		
}
