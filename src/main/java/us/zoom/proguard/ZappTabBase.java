package us.zoom.proguard;

import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * An AicUIContext for a screen that is only a named tab: it has no chat, arguments or visible
 * messages. A subclass names its tab by overriding one of the name methods; they fall through to
 * one another (getCurrentTab, getTabId, getTabKey, getContextName, getAicContextName,
 * getModuleName), so the one it overrides answers getCurrentTab. The load hook works the same way.
 */
public abstract class ZappTabBase implements AicUIContext {

    @NonNull
    @Override
    public String getCurrentTab() {
        return getTabId();
    }

    @NonNull
    public String getTabId() {
        return getTabKey();
    }

    @NonNull
    public String getTabKey() {
        return getContextName();
    }

    @NonNull
    public String getContextName() {
        return getAicContextName();
    }

    @NonNull
    public String getAicContextName() {
        return getModuleName();
    }

    @NonNull
    public String getModuleName() {
        return "";
    }

    @Nullable
    @Override
    public CommonTransmitData getCommonTransmitData() {
        return null;
    }

    @Nullable
    @Override
    public BaseBundle getAppArgs() {
        return null;
    }

    @Nullable
    @Override
    public JSONObject getVisibleMessages() {
        return null;
    }

    @Nullable
    @Override
    public ChatMessageCallbacks getChatMessageCallbacks() {
        return null;
    }

    /**
     * The panel's web app finished loading and can take this context's data; the hook falls
     * through onRegistered to onAicUiAttached, so a subclass overrides whichever it names.
     */
    @Override
    public void onAppLoadFinished() {
        onRegistered();
    }

    public void onRegistered() {
        onAicUiAttached();
    }

    public void onAicUiAttached() {
    }
}
