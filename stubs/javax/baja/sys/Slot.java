// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public class Slot
{
  String name;
  Slot(String name) { this.name = name; }
  public String getName() { return name; }
  public Property asProperty() { return (Property)this; }
}
