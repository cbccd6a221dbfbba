// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.control;

/** A read-only numeric point. */
public class BNumericPoint extends BControlPoint
{
  public boolean isWritablePoint() { return false; }
}
