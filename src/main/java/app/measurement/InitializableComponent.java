/*
 * Base for job-owned components that must be initialized once before use; construction counts the
 * component on its job.
 */
package app.measurement;

import app.component.BaseComponent2;

// Base for components requiring initialization
public abstract class InitializableComponent extends BaseComponent2 {

    public boolean initialized;

    public InitializableComponent(Job job) {
        super(job);
        ((Job) this.owner).componentCount++;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * The flag and the job's counter change only when onInitialize returns false; a true result
     * leaves the component uninitialized, so initialize may be called again.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!onInitialize()) {
            Job job = (Job) this.owner;
            job.initializedComponentCount.incrementAndGet();
            this.initialized = true;
        }
    }

    public abstract boolean onInitialize();
}
