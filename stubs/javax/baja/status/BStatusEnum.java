// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.status;

import javax.baja.sys.BEnum;
import javax.baja.sys.BValue;

/** An enum value with status ok. */
public final class BStatusEnum extends BValue
{
  private final BEnum value;
  public BStatusEnum(BEnum value) { this.value = value; }
  public BEnum getValue() { return value; }
  public BEnum getEnum() { return value; }
}
