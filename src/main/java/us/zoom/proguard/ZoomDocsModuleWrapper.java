package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;

/**
 * The Docs module of one mainboard: it owns that process's Docs bridge, starts it with the module and
 * publishes it to ZoomDocsManager until the module goes away.
 */
public abstract class ZoomDocsModuleWrapper<T extends BaseZoomUiCallback & IZoomDocsCommon> extends MainboardModuleBase {

    public static final String MODULE_NAME = "ZoomDocsModule";

    @NonNull
    protected final T bridge;

    protected ZoomDocsModuleWrapper(@NonNull ZmMainboardType mainboardType, @NonNull T bridge) {
        super(MODULE_NAME, mainboardType);
        this.bridge = bridge;
    }

    @NonNull
    public T getBridge() {
        return bridge;
    }

    @NonNull
    public String getModuleName() {
        return getName();
    }

    @NonNull
    public String getDocsHomeUrl() {
        return bridge.getDocsHomeUrl();
    }

    public boolean isZoomDocsAvailable() {
        return bridge.isZoomDocsAvailable();
    }

    /** Hands the bridge to (true) or takes it from (false) ZoomDocsManager. */
    protected abstract void publish(boolean available);

    @Override
    public void initialize() {
        super.initialize();
        if (!bridge.isInitialized()) {
            bridge.initialize();
        }
        publish(true);
    }

    @Override
    public void unInitialize() {
        publish(false);
        bridge.unInitialize();
        super.unInitialize();
    }
}
