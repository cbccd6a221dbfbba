// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

/** A duration in milliseconds. */
public final class BRelTime extends BValue
{
  private final long millis;
  private BRelTime(long millis) { this.millis = millis; }
  public static BRelTime make(long millis) { return new BRelTime(millis); }
  public long getMillis() { return millis; }
}
