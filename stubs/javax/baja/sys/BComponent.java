// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BComponent extends BComplex
{
  private boolean running;
  private boolean subscribed;

  /** Adds a dynamic property; refuses a taken name and a parent that the child finds illegal. */
  public Property add(String name, BValue value)
  {
    if (getProperty(name) != null) throw new IllegalArgumentException("slot " + name + " already exists on " + getName());
    if (value instanceof BComponent && !((BComponent)value).isParentLegal(this))
      throw new IllegalArgumentException(value.getClass().getSimpleName() + " may not be added under " + getClass().getSimpleName());
    Property p = new Property(name, value);
    put(p, value);
    if (running && value instanceof BComponent)
    {
      try { ((BComponent)value).startTree(); }
      catch (Exception e) { throw new IllegalStateException(e); }
    }
    return p;
  }

  /** The children that are instances of cls, in slot order, as an array of cls. */
  public Object[] getChildren(Class cls)
  {
    List<BValue> list = new ArrayList<BValue>();
    for (BValue v : values.values()) if (cls.isInstance(v)) list.add(v);
    return list.toArray((Object[])Array.newInstance(cls, list.size()));
  }
  public BComponent[] getChildComponents() { return (BComponent[])getChildren(BComponent.class); }

  public Action getAction(String name)
  {
    for (Slot s : frozenSlots(getClass())) if (s instanceof Action && s.name.equals(name)) return (Action)s;
    return null;
  }
  public BValue invoke(Action a, BValue arg) { return invoke(a, arg, null); }
  /** Calls the public doXxx method of action xxx, with arg when it takes one. */
  public BValue invoke(Action a, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(a.name.charAt(0)) + a.name.substring(1);
    for (Method m : getClass().getMethods())
    {
      if (!m.getName().equals(name)) continue;
      try { return (BValue)(m.getParameterTypes().length == 0 ? m.invoke(this) : m.invoke(this, arg)); }
      catch (IllegalAccessException e) { throw new IllegalStateException(e); }
      catch (InvocationTargetException e)
      {
        if (e.getCause() instanceof RuntimeException) throw (RuntimeException)e.getCause();
        throw new IllegalStateException(e.getCause());
      }
    }
    throw new IllegalStateException("no method " + name + " on " + getClass().getName());
  }

  public void started() throws Exception {}
  public void stopped() throws Exception {}
  public void atSteadyState() throws Exception {}
  public boolean isRunning() { return running; }

  void startTree() throws Exception
  {
    running = true;
    started();
    for (BComponent c : getChildComponents()) c.startTree();
  }
  void steadyTree() throws Exception
  {
    atSteadyState();
    for (BComponent c : getChildComponents()) c.steadyTree();
  }
  void stopTree() throws Exception
  {
    for (BComponent c : getChildComponents()) c.stopTree();
    stopped();
    running = false;
  }

  public void knobAdded(Knob knob, Context cx) {}
  public void knobRemoved(Knob knob, Context cx) {}
  public boolean isParentLegal(BComponent parent) { return true; }
  public BIcon getIcon() { return null; }

  /** Marks this component, and its descendants to depth, subscribed. */
  public void lease(int depth)
  {
    subscribed = true;
    if (depth > 0) for (BComponent c : getChildComponents()) c.lease(depth - 1);
  }
  public boolean isSubscribed() { return subscribed; }

  public BValue newCopy()
  {
    BComponent c = (BComponent)super.newCopy();
    c.running = false;
    c.subscribed = false;
    return c;
  }
}
