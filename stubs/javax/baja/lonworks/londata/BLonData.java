// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.londata;

import javax.baja.sys.BComponent;

/** A detached copy of a Lon component's data elements. */
public class BLonData extends BComponent
{
  /** The data elements in slot order; null when there are none. */
  public BLonPrimitive[] getPrimitives()
  {
    BLonPrimitive[] primitives = (BLonPrimitive[])getChildren(BLonPrimitive.class);
    return primitives.length == 0 ? null : primitives;
  }
}
