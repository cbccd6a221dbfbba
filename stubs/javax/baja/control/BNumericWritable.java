// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.control;

public class BNumericWritable extends BNumericPoint
{
  public boolean isWritablePoint() { return true; }
}
