package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Null-safe checks on collections, maps and arrays. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(@Nullable Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(@Nullable Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(@Nullable Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean hasItems(@Nullable Collection<?> c) {
        return !isEmpty(c);
    }

    /** The ids as a set for lookups; empty for null. */
    @NonNull
    public static <T> Set<T> toIdCollection(@Nullable Collection<? extends T> ids) {
        return ids == null ? new HashSet<>() : new HashSet<>(ids);
    }

    /** first followed by the items of rest that are not already in, in order; null entries are skipped. */
    @NonNull
    public static <T> List<T> union(@Nullable T first, @Nullable Collection<? extends T> rest) {
        LinkedHashSet<T> set = new LinkedHashSet<>();
        if (first != null) {
            set.add(first);
        }
        if (rest != null) {
            for (T t : rest) {
                if (t != null) {
                    set.add(t);
                }
            }
        }
        return new ArrayList<>(set);
    }

    /**
     * Sorts the ranges by start and joins the ones that overlap or touch, so the result is ordered
     * and disjoint. A joined range keeps the tag of its first part.
     */
    @NonNull
    public static List<Range> mergeRanges(@Nullable Collection<Range> ranges) {
        List<Range> sorted = new ArrayList<>();
        if (ranges == null) {
            return sorted;
        }
        for (Range r : ranges) {
            if (r != null) {
                sorted.add(r);
            }
        }
        Collections.sort(sorted, (x, y) -> Integer.compare(x.start, y.start));
        List<Range> merged = new ArrayList<>();
        for (Range r : sorted) {
            Range last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (last != null && r.start <= last.end) {
                merged.set(merged.size() - 1, new Range(last.start, Math.max(last.end, r.end), last.tag));
            } else {
                merged.add(r);
            }
        }
        return merged;
    }

    /** A [start, end) span of text with an optional tag. */
    public static class Range {
        public final int start;
        public final int end;
        @Nullable
        public final Object tag;

        public Range(int start, int end, @Nullable Object tag) {
            this.start = start;
            this.end = end;
            this.tag = tag;
        }
    }
}
