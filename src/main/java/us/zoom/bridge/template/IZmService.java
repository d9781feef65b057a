package us.zoom.bridge.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.IBaseService;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ZmModule;

/** A feature module's service: it names its module, creates it per mainboard and receives module messages. */
public interface IZmService extends IBaseService {

    @NonNull
    String getModuleName();

    @Nullable
    ZmModule createModule(@NonNull ZmMainboardType mainboardType);

    <T> void onMessageReceived(@NonNull MessageEvent<T> msg);
}
