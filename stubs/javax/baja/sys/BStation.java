// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

/** The root of the component tree. */
public class BStation extends BComponent
{
  /** Runs started() down the tree, then atSteadyState(). */
  public void start() throws Exception
  {
    startTree();
    steadyTree();
  }
  public void stop() throws Exception { stopTree(); }
}
