// The start: does the host's part for this module on the stand-in host of stubs/ (not a real station).
// It sits in the balance package because the balance tool calls the mixins' protected getProxyExtsIterator.
package com.tellaDor.balance;

import com.honeywellVenomTools.balance.IVenomBalanceDeviceDef;
import com.honeywellVenomTools.balance.data.BVenomBalanceDevicePoint;
import com.tellaDor.balance.ui.BVenomBalanceLonNetworkView;
import com.tellaDor.lonUtil.BDirectLonSchedule;
import com.tellaDor.lonUtil.BEnumSchedDirectLonLinkExt;
import com.tellaDor.lonUtil.BLonNciPollingFolder;
import com.tellaDor.lonUtil.BNciRefreshExt;
import com.tridium.lonworks.util.NmUtil;

import java.lang.reflect.Method;
import java.util.Iterator;

import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonFieldNode;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.util.TextUtil;

import lonhost.BSpyderLonDevice;
import lonhost.BStrykerLonDevice;

/**
 * Builds a sample station with two Lon devices carrying balance mixins, plus Lon point helpers and
 * schedules, and runs the mixins through reads, writes, uploads and timed refreshes; the tests
 * reuse buildStation and setOnDevice so every test starts from the same layout.
 */
public class StationExample
{
  /**
   * A station: a Lon network with a Spyder and a Stryker device, each with the NVs of both balance
   * definitions on its field node and a balance mixin; Lon points, an NCI polling folder and an
   * NCI refresh extension; a direct Lon schedule and an enum schedule with a Lon link extension.
   */
  public static BStation buildStation() throws Exception
  {
    BStation station = new BStation();
    BComponent network = new BComponent();
    station.add("LonNetwork", network);

    BSpyderLonDevice spyder = new BSpyderLonDevice(new LonFieldNode());
    // The tests read category 2 with feature bits 0x02, 0x04 and 0x20 as balance, reheat and fan
    // support ("BRF").
    spyder.setInt(BSpyderLonDevice.appLogicCategory, 2, null);
    spyder.setInt(BSpyderLonDevice.appLogicFeatures, 0x02 | 0x04 | 0x20, null);
    BStrykerLonDevice stryker = new BStrykerLonDevice(new LonFieldNode());
    // The Stryker mixin takes its reheat and peripheral-heat support from this NCI; Reheat ordinal
    // 1 with HeatSeq ordinal 0 reads as balance and reheat only ("BR").
    BNetworkConfig heat = new BNetworkConfig(100);
    heat.add("Reheat", BLonEnum.make(BDynamicEnum.make(1)));
    heat.add("HeatSeq", BLonEnum.make(BDynamicEnum.make(0)));
    stryker.add("nciHeat", heat);
    network.add("SpyderDevice", spyder);
    network.add("StrykerDevice", stryker);
    // Done for both devices so that each has every NV either definition names, whichever mixin
    // reads it.
    for (BLonDevice device : new BLonDevice[] { spyder, stryker })
    {
      addNvs(device, VenomBalanceLonCoolDef.getInstance());
      // Runs after the cool definition, so an NV both definitions name is reused here and only
      // gains the fields the hot side adds.
      addNvs(device, VenomBalanceLonHotDef.getInstance());
      // Seeds the field node with the station's own NV bytes keyed by NV index, so device and
      // station agree at the start; later changes made through setOnDevice reach only the node.
      for (BComponent c : device.getChildComponents())
        if (c instanceof BNetworkVariable) device.getNode().nvs.put(((BNetworkVariable)c).getNvIndex(), ((BNetworkVariable)c).toNetBytes());
    }
    // Added after the NVs exist, so the mixins find every NV their definitions name.
    spyder.add("BalanceMixIn", new BVenomBalanceLonSpyderMixIn());
    stryker.add("BalanceMixIn", new BVenomBalanceLonStrykerMixIn());

    BComponent points = spyder.getPoints();
    // Only the writable points here count as calibration proxies; BoxFlow is a plain numeric point
    // and is not returned by getProxyExtsIterator.
    points.add("MaxFlowSetpt", point(new BNumericWritable(), "nciMaxFlowSetpt", "value"));
    points.add("BoxZeroOffset", point(new BNumericWritable(), "nciBalanceSetPts", "BoxZeroOffset"));
    points.add("KFactorOffset", point(new BNumericWritable(), "nciBalanceSetPts", "KFactorOffset"));
    points.add("BoxFlow", point(new BNumericPoint(), "nvoBoxFlow", "value"));
    BLonNciPollingFolder polling = new BLonNciPollingFolder();
    points.add("NciPolling", polling);
    polling.add("KFactor", point(new BNumericPoint(), "nciKFactor", "value"));
    polling.add("DuctArea", point(new BNumericPoint(), "nciDuctArea", "value"));
    // Without this lease the folder's points count as unsubscribed, and the tests show an
    // unsubscribed folder's timer reads nothing.
    polling.lease(1);

    BNciRefreshExt refresh = new BNciRefreshExt();
    stryker.add("NciRefresh", refresh);
    // Each addNew appends the next empty name slot, so two calls create ncName1 and ncName2 before
    // they are filled in below.
    refresh.addNew();
    refresh.addNew();
    refresh.set("ncName1", BString.make("nciKFactorHD"));
    refresh.set("ncName2", BString.make("nciDuctAreaHD"));
    // One second between reads, so main's 1.5 s sleep covers at least one refresh of the Stryker
    // NCI.
    refresh.setUpdateTime(BRelTime.make(1000));
    refresh.setEnabled(true);

    BDirectLonSchedule direct = new BDirectLonSchedule();
    station.add("DirectLonSchedule", direct);
    BEnumSchedule schedule = new BEnumSchedule();
    station.add("EnumSchedule", schedule);
    schedule.add("LonLink", new BEnumSchedDirectLonLinkExt());
    for (BEnumSchedule s : new BEnumSchedule[] { direct, schedule })
    {
      // Current state ordinal 0 and next state ordinal 1; the tests expect these as "occupied" and
      // "unoccupied" in the TOD event.
      s.set(BEnumSchedule.out, new BStatusEnum(BDynamicEnum.make(0, "occupied")));
      s.set(BEnumSchedule.nextValue, new BStatusEnum(BDynamicEnum.make(1, "unoccupied")));
      // The extra 30 s keeps the floored minute count at 90 even after some milliseconds pass
      // before the TOD event is computed: 90 min 30 s less a few ms still floors to 90.
      s.set(BEnumSchedule.nextTime, BAbsTime.make(Clock.millis() + 90 * 60000L + 30000L));
    }
    return station;
  }

