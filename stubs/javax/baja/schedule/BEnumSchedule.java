// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.schedule;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Property;

/** An enum schedule's outputs; the host's schedule engine sets them (here, the host part). */
public class BEnumSchedule extends BComponent
{
  public static final Property out = newProperty(0, new BStatusEnum(BDynamicEnum.make(0)), null);
  public static final Property nextValue = newProperty(0, new BStatusEnum(BDynamicEnum.make(0)), null);
  public static final Property nextTime = newProperty(0, BAbsTime.make(0), null);

  public BStatusEnum getOut() { return (BStatusEnum)get(out); }
  public BStatusEnum getNextValue() { return (BStatusEnum)get(nextValue); }
  public BAbsTime getNextTime() { return (BAbsTime)get(nextTime); }
}
