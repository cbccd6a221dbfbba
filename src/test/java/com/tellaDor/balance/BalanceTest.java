/*
 * Tests the Spyder and Stryker balance mixins on a fresh, unstarted station built by
 * StationExample for each test. Values are put on the field node with StationExample.setOnDevice
 * and read back through the mixin or through onDevice, so each check shows what the device holds,
 * apart from the station's copy. The tests cover unit conversion between CFM on the device and
 * liters per second in the tool, the Integer.MIN_VALUE read sentinel, whole-batch write refusal,
 * calibration proxy lookup, capability flags, upload actions with their error logs, and the
 * network view's device list.
 */
package com.tellaDor.balance;

import static org.junit.Assert.*;

import com.honeywellVenomTools.balance.IVenomBalanceDeviceDef;
import com.honeywellVenomTools.balance.IVenomBalanceUnits;
import com.honeywellVenomTools.balance.data.BVenomBalanceDevicePoint;
import com.tellaDor.Logs;
import com.tellaDor.balance.ui.BVenomBalanceLonNetworkView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.LonFieldNode;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;

import lonhost.BSpyderLonDevice;

import org.junit.Before;
import org.junit.Test;

public class BalanceTest implements IVenomBalanceUnits
{
  /**
   * One cubic foot per minute in liters per second: 0.3048³ m³ × 1000 L/m³ ÷ 60 s ≈ 0.4719.
   */
  static final double CFM_IN_LS = 0.3048 * 0.3048 * 0.3048 * 1000 / 60;
  BComponent network;
  BLonDevice spyder, stryker;
  BVenomBalanceLonMixIn mixIn, strykerMixIn;

  /**
   * Runs before each test, so every test gets its own station and changes never carry over.
   */
  @Before public void build() throws Exception
  {
    BStation station = StationExample.buildStation();
    network = (BComponent)station.get("LonNetwork");
    spyder = (BLonDevice)network.get("SpyderDevice");
    stryker = (BLonDevice)network.get("StrykerDevice");
    mixIn = (BVenomBalanceLonMixIn)spyder.get("BalanceMixIn");
    strykerMixIn = (BVenomBalanceLonMixIn)stryker.get("BalanceMixIn");
  }

  /**
   * Builds an ad-hoc point, used for names the device does not have.
   */
  static BVenomBalanceDevicePoint pt(String name, javax.baja.units.BUnit unit) { return BVenomBalanceDevicePoint.make(BString.make(name), unit); }

  /** The value of nv.field held by the Spyder's field node. */
  double onDevice(String nv, String field) throws Exception { return ((BLonPrimitive)mixIn.getNv(nv).get(field)).getDataAsDouble(); }

  /**
   * The device holds 321, 7 and 100; the cool max flow setpoint reads back unconverted, while 7
   * CFM reads as about 3.30 l/s and 100 CFM as about 47.19 l/s.
   */
  @Test public void readsTheDeviceNotTheStationAndConvertsToLitersPerSecond() throws Exception
  {
    StationExample.setOnDevice(spyder, "nciMaxFlowSetpt", "value", 321);
    StationExample.setOnDevice(spyder, "nciBalanceSetPts", "KFactorOffset", 7);
    StationExample.setOnDevice(spyder, "nciHeatMaxFlwSpt", "value", 100);
    assertEquals(321, mixIn.readNumericValue(mixIn.getCoolDefinition().getMaxFlowSetpt()), 1e-9);
    assertEquals(7 * CFM_IN_LS, mixIn.readNumericValue(mixIn.getCoolDefinition().getBalBoxKFactorOffset()), 1e-6);
    assertEquals(100 * CFM_IN_LS, mixIn.readNumericValue(mixIn.getHotDefinition().getMaxFlowSetpt()), 1e-5);
    StationExample.setOnDevice(spyder, "nciBalanceSetPts", "MinMeasFlowAct", 8);
    assertArrayEquals(new double[] { 8, 7 * CFM_IN_LS }, mixIn.readNumericValues(new BVenomBalanceDevicePoint[] {
        mixIn.getCoolDefinition().getBalMinMeasFlowAct(), mixIn.getCoolDefinition().getBalBoxKFactorOffset() }), 1e-6);
    // The station's NV still holds its seeded value, since reads never touch the station.
    assertNotEquals(321, ((BLonPrimitive)((BComponent)spyder.get("nciMaxFlowSetpt")).get("value")).getDataAsDouble(), 0);
  }