  /** Adds to device the NV (an NCI when named nci...) and field of every point that def names. */
  private static void addNvs(BLonDevice device, IVenomBalanceDeviceDef def) throws Exception
  {
    // Walks every getter of the definition interface by reflection, so each point the definition
    // returns gets an NV and a field without naming them one by one.
    for (Method getter : IVenomBalanceDeviceDef.class.getMethods())
    {
      BVenomBalanceDevicePoint p = (BVenomBalanceDevicePoint)getter.invoke(def);
      // A definition may have no such point; for example the hot side has no reheat or peripheral
      // override position.
      if (p == null) continue;
      // Splits "nv.field" into NV name and field; a bare "nv" gives one element and its value goes
      // into a field named "value".
      String[] names = TextUtil.split(p.getPoint().toString(), '.');
      BLonComponent nv = (BLonComponent)device.get(names[0]);
      // The device's child count before adding, used as the NV index for a new NV; it is taken on
      // every pass, even when the NV already exists.
      int index = device.getChildComponents().length;
      if (nv == null) device.add(names[0], nv = names[0].startsWith("nci") ? new BNetworkConfig(index) : new BNetworkVariable(index));
      // Each field starts at 10 times the child count plus the number of float fields the NV
      // already holds; with 5 children and 2 floats already present the new field starts at 52.
      nv.add(names.length > 1 ? names[1] : "value", BLonFloat.make(10 * index + nv.getChildren(BLonFloat.class).length));
    }
  }

  private static BControlPoint point(BControlPoint point, String nv, String field)
  {
    // The proxy names its target NV and field by string, and the mixin finds calibration points by
    // matching these names.
    BLonProxyExt proxy = new BLonProxyExt();
    proxy.set(BLonProxyExt.targetComp, BString.make(nv));
    proxy.set(BLonProxyExt.targetName, BString.make(field));
    point.set(BControlPoint.proxyExt, proxy);
    return point;
  }

