// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package com.tridium.lonworks.device;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;

/** Link bookkeeping of the station's own node: there is none in the stand-in. */
public final class NvDev
{
  public static void knobAdded(BComponent component, Knob knob, Context cx) {}
  public static void knobRemoved(BComponent component, Knob knob, Context cx) {}
}
