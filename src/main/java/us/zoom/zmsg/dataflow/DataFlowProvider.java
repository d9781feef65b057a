package us.zoom.zmsg.dataflow;

import androidx.annotation.NonNull;

/**
 * Makes a {@link DataFlowHelper}'s rows (I) of its data items (S); K is the type of the data items' keys.
 */
public interface DataFlowProvider<K, S, I> {
    @NonNull
    I createItem(@NonNull S source);
}
