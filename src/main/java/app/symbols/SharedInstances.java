/*
 * Holds a singleton self and one SharedRegistry, both created eagerly at class initialization.
 */
package app.symbols;

public final class SharedInstances {
    public static final SharedInstances self = new SharedInstances();
    public static final SharedRegistry defaultRegistry = new SharedRegistry();
}
