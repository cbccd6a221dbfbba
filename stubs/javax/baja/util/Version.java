// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.util;

public final class Version
{
  private final int major, minor;
  public Version(int major, int minor) { this.major = major; this.minor = minor; }
  public int major() { return major; }
  public int minor() { return minor; }
}
