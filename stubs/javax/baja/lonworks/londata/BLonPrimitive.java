// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.londata;

import java.nio.ByteBuffer;

import javax.baja.sys.BValue;

/** An immutable data element of a Lon NV. */
public abstract class BLonPrimitive extends BValue
{
  public abstract double getDataAsDouble();
  public abstract BLonPrimitive makeFromDouble(double v);
  public BLonPrimitive makeFromDouble(double v, BLonElementQualifiers qualifiers) { return makeFromDouble(v); }

  /** Puts this element's network bytes. */
  public abstract void encode(ByteBuffer bytes);
  /** An element of this kind read from the network bytes. */
  public abstract BLonPrimitive decode(ByteBuffer bytes);
}
