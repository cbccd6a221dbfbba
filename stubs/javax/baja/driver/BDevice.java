// Stand-in for the host station's baja API (not the real one), written from this module's callers.
package javax.baja.driver;

import javax.baja.sys.BComponent;

public abstract class BDevice extends BComponent {}
