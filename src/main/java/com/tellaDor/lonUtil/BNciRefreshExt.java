package com.tellaDor.lonUtil;

import javax.baja.log.Log;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BNciRefreshExt extends BComponent
{ 
////////////////////////////////////////////////////////////////
// Property "enabled"
////////////////////////////////////////////////////////////////
  
  /**
   * enable
   * Slot property
   */
  
  public static final Property enabled = newProperty(0, false, null);
  
  /**
   * Get the {@code enabled} property.
   * enable
   * Slot property
   */
  
  public boolean getEnabled() { return getBoolean(enabled); }
  
  /**
   * Set the {@code enabled} property.
   * enable
   * Slot property
   */
  
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "updateTime"
////////////////////////////////////////////////////////////////
  
  /**
   * update time
   * Slot property
   */
  
  public static final Property updateTime = newProperty(0, BRelTime.make(60000L), null);
  
  /**
   * Get the {@code updateTime} property.
   * update time
   * Slot property
   */
  
  public BRelTime getUpdateTime() { return (BRelTime)get(updateTime); }
  
  /**
   * Set the {@code updateTime} property.
   * update time
   * Slot property
   */
  
  public void setUpdateTime(BRelTime v) { set(updateTime, v, null); }
  
////////////////////////////////////////////////////////////////
// Action "addNew"
////////////////////////////////////////////////////////////////
  
  /**
   * Add new level one child slot
   * Slot action
   */
  
  public static final Action addNew = newAction(0, null);
  
  /**
   * Invoke the {@code addNew} action.
   * Add new level one child slot
   * Slot action
   */
  
  public void addNew() { invoke(addNew, null, null); }
  
////////////////////////////////////////////////////////////////
// Action "updateNow"
////////////////////////////////////////////////////////////////
  
  /**
   * update now
   * Slot action
   */
  
  public static final Action updateNow = newAction(0, null);
  
  /**
   * Invoke the {@code updateNow} action.
   * update now
   * Slot action
   */
  
  public void updateNow() { invoke(updateNow, null, null); }
  
////////////////////////////////////////////////////////////////
// Action "timerExpired"
////////////////////////////////////////////////////////////////
  
  /**
   * internal
   * Slot action
   */
  
  public static final Action timerExpired = newAction(4, null);
  
  /**
   * Invoke the {@code timerExpired} action.
   * internal
   * Slot action
   */
  
  public void timerExpired() { invoke(timerExpired, null, null); }
  
  public void doTimerExpired() {
	  update();
  }
  
  public void doUpdateNow() {
	  update();
  }
  
  public void doAddNew() {
	  // The new string slot starts empty, so update skips it until a name is entered.
	  add(getUniqueName(), BString.DEFAULT);
  }
  
  public boolean isParentLegal(BComponent parent) {
	  if (parent instanceof BLonDevice) { return true; }
	  return false;
  }
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNciRefreshExt.class);

////////////////////////////////////////////////////////////////
// Component
////////////////////////////////////////////////////////////////

  public void changed(Property p, Context cx) 
  {
    super.changed(p, cx);
    if (!isRunning()) return;
    // A change to the period or to enabled reschedules or cancels the timer, but only while the
    // component is running.
    if ((p == updateTime) || (p == enabled)) initTimer();
  }
  
  public void atSteadyState() throws Exception 
  { 
    super.atSteadyState(); 
  }
  public void started() throws Exception 
  {
   super.started();
    initTimer();
  }

  public void stopped() throws Exception 
  {
    super.stopped();
    // Cancels the periodic refresh so it does not fire after the component stops.
    if (ticket != null) ticket.cancel();
  }
  
////////////////////////////////////////////////////////////////
// Icon
////////////////////////////////////////////////////////////////
  
  public BIcon getIcon() { return icon; }
  
  private static final BIcon icon = BIcon.make("module://tellaDor/icons/refresh.png");

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
  Clock.Ticket ticket;
  static Lexicon lex = Lexicon.make(BNciRefreshExt.class);

   private final String getUniqueName() {
	   String base = "ncName";
	   Object[] list = this.getChildren(BString.class);
	  if ((list == null) || (list.length < 1)) {
		return base + "1";  
	  } 
	  // Starts from the count of BString children plus one and steps past names already taken. For
	  // example, two strings give "ncName3", or "ncName4" when "ncName3" is left from a deletion.
	  int n = list.length + 1;
	  while (get(base + n) != null) ++n;
	  return base + Integer.toString(n);
   }

   private final void initTimer() {
	    // The old ticket is cancelled before the enabled check, so disabling stops the timer and
	    // schedules no new one.
	    if (ticket != null) ticket.cancel();
	    if (!getEnabled()) return;
	    ticket = Clock.schedulePeriodically(this, getUpdateTime(), timerExpired, null);
	  }

   private final void update() {
	   if (!getEnabled()) return;
	   // Only BString children hold names to read.
	   Object[] list = this.getChildren(BString.class);
	   if ((list == null) || (list.length < 1)) return;
	   BString ncName;
	   for (int i = 0; i < list.length; ++i) {
		   ncName = (BString)list[i];
		   String name = ncName.getString();
		   // Empty names are skipped. Names are not de-duplicated, so a repeated name is read once
		   // for each entry.
		   if (name.length() > 0) nciRead(name);
	   }
   }
   
   private final void nciRead(String name) {
	   // The parent is the BLonDevice (see isParentLegal). When the device is not ready, the read
	   // is skipped without logging.
	   if (!((BLonDevice)getParentComponent()).isReadyForNvUpdates()) return;

	   Object [] array = getParentComponent().getChildComponents();
	   if (array == null) return;
	   BComponent comp;
	   for (int i = 0; i < array.length; ++i) {
	        comp = (BComponent) array[i];
	        if (name.compareTo(comp.getName()) == 0 && comp instanceof BNetworkConfig) 
	        {
	        	((BNetworkConfig)comp).forceRead();
	        	// Stops at the first NCI whose name matches exactly.
	        	return;
	        }
	   }  
	   // Reached only when no NCI has this name. The warning gives the name, the lexicon text
	   // and the parent's display name.
	   logOutput(name +  ' ' + lex.getText("nciRefreshExt.nameNotFound") +  ' ' + getParent().getDisplayName(null));   
   }
   
   
    public void logOutput(String string)
   {
	// The log name comes from the lexicon.
	final Log log = Log.getLog(lex.getText("nciRefreshExt.module"));
    log.warning(string);
   }

}
