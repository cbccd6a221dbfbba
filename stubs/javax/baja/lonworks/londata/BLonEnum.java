// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.londata;

import java.nio.ByteBuffer;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;

/** A 1-byte enum element, sent as its ordinal. */
public final class BLonEnum extends BLonPrimitive
{
  private final BEnum value;
  private BLonEnum(BEnum value) { this.value = value; }
  public static BLonEnum make(BEnum value) { return new BLonEnum(value); }

  public BEnum getEnum() { return value; }
  public double getDataAsDouble() { return value.getOrdinal(); }
  public BLonPrimitive makeFromDouble(double v) { return make(BDynamicEnum.make((int)v)); }
  public void encode(ByteBuffer bytes) { bytes.put((byte)value.getOrdinal()); }
  public BLonPrimitive decode(ByteBuffer bytes) { return makeFromDouble(bytes.get() & 0xFF); }
  public String toString() { return value.toString(); }
}
