// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks.proxy;

import javax.baja.sys.BComponent;

/** The points of a Lon device. */
public class BLonPointDeviceExt extends BComponent {}
