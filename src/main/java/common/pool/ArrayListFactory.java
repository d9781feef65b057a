package common.pool;

import common.function.ObjectFactory;

import java.util.ArrayList;

public final class ArrayListFactory implements ObjectFactory {
    @Override
    public final Object get() {
        // Each call returns a new, empty list with room for 16 elements before it has to grow.
        return new ArrayList<>(16);
    }
}
