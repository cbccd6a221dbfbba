// Stand-in for the host station's lonworks driver (not the real one), written from this module's callers.
package javax.baja.lonworks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.lonworks.enums.BLonNodeState;

/** The device on the wire behind a BLonDevice: its node state and the bytes of each NV by index. */
public class LonFieldNode
{
  public volatile BLonNodeState state = BLonNodeState.configOnline;
  public final Map<Integer, byte[]> nvs = new ConcurrentHashMap<Integer, byte[]>();
}
