// Stand-in for the host station's baja core (not the real one), written from this module's callers.
package javax.baja.sys;

public class Context {}
