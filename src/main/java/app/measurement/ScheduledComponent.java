/*
 * Like InitializableComponent but tied to a ServiceContext: construction bumps the context's
 * component count and initialize bumps its initialized count.
 */
package app.measurement;

// Base for ServiceContext components requiring initialization
public abstract class ScheduledComponent extends ComponentBase {

    public boolean initialized;

    public ScheduledComponent(ServiceContext serviceContext) {
        super(serviceContext);
        this.env.componentCount++;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The result of onInitialize is ignored, so the component is marked initialized once this
        // returns without throwing.
        onInitialize();
        this.env.initializedComponentCount++;
        this.initialized = true;
    }

    public abstract boolean onInitialize();
}
