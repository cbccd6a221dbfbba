// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks;

public class LonException extends Exception
{
  public LonException(String msg) { super(msg); }
}
