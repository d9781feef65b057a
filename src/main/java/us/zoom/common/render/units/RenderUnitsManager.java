package us.zoom.common.render.units;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.proguard.Logger2;

/**
 * The render units of the process that hold a native renderer (a unit joins on init and leaves on
 * release), so the meeting's teardown can free them all.
 */
public final class RenderUnitsManager {
    private static final String TAG = "RenderUnitsManager";
    private static final RenderUnitsManager INSTANCE = new RenderUnitsManager();

    private final Set<ZmBaseRenderUnit> units = new LinkedHashSet<>();

    private RenderUnitsManager() {
    }

    @NonNull
    public static RenderUnitsManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(@NonNull ZmBaseRenderUnit unit) {
        units.add(unit);
    }

    synchronized void remove(@NonNull ZmBaseRenderUnit unit) {
        units.remove(unit);
    }

    @NonNull
    private synchronized List<ZmBaseRenderUnit> snapshot() {
        return new ArrayList<>(units);
    }

    /**
     * Before the conference reloads: every unit stops and frees its renderer's GL resources; the
     * units stay and draw again once restarted.
     */
    public void release() {
        List<ZmBaseRenderUnit> list = snapshot();
        Logger2.info(TAG, "release, units=" + list.size());
        for (ZmBaseRenderUnit unit : list) {
            unit.stopRunning(true);
            unit.releaseRes();
        }
    }

    /** When the meeting ends: every unit is released (its renderer destroyed). */
    public void releaseAll() {
        List<ZmBaseRenderUnit> list = snapshot();
        Logger2.info(TAG, "releaseAll, units=" + list.size());
        for (ZmBaseRenderUnit unit : list) {
            unit.release();
        }
        synchronized (this) {
            units.clear();
        }
    }
}
