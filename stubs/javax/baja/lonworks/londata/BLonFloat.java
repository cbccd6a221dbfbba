// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.londata;

import java.nio.ByteBuffer;

/** A 4-byte float element. */
public final class BLonFloat extends BLonPrimitive
{
  private final float value;
  private BLonFloat(float value) { this.value = value; }
  public static BLonFloat make(float value) { return new BLonFloat(value); }

  public double getDataAsDouble() { return value; }
  public BLonPrimitive makeFromDouble(double v) { return make((float)v); }
  public void encode(ByteBuffer bytes) { bytes.putFloat(value); }
  public BLonPrimitive decode(ByteBuffer bytes) { return make(bytes.getFloat()); }
  public String toString() { return Float.toString(value); }
}
