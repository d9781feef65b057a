package properties;

import kotlin.reflect.KProperty;

public interface WritableProperty extends ReadableProperty {
    /**
     * Stores value as the given property of obj.
     */
    void setValue(Object obj, KProperty iStorage, Object value);
}
