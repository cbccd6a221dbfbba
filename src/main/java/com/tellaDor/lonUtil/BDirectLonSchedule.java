package com.tellaDor.lonUtil;

import com.tridium.lonworks.device.NvDev;
import com.tridium.lonworks.local.BPseudoNV;

import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonOccupancyEnum;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

/**
 * Responsible for Keeping the status value and next value.
 */
public class BDirectLonSchedule
    extends BEnumSchedule
{
    /*
    status
    */
    /** Slot for the {@code status} property.*/
    public static final Property status = newProperty(67, BStatus.ok, null);

    /**
     * Get the {@code status} property.
     */
    public BStatus getStatus() { return (BStatus)get(status); }

    /**
     * Set the {@code status} property.
     */
    
    public void setStatus(BStatus v) { set(status, v, null); }
    
    /*
    updateTime
    */
    /** Slot for the {@code updateTime} property.*/
    public static final Property updateTime = newProperty(4, BRelTime.make(60000L), null);
    /**
    * Get the {@code updateTime} property.*/
    public BRelTime getUpdateTime() { return (BRelTime)get(updateTime); }
    /**
    * Set the {@code updateTime} property.*/
    public void setUpdateTime(BRelTime v) { set(updateTime, v, null); }
    
    /*
    maxTimeToNextState
    */
    /** Slot for the {@code maxTimeToNextState} property.*/
    public static final Property maxTimeToNextState = newProperty(4, 2879, BFacets.make("min", BInteger.make(0), "max", BInteger.make(0xFFFF), "units", UnitDatabase.getUnit("minute")));
    /**
    * Get the {@code maxTimeToNextState} int value.
    */
    public int getMaxTimeToNextState() { return getInt(maxTimeToNextState); }
    /**
    * Set the {@code maxTimeToNextState} int value.
    */
    public void setMaxTimeToNextState(int v) { setInt(maxTimeToNextState, v, null); }
    
    /*
    todEvent
    */
    /** Slot for the {@code todEvent} property.*/
    public static final Property todEvent = newProperty(1, new BPseudoNV(128, BLonNvDirection.output), null);
    
    /**
    * Get the {@code todEvent} property.*/
    public BPseudoNV getTodEvent() { return (BPseudoNV)get(todEvent); }
    /**
    * Set the {@code todEvent} property.*/
    public void setTodEvent(BPseudoNV v) { set(todEvent, v, null); }
    
    /*
    timerExpired
    */
    /**
    * Slot for the {@code timerExpired} action.*/
    public static final Action timerExpired = newAction(4, null );
    /**
    * Invoke the {@code timerExpired} action.*/
    public void timerExpired() { invoke( timerExpired, null, null ); }
    
    //////////////////////////////////////////////////////////////////
    // Component
    //////////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BDirectLonSchedule.class);

    /**
     * Called when started
     */
    public void started() throws Exception
    {

        super.started();
        
        // The timer refreshes timeToNextState even when no schedule property changes. Its period
        // is updateTime, which defaults to 60000 ms (one minute).
        initTimer();

    }
    
    /**
     * Called when stopped
     */
    public void stopped() throws Exception
    {
        super.stopped();
        // Cancelled so the timer stops invoking timerExpired on a stopped component.
        if( ticket != null ) ticket.cancel();
    }
        
    /**
     * Called when a property changes.
     */
    public void changed(Property property, Context context)
    {
        super.changed(property, context);

        // ignore property changes before started
        if (!isRunning()) return;

        // A change to the current value, next value or next time is pushed to todEvent at once
        // rather than at the next tick.
        if (property == out || property == nextValue || property == nextTime)
        {
            update();
        }
        else if (property == updateTime)
        {
            // A new updateTime only takes effect by rescheduling the timer.
            initTimer();
        }
    }

    public void atSteadyState() throws Exception
    {
        super.atSteadyState();
 
        // Publishes once the station is steady, so todEvent is current without waiting for a
        // change or a tick.
        update();
        
    }
            
    //////////////////////////////////////////////////////////////////
    // Service
    //////////////////////////////////////////////////////////////////
    
    /**
     * Restarts the periodic update timer.
     */
    private final void initTimer()
    {
        // The old ticket is cancelled first, so repeated calls never leave two timers running.
        if (ticket != null) ticket.cancel();
        ticket = Clock.schedulePeriodically(this, getUpdateTime(), timerExpired, null);
    }
    
    public void doTimerExpired()
    {
        update();
    }
    
    private final void update()
    {
        //
        // Work on a copy of the data and write it back.
        //
        BLonData lonData = getTodEvent().copyData();
         
        // Schedule ordinals pass straight into BLonOccupancyEnum, so the schedule's enum ordinals
        // must match the occupancy enum's.
        lonData.set("currentState",BLonEnum.make(BLonOccupancyEnum.make(getOut().getValue().getOrdinal())));
        lonData.set("nextState",BLonEnum.make(BLonOccupancyEnum.make(getNextValue().getValue().getOrdinal())));
        lonData.set("timeToNextState", BLonFloat.make(nextTimeMin()));
        // The edited copy is written back in one update, so all three fields change together.
        getTodEvent().updateData(lonData, false);
    }
    
    /**
     * Minutes until nextTime, clamped to 0..maxTimeToNextState.
     */
    private final float nextTimeMin()
    {
        // whole minutes until the next state change
        float minutes = (getNextTime().getMillis()-Clock.millis())/1000L/60L;
        // The long division drops fractions, so 119999 ms gives 1 minute. With the default limit
        // of 2879, a result of 3000 minutes becomes 2879.
        if( minutes > getMaxTimeToNextState() ) minutes = getMaxTimeToNextState();
        // A next time already past, e.g. -90000 ms giving -1, reports 0; -30000 ms already
        // truncates to 0.
        if( minutes < 0 ) minutes = 0;
        return minutes;
    }

    /**
     * Make sure our network is up to date, by calling NvDev's
     * version of knobAdded.
     */
    public final void knobAdded(Knob knob, Context cx)
    {
        super.knobAdded(knob, cx);
        NvDev.knobAdded(this, knob, cx);
    }

    /**
     * Make sure our network is up to date, by calling NvDev's
     * version of knobRemoved.
     */
    public final void knobRemoved(Knob knob, Context cx)
    {
        super.knobRemoved(knob, cx);
        NvDev.knobRemoved(this, knob, cx);
    }



    //////////////////////////////////////////////////////////////////
    // Ticket
    //////////////////////////////////////////////////////////////////
    Clock.Ticket ticket;
    
     public BIcon getIcon() { return icon; }
    private static final BIcon icon = BIcon.make("module://lonworks/com/tridium/lonworks/ui/icons/nvClock.png");
}
