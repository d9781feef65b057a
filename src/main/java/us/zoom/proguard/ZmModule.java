package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;

/** A feature module created by an IZmService for one mainboard. */
public abstract class ZmModule {

    @NonNull
    protected final String mName;
    @NonNull
    protected final ZmMainboardType mMainboardType;

    protected ZmModule(@NonNull String name, @NonNull ZmMainboardType mainboardType) {
        mName = name;
        mMainboardType = mainboardType;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    @NonNull
    public ZmMainboardType getMainboardType() {
        return mMainboardType;
    }

    /** Called once the mainboard is ready. */
    public void initialize() {
    }

    /** Called when the mainboard goes away. */
    public void unInitialize() {
    }

    public <T> void onMessageReceived(@NonNull MessageEvent<T> msg) {
    }
}
