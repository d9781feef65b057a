package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** One or more values kept under one key of a route table, in the order they were added. */
public class MultiValue<T> implements Iterable<T> {

    @NonNull
    private final List<T> values = new ArrayList<>(1);

    public MultiValue(@NonNull T first) {
        values.add(first);
    }

    public void add(@NonNull T value) {
        values.add(value);
    }

    @NonNull
    public T getFirst() {
        return values.get(0);
    }

    public int size() {
        return values.size();
    }

    @NonNull
    public List<T> getValues() {
        return values;
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return values.iterator();
    }
}
