/*
 * Declares the chat-side service for the AI companion feature. It offers an enablement flag, a
 * page launcher, registration of a UI context and of config callbacks, and notifications pushed in
 * from chat events. It extends both IZmService and AppBridgeActionHandler, so one object fills
 * both roles.
 */
package us.zoom.module.api.bridge.aic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.AicConfigCallback;
import us.zoom.proguard.AicUIContext;
import us.zoom.proguard.AppBridgeActionHandler;
import us.zoom.proguard.CommonTransmitData;

public interface IChatAicService extends IZmService, AppBridgeActionHandler {

    boolean isAicPlusEnabled();

    void registerAicUIContext(@NonNull AicUIContext aicUIContext);

    /**
     * Takes no argument, unlike unregisterAicConfigCallback, so it undoes registerAicUIContext
     * without naming a context.
     */
    void unregisterAicUIContext();

    void showAicPlusPage(@NonNull FragmentActivity activity);

    void onAICompanionConfigUpdate();

    void notifyTabChanged();

    void notifyCommonTransmit(@NonNull String payload);

    void notifyZPNSMessage(@Nullable String url);

    void notifyOpenChatSession(@Nullable String sessionId, @Nullable String chKey, int from);

    void registerAicConfigCallback(@NonNull AicConfigCallback callback);

    void unregisterAicConfigCallback(@NonNull AicConfigCallback callback);

    /**
     * Overload of the String version above that takes a nullable CommonTransmitData instead.
     */
    void notifyCommonTransmit(@Nullable CommonTransmitData data);

    void notifyContactAicEvent(@Nullable String eventName, @Nullable String data);
}
