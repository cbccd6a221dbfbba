// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

/** A point in time, in milliseconds since the epoch. */
public final class BAbsTime extends BValue
{
  private final long millis;
  private BAbsTime(long millis) { this.millis = millis; }
  public static BAbsTime make(long millis) { return new BAbsTime(millis); }
  public long getMillis() { return millis; }
}
