package us.zoom.hybridsdk.host.api;

import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.MessageRouter;

/**
 * Host-side conference manager, kept by the shrinker. The helper getters never return null, while
 * the UI provider and the render container may be null.
 */
@Keep
public interface IZMHybridSDKHostConfMgr {
    /**
     * Leave conference;
     */
    void leaveHybridConference(boolean isImmediately);

    /**
     * Get conf ui message router
     */
    @NonNull MessageRouter getUIMessageRouter();

    /**
     * add conf ui sink in Host to get conf callbacks
     * @param sink conf attendee change message sink in Host side
     */
    void addConfUISink(@NonNull IZMHybridSDKHostConfUISink sink);

    /**
     * remove conf ui sink in Host
     * @param sink conf attendee change message sink in Host side
     */
    void removeConfUISink(@NonNull IZMHybridSDKHostConfUISink sink);

    /**
     * Get video helper
     * @return {@link IZMHybridSDKHostConfVideoHelper} video management helper
     */
    @NonNull IZMHybridSDKHostConfVideoHelper getVideoHelper();
    
    /**
     * Get Render helper
     * @return {@link IZMHybridSDKHostConfRenderHelper} Render management helper
     */
    @NonNull IZMHybridSDKHostConfRenderHelper getRenderHelper();

    /**
     * Get user manager helper
     * @return {@link IZMHybridSDKHostConfUserHelper} user management helper
     */
    @NonNull IZMHybridSDKHostConfUserHelper getUserHelper();

    /**
     * Get share manager helper
     * @return {@link IZMHybridSDKHostConfShareHelper} share management helper
     */
    @NonNull IZMHybridSDKHostConfShareHelper getShareHelper();

    /**
     * Get audio helper
     * @return {@link IZMHybridSDKHostConfAudioHelper} audio management helper
     */
    @NonNull IZMHybridSDKHostConfAudioHelper getAudioHelper();

    /**
     * May return null, so callers must check it before use.
     */
    @Nullable IZMHybridSDKHostConfUIProvider getConfUIProvider();

    /**
     * attach the container used for rendering video views.
     * @param renderContainer render container
     */
    void attachRenderContainer(@NonNull ViewGroup renderContainer);

    /**
     * detach the current render container.
     */
    void detachRenderContainer();

    /**
     * Holds the container managed by attachRenderContainer and detachRenderContainer. It may be
     * null and must be checked.
     */
    @Nullable ViewGroup getRenderContainer();
}
