// Stand-in for the balance tool's API (not the real one), written from this module's callers.
package com.honeywellVenomTools.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.baja.sys.BComponent;

public final class VenomUtil
{
  /** Every descendant of root that is an instance of cls; null when none. */
  public static BComponent[] findAssignableChildComponents(BComponent root, Class cls)
  {
    List<BComponent> found = find(root, cls::isInstance, new ArrayList<BComponent>());
    return found.isEmpty() ? null : found.toArray(new BComponent[0]);
  }

  /** Every descendant of root whose type is, or extends, typeSpec ("module:Name"). */
  public static BComponent[] findChildComponents(BComponent root, String typeSpec)
  {
    return find(root, c -> c.getType().is(typeSpec), new ArrayList<BComponent>()).toArray(new BComponent[0]);
  }

  private static List<BComponent> find(BComponent root, Predicate<BComponent> test, List<BComponent> found)
  {
    for (BComponent c : root.getChildComponents())
    {
      if (test.test(c)) found.add(c);
      find(c, test, found);
    }
    return found;
  }
}