  /** Changes a value on the device's field node, as the device itself would. */
  public static void setOnDevice(BLonDevice device, String nv, String field, float value) throws Exception
  {
    // Works on a copy so the station's NV keeps its old value; only the field node changes.
    BNetworkVariable copy = (BNetworkVariable)device.get(nv).newCopy();
    // Starts from the node's current bytes rather than the station's, so the fields not being set
    // keep the values the device already holds.
    copy.fromNetBytes(NmUtil.fetchNv(device, copy.getNvIndex()));
    copy.set(field, BLonFloat.make(value));
    NmUtil.setNvValue(device, copy.getNvIndex(), copy.toNetBytes());
  }

  public static void main(String[] args) throws Exception
  {
    BStation station = buildStation();
    // Starting the station starts the polling folder, refresh extension and schedule timers used
    // further down.
    station.start();
    BComponent network = (BComponent)station.get("LonNetwork");
    BLonDevice spyder = (BLonDevice)network.get("SpyderDevice");
    BLonDevice stryker = (BLonDevice)network.get("StrykerDevice");

    for (BLonDevice device : new BLonDevice[] { spyder, stryker })
    {
      BVenomBalanceLonMixIn mixIn = (BVenomBalanceLonMixIn)device.get("BalanceMixIn");
      System.out.println(device.getName() + ": balance=" + mixIn.isBalanceSupported() + " dualFlowRing=" + mixIn.isDualFlowRing()
          + " reheat=" + mixIn.isReheatSupported() + " periphHeat=" + mixIn.isPeriphHeatSupported() + " fan=" + mixIn.isFanSupported());
      for (IVenomBalanceDeviceDef def : new IVenomBalanceDeviceDef[] { mixIn.getCoolDefinition(), mixIn.getHotDefinition() })
      {
        BVenomBalanceDevicePoint max = def.getMaxFlowSetpt();
        System.out.println("  read " + max + " = " + mixIn.readNumericValue(max) + " l/s");
        // The station NV printed last still holds its old value, because the write goes to the
        // field node only.
        System.out.println("  write " + max + " 150 l/s: " + mixIn.writeNumericValue(150, max) + ", reads back " + mixIn.readNumericValue(max)
            + ", station still " + device.get(max.getPoint().toString()));
        BVenomBalanceDevicePoint[] meas = { def.getBalMaxMeasFlowAct(), def.getBalMaxMeasFlowSpt() };
        System.out.println("  write " + meas[0] + ", " + meas[1] + " 95, 100 l/s: " + mixIn.writeNumericValues(new double[] { 95, 100 }, meas)
            + ", read back " + java.util.Arrays.toString(mixIn.readNumericValues(meas)));
      }
      // Copies the device's values into the station NVs, which the next line shows.
      mixIn.uploadValuesToDatabase();
      System.out.println("  after upload, station " + device.get("nciMaxFlowSetpt") + " " + device.get("nciBalanceSetPts"));
    }

    BVenomBalanceLonMixIn spyderMixIn = (BVenomBalanceLonMixIn)spyder.get("BalanceMixIn");
    // Names a whole NV and an nvo; only the writable points on nciBalanceSetPts fields come back.
    Iterator proxies = spyderMixIn.getProxyExtsIterator(new BValue[] { BString.make("nciBalanceSetPts"), BString.make("nvoBoxFlow") });
    while (proxies.hasNext()) System.out.println("calibration proxy on " + ((BLonProxyExt)proxies.next()).getParentPoint().getName());

    for (BComponent device : new BVenomBalanceLonNetworkView().load(network)) System.out.println("network view lists " + device.getName());

    System.out.println("DirectLonSchedule todEvent " + ((BDirectLonSchedule)station.get("DirectLonSchedule")).getTodEvent());
    System.out.println("LonLink todEvent " + ((BEnumSchedDirectLonLinkExt)((BComponent)station.get("EnumSchedule")).get("LonLink")).getTodEvent());

    setOnDevice(spyder, "nciKFactor", "value", 700);
    setOnDevice(stryker, "nciKFactorHD", "value", 800);
    // Longer than the one-second polling and refresh intervals, so both timers have read the new
    // device values before they are printed.
    Thread.sleep(1500);
    System.out.println("polling folder read SpyderDevice.nciKFactor = " + spyder.get("nciKFactor"));
    System.out.println("refresh extension read StrykerDevice.nciKFactorHD = " + stryker.get("nciKFactorHD"));
    station.stop();
  }
}