  @Test public void readSentinelForOfflineDeviceUnknownNvOrFieldAndBareBatchPoint() throws Exception
  {
    // The read failure value the mixin returns.
    double min = Integer.MIN_VALUE;
    assertEquals(min, mixIn.readNumericValue(pt("nciNope", LS_UNIT)), 0);
    assertEquals(min, mixIn.readNumericValue(pt("nciBalanceSetPts.Nope", LS_UNIT)), 0);
    double[] read = mixIn.readNumericValues(new BVenomBalanceDevicePoint[] { pt("nciBalanceSetPts.Nope", LS_UNIT), mixIn.getCoolDefinition().getBalMaxMeasFlowAct() });
    assertEquals(min, read[0], 0);
    assertNotEquals(min, read[1], 0);
    // A batch holding only a bare "nv" point gives null instead of an array.
    assertNull(mixIn.readNumericValues(new BVenomBalanceDevicePoint[] { mixIn.getCoolDefinition().getMaxFlowSetpt() }));
    // Once the node is offline, single and batch reads both give the sentinel for every point.
    spyder.getNode().state = BLonNodeState.configOffline;
    assertEquals(min, mixIn.readNumericValue(mixIn.getCoolDefinition().getMaxFlowSetpt()), 0);
    assertArrayEquals(new double[] { min, min }, mixIn.readNumericValues(new BVenomBalanceDevicePoint[] {
        mixIn.getCoolDefinition().getBalMaxMeasFlowAct(), mixIn.getCoolDefinition().getBalMinMeasFlowAct() }), 0);
  }

  @Test public void writesConvertBackAndKeepTheDevicesOtherFields() throws Exception
  {
    // Set beforehand, so its survival shows that writes rewrite only their own fields of the NV.
    StationExample.setOnDevice(spyder, "nciBalanceSptHD", "BoxZeroOffset", 42);
    IVenomBalanceDeviceDef hot = mixIn.getHotDefinition();
    assertTrue(mixIn.writeNumericValue(100, hot.getMaxFlowSetpt()));
    // 100 l/s is stored as 100 ÷ 0.4719 ≈ 211.9 CFM on the device.
    assertEquals(100 / CFM_IN_LS, onDevice("nciHeatMaxFlwSpt", "value"), 1e-4);
    assertTrue(mixIn.writeNumericValue(50, hot.getBalMaxMeasFlowAct()));
    assertTrue(mixIn.writeNumericValues(new double[] { 60, 70 }, new BVenomBalanceDevicePoint[] { hot.getBalMinMeasFlowAct(), hot.getBalMinMeasFlowSpt() }));
    assertEquals(50 / CFM_IN_LS, onDevice("nciBalanceSptHD", "MaxMeasFlowAct"), 1e-4);
    assertEquals(70 / CFM_IN_LS, onDevice("nciBalanceSptHD", "MinMeasFlowSpt"), 1e-4);
    assertEquals(42, onDevice("nciBalanceSptHD", "BoxZeroOffset"), 0);
  }

  /**
   * A batch with one bad point, an unknown NV or a bare point is refused as a whole, and nothing
   * in it reaches the device.
   */
  @Test public void writesRefusedWholeOnBadPointMissingNvOrOfflineDevice() throws Exception
  {
    IVenomBalanceDeviceDef cool = mixIn.getCoolDefinition();
    double before = onDevice("nciBalanceSetPts", "MaxMeasFlowAct");
    assertFalse(mixIn.writeNumericValues(new double[] { 1, 2 }, new BVenomBalanceDevicePoint[] { cool.getBalMaxMeasFlowAct(), pt("nciBalanceSetPts.Nope", LS_UNIT) }));
    assertFalse(mixIn.writeNumericValues(new double[] { 1 }, new BVenomBalanceDevicePoint[] { pt("nciNope.value", LS_UNIT) }));
    assertFalse(mixIn.writeNumericValues(new double[] { 1 }, new BVenomBalanceDevicePoint[] { cool.getMaxFlowSetpt() }));
    assertFalse(mixIn.writeNumericValue(1, pt("nciNope", LS_UNIT)));
    assertFalse(mixIn.writeNumericValue(1, pt("nciBalanceSetPts.Nope", LS_UNIT)));
    assertEquals(before, onDevice("nciBalanceSetPts", "MaxMeasFlowAct"), 0);
    spyder.getNode().state = BLonNodeState.configOffline;
    assertFalse(mixIn.writeNumericValue(1, cool.getMaxFlowSetpt()));
    assertFalse(mixIn.writeNumericValue(1, cool.getBalMaxMeasFlowAct()));
  }

