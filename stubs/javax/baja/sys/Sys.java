// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import javax.baja.util.Version;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Sys
{
  private static final Map<URL, Element> MODULES = new HashMap<URL, Element>();

  /** The class's Type; where its classpath root holds META-INF/module.xml, the class must be declared there. */
  public static Type loadType(Class cls) { return typeOf(cls, true); }

  public static BModule getModuleForClass(Class cls) { return new BModule(); }

  static synchronized Type typeOf(Class<?> cls, boolean declaredOnly)
  {
    URL root = cls.getProtectionDomain().getCodeSource().getLocation();
    if (!MODULES.containsKey(root)) MODULES.put(root, readModule(root));
    Element module = MODULES.get(root);
    if (module != null)
    {
      NodeList types = module.getElementsByTagName("type");
      for (int i = 0; i < types.getLength(); i++)
      {
        Element t = (Element)types.item(i);
        if (t.getAttribute("class").equals(cls.getName())) return new Type(module.getAttribute("name") + ':' + t.getAttribute("name"), cls);
      }
      if (declaredOnly) throw new IllegalStateException(cls.getName() + " is not declared in " + root + "META-INF/module.xml");
    }
    String pkg = cls.getName().substring(0, cls.getName().lastIndexOf('.'));
    return new Type(pkg.substring(pkg.lastIndexOf('.') + 1) + ':' + cls.getSimpleName().replaceFirst("^B", ""), cls);
  }

  /** The root's META-INF/module.xml, or null when it has none. */
  private static Element readModule(URL root)
  {
    URL xml = new URLClassLoader(new URL[] { root }, null).findResource("META-INF/module.xml");
    try { return xml == null ? null : DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.toString()).getDocumentElement(); }
    catch (Exception e) { throw new IllegalStateException("cannot read " + xml, e); }
  }

  /** The module of a host class: the stand-in host's own version. */
  public static final class BModule
  {
    public Version getVendorVersion() { return new Version(3, 8); }
  }
}
