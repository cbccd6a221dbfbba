// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

/** A value of a slot; simple values are immutable, so a copy is the value itself. */
public abstract class BValue extends BObject
{
  public BValue newCopy() { return this; }
  public BValue newCopy(boolean exact) { return newCopy(); }
}
