// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** Walks a snapshot of a complex's properties in slot order. */
public final class SlotCursor
{
  private final Iterator<Map.Entry<Property, BValue>> entries;
  private Property slot;

  SlotCursor(Map<Property, BValue> values) { entries = new ArrayList<Map.Entry<Property, BValue>>(values.entrySet()).iterator(); }

  /** Moves to the next property whose value is an instance of cls. */
  public boolean next(Class cls)
  {
    while (entries.hasNext())
    {
      Map.Entry<Property, BValue> e = entries.next();
      if (cls.isInstance(e.getValue())) { slot = e.getKey(); return true; }
    }
    return false;
  }
  public Slot slot() { return slot; }
}
