/*
 * Gives components built from a ServiceContext typed access to its store, notification and
 * registry services, each read from the shared context and passed through
 * ServiceContext.checkComponent before being returned.
 */
package app.measurement;

import app.component.BaseComponent2;

// Base component receiving ServiceContext
public abstract class ComponentBase extends BaseComponent2 {

    public final ServiceContext env;

    /**
     * The context's job becomes the parent's owner, so a null context fails here with a
     * NullPointerException.
     */
    public ComponentBase(ServiceContext serviceContext) {
        super(serviceContext.job);
        this.env = serviceContext;
    }

    public final Store getStore() {
        Store store = this.env.store;
        ServiceContext.checkComponent(store);
        return store;
    }

    public final Notification2 getService() {
        Notification2 notification = this.env.notification;
        ServiceContext.checkComponent(notification);
        return notification;
    }

    public final Registry getRegistry() {
        Registry registry = this.env.registry;
        ServiceContext.checkComponent(registry);
        return registry;
    }
}
