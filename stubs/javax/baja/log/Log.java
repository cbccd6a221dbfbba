// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.log;

import java.util.logging.Logger;

/** Hands on to java.util.logging under the same name. */
public final class Log
{
  private final Logger logger;
  private Log(String name) { logger = Logger.getLogger(name); }
  public static Log getLog(String name) { return new Log(name); }
  public void error(String msg) { logger.severe(msg); }
  public void warning(String msg) { logger.warning(msg); }
  public void trace(String msg) { logger.finest(msg); }
}
