/*
 * Supplies a fresh ArrayList with initial capacity 16 on every get call.
 */
package common.pool;

import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;

public final class ArrayListFactory implements Supplier {
    @Override
    public final Object get() {
        return new ArrayList<>(16);
    }
}
