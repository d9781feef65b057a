package us.zoom.proguard;

import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * The screen the AI Companion panel was opened from: its tab, the chat it shows, its arguments and
 * visible messages, and how to open a chat from it. The panel asks the registered context.
 */
public interface AicUIContext {

    @NonNull
    String getCurrentTab();

    @Nullable
    CommonTransmitData getCommonTransmitData();

    @Nullable
    BaseBundle getAppArgs();

    @Nullable
    JSONObject getVisibleMessages();

    @Nullable
    ChatMessageCallbacks getChatMessageCallbacks();

    /** The panel's web app finished loading. */
    void onAppLoadFinished();
}
