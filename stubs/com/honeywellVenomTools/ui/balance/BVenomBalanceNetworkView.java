// Stand-in for the balance tool's API (not the real one), written from this module's callers.
package com.honeywellVenomTools.ui.balance;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

/** The tool's view of the balance devices under a network (there is no workbench here). */
public abstract class BVenomBalanceNetworkView extends BObject
{
  protected BComponent network;

  protected abstract BComponent[] getNetworkDevices();

  /** Shows the view on network: the devices it lists. */
  public BComponent[] load(BComponent network)
  {
    this.network = network;
    return getNetworkDevices();
  }
}