  /**
   * Turns the mixin's calibration proxies for the given names into the names of their parent
   * points, or null when the mixin returns no iterator.
   */
  List<String> proxies(BVenomBalanceLonMixIn m, String... names)
  {
    BValue[] values = new BValue[names.length];
    for (int i = 0; i < names.length; i++) values[i] = BString.make(names[i]);
    Iterator it = m.getProxyExtsIterator(values);
    if (it == null) return null;
    List<String> points = new ArrayList<String>();
    while (it.hasNext()) points.add(((BLonProxyExt)it.next()).getParentPoint().getName());
    return points;
  }

  @Test public void calibrationProxiesOnlyOnWritablePointsAndTheNamedField()
  {
    // A whole-NV name matches the writable points on each of its fields.
    assertEquals(java.util.Arrays.asList("BoxZeroOffset", "KFactorOffset"), proxies(mixIn, "nciBalanceSetPts"));
    // The result order follows the order of the names passed; nvoBoxFlow and nciKFactor have only
    // read-only points and add nothing.
    assertEquals(java.util.Arrays.asList("KFactorOffset", "MaxFlowSetpt"), proxies(mixIn, "nciBalanceSetPts.KFactorOffset", "nciMaxFlowSetpt", "nvoBoxFlow", "nciKFactor"));
    // The Stryker has no points, so no iterator comes back.
    assertNull(proxies(strykerMixIn, "nciMaxFlowSetpt"));
  }

  /**
   * Every point that either definition returns must round-trip the value 3 in its internal unit,
   * through the CFM conversion where one applies.
   */
  @Test public void everyDefinitionPointReadsAndWritesOnTheDevice() throws Exception
  {
    for (IVenomBalanceDeviceDef def : new IVenomBalanceDeviceDef[] { mixIn.getCoolDefinition(), mixIn.getHotDefinition() })
      for (Method getter : IVenomBalanceDeviceDef.class.getMethods())
      {
        BVenomBalanceDevicePoint p = (BVenomBalanceDevicePoint)getter.invoke(def);
        if (p == null) continue;
        assertTrue(p.toString(), mixIn.writeNumericValue(3, p));
        assertEquals(p.toString(), 3, mixIn.readNumericValue(p), 1e-5);
      }
    assertNull(mixIn.getHotDefinition().getOvrReheatPos());
    assertNull(mixIn.getHotDefinition().getOvrPeriphPos());
  }

  /**
   * Uses a plain BLonDevice so the category and feature slots exist only when given, and with any
   * value type.
   */
  BVenomBalanceLonSpyderMixIn spyderWith(BValue category, BValue features)
  {
    BLonDevice device = new BLonDevice(new LonFieldNode());
    if (category != null) device.add("appLogicCategory", category);
    if (features != null) device.add("appLogicFeatures", features);
    BVenomBalanceLonSpyderMixIn m = new BVenomBalanceLonSpyderMixIn();
    device.add("BalanceMixIn", m);
    return m;
  }

  /**
   * One letter per capability flag, in a fixed order, so a whole set of flags is checked with one
   * string compare.
   */
  static String caps(BVenomBalanceLonMixIn m)
  {
    return (m.isBalanceSupported() ? "B" : "") + (m.isDualFlowRing() ? "D" : "") + (m.isReheatSupported() ? "R" : "")
        + (m.isPeriphHeatSupported() ? "P" : "") + (m.isFanSupported() ? "F" : "");
  }

