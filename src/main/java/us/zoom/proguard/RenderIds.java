package us.zoom.proguard;

import java.util.concurrent.atomic.AtomicInteger;

/** Ids of the renderers of the process, each new one the next number (from 1). */
public final class RenderIds {
    private static final AtomicInteger LAST = new AtomicInteger();

    private RenderIds() {
    }

    public static int next() {
        return LAST.incrementAndGet();
    }
}
