/*
 * Host apps subclass this abstract base to supply the conference UI provider and its teardown, a
 * notification built from a string, and the test for which intents belong to a hybrid conference.
 * It re-declares those base hooks as abstract, so every concrete subclass must implement them.
 */
package us.zoom.hybridsdk.host.export;

import android.app.Notification;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUIProvider;
import us.zoom.hybridsdk.host.internal.service.HybridSDKConfServiceBase;

@Keep
public abstract class HybridSDKConfService extends HybridSDKConfServiceBase {
    @Override
    @NonNull
    public abstract IZMHybridSDKHostConfUIProvider createConfUIProvider();

    @Override
    public abstract void destroyConfUIProvider();

    @Override
    @NonNull
    public abstract Notification createNotification(String str);

    @Override
    public abstract boolean isHybridConfIntent(@NonNull Intent intent);

    /**
     * Both requirement checks report false unless a subclass overrides them.
     */
    @Override
    public boolean checkAudioRequired() {
        return false;
    }

    @Override
    public boolean checkVideoRequired() {
        return false;
    }
}