  @Test public void spyderCapabilitiesFromCategoryAndFeatureBits()
  {
    assertEquals("BRF", caps(mixIn));
    javax.baja.sys.BInteger two = javax.baja.sys.BInteger.make(2), four = javax.baja.sys.BInteger.make(4);
    // The expected flags: category 2 with 0x0C gives RP, category 4 with 0x20 gives BDF, category
    // 3 with 0x2E gives RPF.
    assertEquals("RP", caps(spyderWith(two, javax.baja.sys.BInteger.make(0x0C))));
    assertEquals("BDF", caps(spyderWith(four, javax.baja.sys.BInteger.make(0x20))));
    assertEquals("RPF", caps(spyderWith(javax.baja.sys.BInteger.make(3), javax.baja.sys.BInteger.make(0x2E))));
    // String slots count as no capabilities, even though their text holds numbers.
    assertEquals("", caps(spyderWith(BString.make("4"), BString.make("46"))));
    assertEquals("", caps(spyderWith(null, null)));
  }

  @Test public void strykerCapabilitiesFromReheatAndHeatSeq()
  {
    BComponent heat = (BComponent)stryker.get("nciHeat");
    // With HeatSeq 0 there is no peripheral heat; HeatSeq 2 adds it, and Reheat 0 then drops both
    // reheat and peripheral heat, leaving only balance.
    assertEquals("BR", caps(strykerMixIn));
    heat.set("HeatSeq", BLonEnum.make(BDynamicEnum.make(2)));
    assertEquals("BRP", caps(strykerMixIn));
    heat.set("Reheat", BLonEnum.make(BDynamicEnum.make(0)));
    assertEquals("B", caps(strykerMixIn));
    BLonDevice bare = new BLonDevice(new LonFieldNode());
    BVenomBalanceLonStrykerMixIn m = new BVenomBalanceLonStrykerMixIn();
    bare.add("BalanceMixIn", m);
    // A device without nciHeat still reports balance support.
    assertEquals("B", caps(m));
  }

  @Test public void uploadBringsTheDeviceValuesIntoTheStation() throws Exception
  {
    for (BLonDevice device : new BLonDevice[] { spyder, stryker })
    {
      // Values go on the field node only, so the asserts below show that the upload brought them
      // into the station.
      StationExample.setOnDevice(device, "nciBalanceSetPts", "BoxZeroOffset", 9);
      StationExample.setOnDevice(device, "nvoBoxFlow", "value", 11);
      ((BVenomBalanceLonMixIn)device.get("BalanceMixIn")).uploadValuesToDatabase();
      assertEquals(device.getName(), "9.0", ((BComponent)device.get("nciBalanceSetPts")).get("BoxZeroOffset").toString());
      assertEquals(device.getName(), "{value=11.0}", device.get("nvoBoxFlow").toString());
    }
  }

  @Test public void uploadLogsAnErrorWhenTheDeviceHasNoSuchAction()
  {
    // Opened before the uploads so both error records are captured.
    Logs logs = new Logs("venomBalance");
    // A plain BLonDevice has no Spyder sync action, and the Stryker mixin on a Spyder device has
    // no Stryker upload action; each upload logs one SEVERE record.
    spyderWith(null, null).uploadValuesToDatabase();
    BVenomBalanceLonStrykerMixIn m = new BVenomBalanceLonStrykerMixIn();
    new BSpyderLonDevice(new LonFieldNode()).add("BalanceMixIn", m);
    m.uploadValuesToDatabase();
    logs.close();
    assertEquals(java.util.Arrays.asList("SEVERE Unable to get Spyder action: syncFromFieldDeviceToWiresheet",
        "SEVERE Unable to get Stryker action: ascUpload"), logs.messages);
  }

  @Test public void networkViewListsTheLonDevicesUnderItsNetwork()
  {
    BComponent[] devices = new BVenomBalanceLonNetworkView().load(network);
    assertEquals(2, devices.length);
    // The same instances, listed in the order they were added to the network.
    assertSame(spyder, devices[0]);
    assertSame(stryker, devices[1]);
  }
}
