// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Clock
{
  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r ->
  {
    Thread t = new Thread(r, "Clock");
    t.setDaemon(true);
    return t;
  });

  public static long millis() { return System.currentTimeMillis(); }

  /** Invokes action on component every period, on the timer thread, until the ticket is cancelled. */
  public static Ticket schedulePeriodically(BComponent component, BRelTime period, Action action, BValue arg)
  {
    return new Ticket(TIMER.scheduleAtFixedRate(() ->
    {
      try { component.invoke(action, arg, null); }
      catch (RuntimeException e) { Logger.getLogger("sys.clock").log(Level.WARNING, action.getName() + " failed", e); }
    }, period.getMillis(), period.getMillis(), TimeUnit.MILLISECONDS));
  }

  public static final class Ticket
  {
    private final ScheduledFuture<?> future;
    Ticket(ScheduledFuture<?> future) { this.future = future; }
    public void cancel() { future.cancel(false); }
  }
}
