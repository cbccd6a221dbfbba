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
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Responsible for Keeping the status value and next value.
 */
public class BEnumSchedDirectLonLinkExt
    extends BComponent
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
    public static final Type TYPE = Sys.loadType(BEnumSchedDirectLonLinkExt.class);

    /**
     * Must be an instance of BEnumSchedule
     */
    public boolean isParentLegal(BComponent parent)
    {
        // update() casts the parent to BEnumSchedule, so any other parent would fail there.
        return parent instanceof BEnumSchedule;
    }
    
    /**
     * Called when started
     */
    public void started() throws Exception
    {
        super.started();
        // Changes on the parent schedule do not reach this component's changed(), so this fixed
        // one-minute timer keeps todEvent current.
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

        // Unlike BDirectLonSchedule, any property change on this component triggers an update.
        update();
    }

    public void atSteadyState() throws Exception
    {
        super.atSteadyState();
 
        // Publishes once the station is steady, so todEvent is current without waiting for a tick.
        update();
        
    }
            
    //////////////////////////////////////////////////////////////////
    // Service
    //////////////////////////////////////////////////////////////////
    
    /**
     * Restarts the one minute update timer.
     */
    private final void initTimer()
    {
        // The old ticket is cancelled first, so repeated calls never leave two timers running.
        if( ticket != null ) ticket.cancel();
        ticket = Clock.schedulePeriodically(this, BRelTime.make(60000L), timerExpired, null);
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
         
        lonData.set("currentState",BLonEnum.make(BLonOccupancyEnum.make(((BEnumSchedule)getParent()).getOut().getValue().getOrdinal())));
        lonData.set("nextState",BLonEnum.make(BLonOccupancyEnum.make(((BEnumSchedule)getParent()).getNextValue().getValue().getOrdinal())));
        
        // The parent's out and next value enums pass straight to BLonEnum.
        lonData.set("currentState",BLonEnum.make(((BEnumSchedule)getParent()).getOut().getEnum()));
        lonData.set("nextState",BLonEnum.make(((BEnumSchedule)getParent()).getNextValue().getEnum()));
        lonData.set("timeToNextState", BLonFloat.make(nextTimeMin()));
        
        // The edited copy is written back in one update, so all fields change together.
        getTodEvent().updateData(lonData, false);
    }
    
    /**
     * Same rule as BDirectLonSchedule but with a fixed limit of 2879 minutes.
     */
    private final float nextTimeMin()
    {
        // whole minutes until the next state change
        float minutes = (((BEnumSchedule)getParent()).getNextTime().getMillis()-Clock.millis())/1000L/60L;
        // The long division drops fractions, so 119999 ms gives 1 minute. A result of 3000 becomes
        // 2879, and a past next time becomes 0.
        if( minutes > 2879 ) minutes = 2879;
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
 
     public BIcon getIcon() { return icon; }
    private static final BIcon icon = BIcon.make("module://lonworks/com/tridium/lonworks/ui/icons/nvClock.png");


    //////////////////////////////////////////////////////////////////
    // Ticket
    //////////////////////////////////////////////////////////////////
    Clock.Ticket ticket;

}
