// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package com.tridium.lonworks.util;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.LonFieldNode;
import javax.baja.lonworks.enums.BLonNodeState;

/** Network management against a device's field node. */
public final class NmUtil
{
  public static BLonNodeState getDeviceState(BLonDevice device) { return device.getNode().state; }

  public static byte[] fetchNv(BLonDevice device, int nvIndex) throws LonException { return node(device, nvIndex).nvs.get(nvIndex).clone(); }

  public static void setNvValue(BLonDevice device, int nvConfigData, byte[] netBytes) throws LonException { node(device, nvConfigData).nvs.put(nvConfigData, netBytes.clone()); }

  private static LonFieldNode node(BLonDevice device, int nvIndex) throws LonException
  {
    LonFieldNode node = device.getNode();
    if (node.state != BLonNodeState.configOnline) throw new LonException(device.getName() + " is " + node.state);
    if (!node.nvs.containsKey(nvIndex)) throw new LonException(device.getName() + " has no nv " + nvIndex);
    return node;
  }
}
