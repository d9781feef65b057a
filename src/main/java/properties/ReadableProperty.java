package properties;

import helpers.CatchHelper;

public interface ReadableProperty {
    /**
     * Reads the value held for obj, using the supplied helper.
     */
    Object getValue(Object obj, CatchHelper iStorage);
}
