/*
 * Captures the records logged under one java.util.logging name as "LEVEL message" strings so tests
 * can assert on them; close detaches the handler from that logger.
 */
package com.tellaDor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Collects what is logged under one name. */
public final class Logs extends Handler
{
  /**
   * Appended in publish order; tests compare it after close, so no later records are added.
   */
  public final List<String> messages = new ArrayList<String>();
  private final Logger logger;

  public Logs(String name)
  {
    logger = Logger.getLogger(name);
    logger.addHandler(this);
  }
  public void publish(LogRecord r) { messages.add(r.getLevel() + " " + r.getMessage()); }
  public void flush() {}
  public void close() { logger.removeHandler(this); }
}
