// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public final class Type
{
  private final String name;
  private final Class<?> cls;
  Type(String name, Class<?> cls) { this.name = name; this.cls = cls; }

  /** True when this type is, or extends, the type named "module:Name". */
  public boolean is(String typeSpec)
  {
    for (Class<?> c = cls; BObject.class.isAssignableFrom(c); c = c.getSuperclass())
      if (Sys.typeOf(c, false).name.equals(typeSpec)) return true;
    return false;
  }
  public String toString() { return name; }
}
