package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.model.ZmMainboardType;

/**
 * The apps service's ZmModule for one mainboard: builds the process's ZappModule when the mainboard initializes it,
 * makes itself the one ZappFragmentMapper hands out, and passes feature toggles on to the module.
 */
public abstract class ZappModuleManager extends ZmModule {

    @Nullable
    private ZappModule mModule;

    protected ZappModuleManager(@NonNull String name, @NonNull ZmMainboardType mainboardType) {
        super(name, mainboardType);
    }

    @Nullable
    protected abstract ZappModule createZappModule();

    @Override
    public void initialize() {
        super.initialize();
        if (mModule == null) {
            mModule = createZappModule();
        }
        ZappFragmentMapper.setModuleManager(this);
    }

    @Override
    public void unInitialize() {
        if (mModule != null) {
            mModule.unInitialize();
            mModule = null;
        }
        ZappFragmentMapper.clearModuleManager(this);
        super.unInitialize();
    }

    @Nullable
    public ZappModule getModule() {
        return mModule;
    }

    public void setFeatureEnabled(int feature, boolean isOn) {
        if (mModule != null) {
            mModule.setFeatureEnabled(feature, isOn);
        }
    }
}
