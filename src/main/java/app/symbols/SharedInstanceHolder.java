package app.symbols;

public interface SharedInstanceHolder {
    static SharedRegistry createInstance() {
        // Touches RegistryHolder so it is initialized before the registry is returned.
        RegistryHolder.instance.getClass();
        return SharedInstances.defaultRegistry;
    }
    /**
     * Set once when the interface initializes, and always holds SharedInstances.defaultRegistry.
     */
    static final SharedRegistry instance = createInstance();
    
}
