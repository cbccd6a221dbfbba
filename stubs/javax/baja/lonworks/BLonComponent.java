// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;

/** Lon data whose elements are its own BLonPrimitive property slots, sent in slot order, big-endian. */
public abstract class BLonComponent extends BComponent
{
  /** A copy of the data elements. */
  public BLonData getData()
  {
    BLonData data = new BLonData();
    SlotCursor c = getSlots();
    while (c.next(BLonPrimitive.class)) data.add(c.slot().getName(), get(c.slot().asProperty()));
    return data;
  }

  public byte[] toNetBytes()
  {
    ByteBuffer bytes = ByteBuffer.allocate(256);
    SlotCursor c = getSlots();
    while (c.next(BLonPrimitive.class)) ((BLonPrimitive)get(c.slot().asProperty())).encode(bytes);
    return Arrays.copyOf(bytes.array(), bytes.position());
  }

  public void fromNetBytes(byte[] netBytes)
  {
    ByteBuffer bytes = ByteBuffer.wrap(netBytes);
    SlotCursor c = getSlots();
    while (c.next(BLonPrimitive.class))
    {
      Property p = c.slot().asProperty();
      set(p, ((BLonPrimitive)get(p)).decode(bytes));
    }
  }
}
