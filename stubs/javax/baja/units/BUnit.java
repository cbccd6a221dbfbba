// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.units;

import javax.baja.sys.BObject;

/** A unit of one quantity, with its scale to that quantity's base unit. */
public final class BUnit extends BObject
{
  private final String name, quantity;
  private final double scale;
  BUnit(String name, String quantity, double scale) { this.name = name; this.quantity = quantity; this.scale = scale; }

  /** value, in this unit, converted to unit; refuses a unit of another quantity. */
  public double convertTo(BUnit unit, double value)
  {
    if (!quantity.equals(unit.quantity)) throw new IllegalArgumentException("cannot convert " + name + " to " + unit.name);
    return value * scale / unit.scale;
  }
  public String toString() { return name; }
}
