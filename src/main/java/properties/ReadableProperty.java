package properties;

import kotlin.reflect.KProperty;

public interface ReadableProperty {
    /**
     * Reads the value of the given property for obj.
     */
    Object getValue(Object obj, KProperty iStorage);
}
