package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.api.bridge.aic.IChatAicService;

/** The chat AI service as a screen registers its AI context with it; not supported without the service. */
public class AicUiContext {

    @Nullable
    private IChatAicService getService() {
        return ServiceLocator2.getInstance().getService(IChatAicService.class);
    }

    public boolean isSupported() {
        return getService() != null;
    }

    public void registerAicUIContext(@NonNull AicUIContext context) {
        IChatAicService service = getService();
        if (service != null) {
            service.registerAicUIContext(context);
        }
    }

    public void unregisterAicUIContext() {
        IChatAicService service = getService();
        if (service != null) {
            service.unregisterAicUIContext();
        }
    }
}
