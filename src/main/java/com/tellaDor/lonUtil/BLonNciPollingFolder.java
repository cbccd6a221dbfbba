package com.tellaDor.lonUtil;

import java.util.Vector;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.lonworks.proxy.BLonPointFolder;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonNciPollingFolder extends BLonPointFolder
{
////////////////////////////////////////////////////////////////
// Property "enabled"
////////////////////////////////////////////////////////////////
  
  /**
   * Enable/Disable
   */
  
  public static final Property enabled = newProperty(0, true, null);
  
  /**
   * Get the {@code enabled} property.
   * Enable/Disable
   */
  
  public boolean getEnabled() { return getBoolean(enabled); }
  
  /**
   * Set the {@code enabled} property.
   * Enable/Disable
   */
  
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "updateSeconds"
////////////////////////////////////////////////////////////////
  
  /**
   * update Seconds
   * Number of one-second cycles after which the list of recently read
   * names is cleared, so each name is read again. Default is 30.
   */
  
  public static final Property updateSeconds = newProperty(0, 30, null);
  
  /**
   * Get the {@code updateSeconds} property.
   * update Seconds
   * Number of one-second cycles after which the list of recently read
   * names is cleared, so each name is read again. Default is 30.
   */
  
  public int getUpdateSeconds() { return getInt(updateSeconds); }
  
  /**
   * Set the {@code updateSeconds} property.
   * update Seconds
   * Number of one-second cycles after which the list of recently read
   * names is cleared, so each name is read again. Default is 30.
   */
  
  public void setUpdateSeconds(int v) { setInt(updateSeconds, v, null); }
  
////////////////////////////////////////////////////////////////
// Action "timerExpired"
////////////////////////////////////////////////////////////////
  
  /**
   * This 1 second timed action forces calls to nciRead()
   * for the nci children of the associated device.
   * <p>
   * Each subscribed point in this folder with an enabled and resolved
   * Lon proxy leads to a call to nciRead(). A list of recently read
   * names prevents repeated reads when several points refer to the
   * same network variable name.
   */
  
  public static final Action timerExpired = newAction(4, null);
  
  /**
   * Invoke the {@code timerExpired} action.
   * This 1 second timed action forces calls to nciRead()
   * for the nci children of the associated device.
   * <p>
   * Each subscribed point in this folder with an enabled and resolved
   * Lon proxy leads to a call to nciRead(). A list of recently read
   * names prevents repeated reads when several points refer to the
   * same network variable name.
   */
  
  public void timerExpired() { invoke(timerExpired, null, null); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonNciPollingFolder.class);
  
////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

    /**
     * Force all subscribed nv points to force regular NCI reads
     */
    public void doTimerExpired() 
    {
      // The timer keeps firing while disabled; each tick returns here.
      if (!getEnabled()) return;
        // get variable points associated with poll point at this level
    	// cycle through all children and update active proxy
        Object[] points = getChildren(BControlPoint.class);
    	// With no points there is nothing to read, and the cycle count is left as it is.
    	if ((points == null) || (points.length < 1)) return;
    		
    	// The counter only advances on ticks that get past the checks above, so with updateSeconds
    	// 30 the recent list is cleared on the 30th such tick. A value of 1 or less clears it on
    	// every tick, so nothing is held back.
    	if (++cycleCount >= getUpdateSeconds()) 
    		{
    		cycleCount = 0;
    		recent.clear();
    		}

		for (int i = 0; i < points.length; ++i)
    		if (((BControlPoint)points[i]).isSubscribed()) 
    			{
    			update((BControlPoint)points[i]);
    			}
		 
    }

    /**
     * Perform NCI read if the point has an enabled and resolved Lon proxy
     */
    private final void update(BControlPoint p) 
    {
      BAbstractProxyExt proxy = p.getProxyExt();
      if (!(proxy instanceof BLonProxyExt))
        {
      	return;
        }
      
      // is it enabled
      if (!((BLonProxyExt)proxy).getEnabled())
      {
      	return;
      }
    	// has it been resolved
      String name = ((BLonProxyExt)proxy).getTargetComp();
      // An empty target component means the proxy is not resolved yet.
      if (name.length() < 1)  
      {
      	return;
      }

        // add it to list if not present
      if (addToRecentList(name)) 
      {
      	// The name stays in the recent list even if the read is skipped because the device is not
      	// ready. It is not tried again until the list is cleared.
      	nciRead(name);
      }
    }
    
    /**
     * Add the name to the recent list; false if it is already there.
     */
    private final boolean addToRecentList(String name) 
    {    
    	for (int i = 0; i < recent.size(); ++i)
    	{
    		// compareTo equal to 0 means an exact, case-sensitive match.
    		if (((String)recent.elementAt(i)).compareTo(name) == 0)
            	return false;
    	}
    	recent.addElement(name);
    	return true;
    }
    
    /**
     * Perform NCI read.
     */
    private final void nciRead(String name) 
    {
        // navigate to parent device and get list of nci children
      BComponent comp = getParent().getParentComponent();
      // Climbs the ancestors until the first BLonDevice, since this folder may be nested inside
      // other point folders.
      while (!(comp instanceof BLonDevice)) 
      {
        comp = (BComponent) comp.getParent();
      }

        // if not online return
      if (!((BLonDevice)comp).isReadyForNvUpdates()) return;
  
      Object[] nciArray = comp.getChildComponents();
      if (nciArray == null) return;
      for (int i = 0; i < nciArray.length; ++i) 
      {
        comp = (BComponent) nciArray[i];
        if (name.compareTo(comp.getName()) == 0) 
        {
          // Only the first child with an exactly matching name is used. If that child is not a
          // BNetworkConfig, nothing is read.
          if (comp instanceof BNetworkConfig)
              ((BNetworkConfig)comp).forceRead();
          break;
        }
      }
    }
 
  /**
   * Initialize the timed action trigger.
   */
  private final void initTimer() 
  {
    // Cancels any earlier schedule so a restart never leaves two timers running.
    if (ticket != null) ticket.cancel();
    // The period is fixed at one second; updateSeconds only sets how often the recent list is
    // cleared.
    ticket = Clock.schedulePeriodically(this, BRelTime.make(1000), timerExpired, null);
  }
  
  
////////////////////////////////////////////////////////////////
// Component
////////////////////////////////////////////////////////////////
  
  /**
   * Started.
   */
  
  public void started() throws Exception 
  {
    super.started();
    initTimer();
  }
  
  /**
   * Stopped.
   */
  
  public void stopped() throws Exception 
  {
    super.stopped();
    // Stops the one-second ticks.
    if (ticket != null) ticket.cancel();
  }

////////////////////////////////////////////////////////////////
// Containment
////////////////////////////////////////////////////////////////
  
  /**
   * Legal only under a Lon point device ext or a Lon point folder.
   */
  
  public boolean isParentLegal(BComponent component)
  { 
    boolean result = false;
    // Legal only under a Lon point device ext or another Lon point folder, so folders can be
    // nested.
    if (component instanceof BLonPointDeviceExt)
     {
            result = true;
     }
     else if (component instanceof BLonPointFolder) result = true;
     return result; 
  }
  
////////////////////////////////////////////////////////////////
// Icon
////////////////////////////////////////////////////////////////
  
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make("module://tellaDor/icons/pollfolder.png");


////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
Clock.Ticket ticket;
  Vector recent;
  int cycleCount;
  private final void initFields()
  {
    recent = new Vector();
    cycleCount = 0;
  
  }
  
/*
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
*/

  public BLonNciPollingFolder()
  {
initFields();
}
}
