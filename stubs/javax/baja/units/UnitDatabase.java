// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.units;

import java.util.HashMap;
import java.util.Map;

public final class UnitDatabase
{
  private static final Map<String, BUnit> UNITS = new HashMap<String, BUnit>();
  static
  {
    add("null", "none", 1);
    add("minute", "time", 60);
    add("liters per second", "volumetric flow", 0.001);
    add("cubic feet per minute", "volumetric flow", 0.3048 * 0.3048 * 0.3048 / 60);
    add("square meter", "area", 1);
    add("pascal", "pressure", 1);
  }
  private static void add(String name, String quantity, double scale) { UNITS.put(name, new BUnit(name, quantity, scale)); }

  public static BUnit getUnit(String name) { return UNITS.get(name); }
}
