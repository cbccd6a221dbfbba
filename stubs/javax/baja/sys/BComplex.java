// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Slots: each static Property or Action field of the class and its superclasses is a frozen slot
 * named after its field, and each instance holds its own copy of each property's default.
 * Dynamic properties follow the frozen ones in slot order.
 */
public abstract class BComplex extends BValue implements Cloneable
{
  private static final Map<Class<?>, List<Slot>> FROZEN = new ConcurrentHashMap<Class<?>, List<Slot>>();

  Map<Property, BValue> values = new LinkedHashMap<Property, BValue>();
  private BComplex parent;
  private String name;

  protected BComplex()
  {
    for (Slot s : frozenSlots(getClass()))
      if (s instanceof Property) put((Property)s, copy(((Property)s).defaultValue));
  }

  static List<Slot> frozenSlots(Class<?> cls)
  {
    List<Slot> slots = FROZEN.get(cls);
    if (slots != null) return slots;
    slots = cls == BComplex.class ? new ArrayList<Slot>() : new ArrayList<Slot>(frozenSlots(cls.getSuperclass()));
    try
    {
      for (Field f : cls.getDeclaredFields())
        if (Modifier.isStatic(f.getModifiers()) && Slot.class.isAssignableFrom(f.getType()))
        {
          f.setAccessible(true);
          Slot s = (Slot)f.get(null);
          s.name = f.getName();
          slots.add(s);
        }
    }
    catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    FROZEN.put(cls, slots);
    return slots;
  }

  /**
   * Flags and facets are dropped in this stub, unlike Niagara, whose Property keeps both and
   * reports them through getFlags and getFacets.
   */
  protected static Property newProperty(int flags, BValue defaultValue, BFacets facets) { return new Property(null, defaultValue); }
  protected static Property newProperty(int flags, boolean defaultValue, BFacets facets) { return newProperty(flags, BBoolean.make(defaultValue), facets); }
  protected static Property newProperty(int flags, int defaultValue, BFacets facets) { return newProperty(flags, BInteger.make(defaultValue), facets); }
  /**
   * Flags and the argument default are dropped in this stub, whereas a Niagara Action keeps them.
   */
  protected static Action newAction(int flags, BValue argDefault) { return new Action(); }

  private static BValue copy(BValue v) { return v == null ? null : v.newCopy(); }

  void put(Property p, BValue v)
  {
    if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).name = p.name; }
    values.put(p, v);
  }

  public BValue get(Property p) { return values.get(p); }
  public BValue get(String name) { Property p = getProperty(name); return p == null ? null : values.get(p); }
  public Property getProperty(String name)
  {
    for (Property p : values.keySet()) if (p.name.equals(name)) return p;
    return null;
  }
  public SlotCursor getSlots() { return new SlotCursor(values); }

  public void set(Property p, BValue v) { set(p, v, null); }
  public void set(Property p, BValue v, Context cx) { put(p, v); changed(p, cx); }
  public void set(String name, BValue v) { set(getProperty(name), v); }
  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public int getInt(Property p) { return ((BInteger)get(p)).getInt(); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }

  /** Called after every set. */
  public void changed(Property p, Context cx) {}

  public BComplex getParent() { return parent; }
  public BComponent getParentComponent()
  {
    BComplex p = parent;
    while (p != null && !(p instanceof BComponent)) p = p.parent;
    return (BComponent)p;
  }
  public String getName() { return name; }
  /**
   * Gives the bare slot name in this stub, unlike Niagara, which can give a translated display
   * name from the lexicon.
   */
  public String getDisplayName(Context cx) { return name; }

  /** A deep copy with no parent. */
  public BValue newCopy()
  {
    try
    {
      BComplex c = (BComplex)clone();
      c.parent = null;
      c.values = new LinkedHashMap<Property, BValue>();
      for (Map.Entry<Property, BValue> e : values.entrySet()) c.put(e.getKey(), copy(e.getValue()));
      return c;
    }
    catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
  }

  /** Copies every property of from into the property of the same name, adding those missing. */
  public void copyFrom(BComplex from)
  {
    for (Map.Entry<Property, BValue> e : from.values.entrySet())
    {
      Property p = getProperty(e.getKey().name);
      put(p == null ? e.getKey() : p, copy(e.getValue()));
    }
  }

  public String toString()
  {
    StringBuilder s = new StringBuilder();
    for (Map.Entry<Property, BValue> e : values.entrySet())
      s.append(s.length() == 0 ? "{" : ", ").append(e.getKey().name).append('=').append(e.getValue());
    return s.length() == 0 ? "{}" : s.append('}').toString();
  }
}
