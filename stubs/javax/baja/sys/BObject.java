// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public abstract class BObject
{
  public Type getType() { return Sys.typeOf(getClass(), false); }
}
