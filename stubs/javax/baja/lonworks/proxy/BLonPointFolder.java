// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.proxy;

import javax.baja.sys.BComponent;

public class BLonPointFolder extends BComponent {}
