package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.ZmModules;

/** The main (PT) process's apps module manager: its apps module holds the events lobby and phone apps. */
public class ZmChatModule extends ZappModuleManager {

    public ZmChatModule() {
        super(ZmModules.MODULE_ZAPP_INTERNAL.name(), ZmMainboardType.zChatApp);
    }

    @Override
    @NonNull
    protected ZappModule createZappModule() {
        return new ZappModuleImpl();
    }
}
