// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public final class Property extends Slot
{
  final BValue defaultValue;
  Property(String name, BValue defaultValue) { super(name); this.defaultValue = defaultValue; }
}
