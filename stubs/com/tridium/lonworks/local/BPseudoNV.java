// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package com.tridium.lonworks.local;

import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonOccupancyEnum;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.sys.SlotCursor;

/** An NV of the station's own node, with the data elements of its SNVT (128: tod_event). */
public class BPseudoNV extends BLonComponent
{
  public BPseudoNV(int snvtIndex, BLonNvDirection direction)
  {
    if (snvtIndex != 128) return;
    add("currentState", BLonEnum.make(BLonOccupancyEnum.make(0)));
    add("nextState", BLonEnum.make(BLonOccupancyEnum.make(0)));
    add("timeToNextState", BLonFloat.make(0));
  }

  public BLonData copyData() { return getData(); }

  /** Sets each data element from data. */
  public void updateData(BLonData data, boolean propagate)
  {
    SlotCursor c = data.getSlots();
    while (c.next(BLonPrimitive.class)) set(c.slot().getName(), data.get(c.slot().asProperty()));
  }
}
