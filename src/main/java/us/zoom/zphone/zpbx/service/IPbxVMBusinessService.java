/*
 * Declares the voicemail service contract for PBX chat sessions. Most members take a nullable
 * session id. They cover enable checks, setting up and releasing per-session voicemail resources,
 * stopping playback, and building voicemail card views for a host activity. Several methods expose
 * media, add, delete, enable and telemetry events as Kotlin flows. Every flow and view getter is
 * marked nullable, so callers must handle a null result.
 */
package us.zoom.zphone.zpbx.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import us.zoom.proguard.IBaseService;

public interface IPbxVMBusinessService extends IBaseService {
    boolean isVoiceMailEnabled();
    boolean isSipPhoneEnabled();
    void initVMResource(@Nullable Context ctx, @Nullable String sessionId);
    void releaseVMResource(@Nullable String sessionId);
    void stopPlayVoicemail(@Nullable String sessionId);
    /**
     * The flow types are raw, so collectors must cast the emitted values themselves.
     */
    @Nullable
    StateFlow getVoicemailMediaStateFlow(@Nullable String sessionId);
    @Nullable
    SharedFlow getOnVoicemailAddFlow(@Nullable String sessionId);
    @Nullable
    SharedFlow getPBXFunctionEnableFlow();
    @Nullable
    SharedFlow getOnDeleteSharedFlow(@Nullable String sessionId);
    @Nullable
    SharedFlow getVoicemailEnableFlow(@Nullable String sessionId);
    @Nullable
    SharedFlow getTelemetryEventFlow(@Nullable String sessionId);
    void onVoicemailCardViewDismissed(@Nullable String sessionId, @Nullable String messageId, @NonNull View targetView);
    @Nullable
    View obtainCardView(@Nullable String sessionId, @Nullable Activity hostActivity, @Nullable String messageId);
    @Nullable
    View obtainLoadingCardView(@Nullable String sessionId, @Nullable Activity hostActivity);
    @Nullable
    Object getChatVMManagerBySessionId(@Nullable String sessionId);
    boolean queryVoiceMailItem(@Nullable String sessionId);
}
