/*
 * Tests the Lon utility components that StationExample places on a fresh station before each test:
 * the direct Lon schedule, the enum schedule's Lon link extension, the NCI polling folder and the
 * NCI refresh extension. Some tests start the station and sleep past the one-second timers; others
 * call timerExpired or updateNow directly on a station that is never started. Device values are
 * changed with StationExample.setOnDevice, so a station NV only shows the new value once one of
 * these components has read it from the device. Each component is also added under a parent it
 * refuses, which must throw IllegalArgumentException.
 */
package com.tellaDor.lonUtil;

import static org.junit.Assert.*;

import com.tellaDor.Logs;
import com.tellaDor.balance.StationExample;

import java.util.Arrays;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.lonworks.proxy.BLonPointFolder;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LonUtilTest
{
  BStation station;
  BLonDevice spyder, stryker;
  BLonNciPollingFolder polling;
  BNciRefreshExt refresh;
  BDirectLonSchedule direct;
  BEnumSchedule schedule;

  @Before public void build() throws Exception
  {
    station = StationExample.buildStation();
    BComponent network = (BComponent)station.get("LonNetwork");
    spyder = (BLonDevice)network.get("SpyderDevice");
    stryker = (BLonDevice)network.get("StrykerDevice");
    polling = (BLonNciPollingFolder)spyder.getPoints().get("NciPolling");
    refresh = (BNciRefreshExt)stryker.get("NciRefresh");
    direct = (BDirectLonSchedule)station.get("DirectLonSchedule");
    schedule = (BEnumSchedule)station.get("EnumSchedule");
  }

  /**
   * Only some tests start the station, so it is stopped only when it is running.
   */
  @After public void stop() throws Exception { if (station.isRunning()) station.stop(); }

  static String value(BLonDevice device, String nci) { return device.get(nci).toString(); }

  /**
   * The next time is set relative to now, so each expected minute count allows for the
   * milliseconds spent before the read.
   */
  static void next(BEnumSchedule s, int ordinal, long inMillis)
  {
    s.set(BEnumSchedule.nextValue, new BStatusEnum(BDynamicEnum.make(ordinal)));
    s.set(BEnumSchedule.nextTime, BAbsTime.make(Clock.millis() + inMillis));
  }

  @Test public void directScheduleTodEventAtSteadyStateOnChangesAndEveryUpdateTime() throws Exception
  {
    // Before the station starts, the TOD event holds its default values.
    assertEquals("{currentState=occupied, nextState=occupied, timeToNextState=0.0}", direct.getTodEvent().toString());
    station.start();
    assertEquals("{currentState=occupied, nextState=unoccupied, timeToNextState=90.0}", direct.getTodEvent().toString());
    direct.set(BEnumSchedule.out, new BStatusEnum(BDynamicEnum.make(3)));
    // 30 min 59 s floors to 30 minutes.
    next(direct, 2, 30 * 60000L + 59000L);
    assertEquals("{currentState=standby, nextState=bypass, timeToNextState=30.0}", direct.getTodEvent().toString());
    direct.setUpdateTime(BRelTime.make(100));
    // 60.3 s floors to 1 minute; after the 700 ms sleep, with a 100 ms update time, 59.6 s remain
    // and the recomputed event shows 0.
    next(direct, 2, 60000L + 300L);
    assertEquals("1.0", direct.getTodEvent().get("timeToNextState").toString());
    Thread.sleep(700);
    assertEquals("0.0", direct.getTodEvent().get("timeToNextState").toString());
  }

  @Test public void minutesToNextStateClampedToZeroAndMaxTimeToNextState() throws Exception
  {
    station.start();
    next(direct, 1, 3000 * 60000L);
    // 3000 minutes is clamped to 2879 by default, to 100 once the maximum is lowered, and a time
    // already passed gives 0.
    assertEquals("2879.0", direct.getTodEvent().get("timeToNextState").toString());
    direct.setMaxTimeToNextState(100);
    next(direct, 1, 3000 * 60000L);
    assertEquals("100.0", direct.getTodEvent().get("timeToNextState").toString());
    next(direct, 1, -90000L);
    assertEquals("0.0", direct.getTodEvent().get("timeToNextState").toString());
    BEnumSchedDirectLonLinkExt link = (BEnumSchedDirectLonLinkExt)schedule.get("LonLink");
    next(schedule, 1, 3000 * 60000L);
    // Setting the status is what recomputes the link's event here, and timerExpired does so below.
    link.setStatus(javax.baja.status.BStatus.ok);
    assertEquals("2879.0", link.getTodEvent().get("timeToNextState").toString());
    next(schedule, 1, -90000L);
    link.timerExpired();
    assertEquals("0.0", link.getTodEvent().get("timeToNextState").toString());
  }

  @Test public void linkExtensionPublishesItsScheduleAndIsRefusedElsewhere() throws Exception
  {
    BEnumSchedDirectLonLinkExt link = (BEnumSchedDirectLonLinkExt)schedule.get("LonLink");
    station.start();
    assertEquals("{currentState=occupied, nextState=unoccupied, timeToNextState=90.0}", link.getTodEvent().toString());
    // The link follows the schedule it sits on, reporting the new current state after recomputing.
    schedule.set(BEnumSchedule.out, new BStatusEnum(BDynamicEnum.make(2, "bypass")));
    link.setStatus(javax.baja.status.BStatus.ok);
    assertEquals("bypass", link.getTodEvent().get("currentState").toString());
    try
    {
      new BComponent().add("LonLink", new BEnumSchedDirectLonLinkExt());
      fail("added under a component that is no enum schedule");
    }
    catch (IllegalArgumentException expected) {}
  }

  @Test public void pollingFolderForceReadsItsPointsNcisEverySecond() throws Exception
  {
    station.start();
    StationExample.setOnDevice(spyder, "nciKFactor", "value", 700);
    StationExample.setOnDevice(spyder, "nciDuctArea", "value", 800);
    StationExample.setOnDevice(spyder, "nciMaxFlowSetpt", "value", 900);
    Thread.sleep(1300);
    assertEquals("{value=700.0}", value(spyder, "nciKFactor"));
    assertEquals("{value=800.0}", value(spyder, "nciDuctArea"));
    // nciMaxFlowSetpt has no point in the folder, so its device value never reaches the station.
    assertNotEquals("{value=900.0}", value(spyder, "nciMaxFlowSetpt"));
  }

  /**
   * The timer is driven by hand: with updateSeconds 3 the second tick leaves the new device value
   * unread and the third tick reads it.
   */
  @Test public void pollingFolderReadsANameOnceUntilUpdateSecondsTicks() throws Exception
  {
    polling.setUpdateSeconds(3);
    polling.timerExpired();
    StationExample.setOnDevice(spyder, "nciKFactor", "value", 1);
    polling.timerExpired();
    assertNotEquals("{value=1.0}", value(spyder, "nciKFactor"));
    polling.timerExpired();
    assertEquals("{value=1.0}", value(spyder, "nciKFactor"));
  }

  @Test public void pollingFolderIdleWhileDisabledDeviceNotReadyOrPointUnsubscribed() throws Exception
  {
    polling.setUpdateSeconds(1);
    StationExample.setOnDevice(spyder, "nciKFactor", "value", 1);
    polling.setEnabled(false);
    polling.timerExpired();
    // A disabled folder reads nothing on a tick.
    assertNotEquals("{value=1.0}", value(spyder, "nciKFactor"));
    polling.setEnabled(true);
    // The offline tick reads nothing, and the node is put back online before the next check.
    spyder.getNode().state = BLonNodeState.configOffline;
    polling.timerExpired();
    spyder.getNode().state = BLonNodeState.configOnline;
    assertNotEquals("{value=1.0}", value(spyder, "nciKFactor"));
    BLonNciPollingFolder unsubscribed = new BLonNciPollingFolder();
    spyder.getPoints().add("Unsubscribed", unsubscribed);
    // A copy of the leased folder's point; this folder was never leased, so its tick reads
    // nothing.
    unsubscribed.add("KFactor", ((BComponent)polling.get("KFactor")).newCopy());
    unsubscribed.timerExpired();
    assertNotEquals("{value=1.0}", value(spyder, "nciKFactor"));
    // The original leased folder, enabled and with its device online, reads the value.
    polling.timerExpired();
    assertEquals("{value=1.0}", value(spyder, "nciKFactor"));
  }

  @Test public void pollingFolderLegalOnlyUnderLonPointsOrFolders()
  {
    // Accepted under a Lon point folder; the device itself is refused.
    new BLonPointFolder().add("Polling", new BLonNciPollingFolder());
    try
    {
      spyder.add("Polling", new BLonNciPollingFolder());
      fail("added under a device");
    }
    catch (IllegalArgumentException expected) {}
  }

  @Test public void refreshExtensionAddsNamesAndReadsThemNowAndOnItsTimer() throws Exception
  {
    // A third addNew appends an empty ncName3 after the two names the station set.
    refresh.addNew();
    assertEquals(Arrays.asList("nciKFactorHD", "nciDuctAreaHD", ""), Arrays.asList(refresh.get("ncName1").toString(),
        refresh.get("ncName2").toString(), refresh.get("ncName3").toString()));
    StationExample.setOnDevice(stryker, "nciKFactorHD", "value", 5);
    // Reads at once, without the station running.
    refresh.updateNow();
    assertEquals("{value=5.0}", value(stryker, "nciKFactorHD"));
    station.start();
    StationExample.setOnDevice(stryker, "nciDuctAreaHD", "value", 6);
    // The one-second update time ensures at least one timer read within 1.3 s.
    Thread.sleep(1300);
    assertEquals("{value=6.0}", value(stryker, "nciDuctAreaHD"));
  }

  @Test public void refreshExtensionWarnsOfUnknownNamesAndIdlesWhileDisabled() throws Exception
  {
    // Opened before updateNow and closed right after it, so only the warning for the unknown name
    // is captured.
    Logs logs = new Logs("tellaDor.nciRefresh");
    refresh.set("ncName2", BString.make("nciNope"));
    refresh.updateNow();
    logs.close();
    assertEquals(Arrays.asList("WARNING nciNope is not an NCI of StrykerDevice"), logs.messages);
    refresh.setEnabled(false);
    StationExample.setOnDevice(stryker, "nciKFactorHD", "value", 5);
    // Disabled, even an explicit updateNow reads nothing.
    refresh.updateNow();
    assertNotEquals("{value=5.0}", value(stryker, "nciKFactorHD"));
    try
    {
      spyder.getPoints().add("NciRefresh", new BNciRefreshExt());
      fail("added under a device's points");
    }
    catch (IllegalArgumentException expected) {}
  }
}
