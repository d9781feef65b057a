package properties;

import helpers.CatchHelper;

public interface WritableProperty extends ReadableProperty {
    /**
     * Stores value for obj, using the same helper type that getValue takes.
     */
    void setValue(Object obj, CatchHelper iStorage, Object value);
}
