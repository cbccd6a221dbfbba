// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

/** An enum value of no fixed range, as a schedule's output carries. */
public final class BDynamicEnum extends BEnum
{
  private BDynamicEnum(int ordinal, String tag) { super(ordinal, tag); }
  public static BDynamicEnum make(int ordinal, String tag) { return new BDynamicEnum(ordinal, tag); }
  public static BDynamicEnum make(int ordinal) { return make(ordinal, Integer.toString(ordinal)); }
}
