package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.ZmModules;

/** The meeting process's apps module manager: its apps module is the side car module. */
public class ZmVideoModule extends ZappModuleManager {

    public ZmVideoModule() {
        super(ZmModules.MODULE_ZAPP_INTERNAL.name(), ZmMainboardType.zVideoApp);
    }

    @Override
    @NonNull
    protected ZappModule createZappModule() {
        return new SideCarModule();
    }
}
