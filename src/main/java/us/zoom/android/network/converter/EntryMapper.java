package us.zoom.android.network.converter;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Maps a map entry with one of the MapConverter.EntryFormatter functions chosen by {@code kind}.
 */
public final class EntryMapper implements Function1 {
    public final int kind;

    public EntryMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // The argument must be a Map.Entry or this throws ClassCastException. Kind 0 picks
        // describeEntry and any other kind picks encodeEntry.
        Map.Entry entry = (Map.Entry) arg;
        switch (kind) {
            case 0:
                return MapConverter.EntryFormatter.describeEntry(entry);
            default:
                return MapConverter.EntryFormatter.encodeEntry(entry);
        }
    }
}
