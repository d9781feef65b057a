package us.zoom.module.api.meeting;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.LobbyParamsHolder;

/**
 * The meeting process's service for other modules: the meeting screen (its class, toolbar and
 * multitasking sheet), participant-list host actions, the side-car call-to-action and video.
 * Types of the meeting layer are passed as Object.
 */
public interface IZmMeetingService extends IZmService {

    /** The class of the meeting activity. */
    @Nullable
    Class<?> getConfActivityImplClass();

    /** The main meeting view model of the activity (a ZmMainConfViewModel), or null. */
    @Nullable
    Object getMainConfViewModel(@NonNull FragmentActivity activity);

    boolean isToolbarShowing(@Nullable Object mainConfViewModel);

    int getContainerHeight(@NonNull Activity activity);

    boolean isMultitaskShowing();

    void closeMultitaskingBottomSheet();

    void onClickPListClaimHostRoleBtn(boolean isTablet, @NonNull FragmentActivity activity);

    void onClickPListLoginAsHostBtn(boolean isTablet, @NonNull FragmentActivity activity);

    void setPListNewCoHostAbilitiesTipVisibility(boolean visible);

    void docShareSelectContact(@Nullable String argument);

    void openOrCloseVideo(boolean open);

    void writeZappOpenedInfo(@NonNull String appId, @NonNull String appName);

    /** Opens the app on the paired room systems (appType 1: from a meeting); false when the request was not sent. */
    boolean openZoomAppOnZR(@NonNull String appId, @NonNull String appName, int appType, @Nullable String targetUrl,
            boolean isTransfer);

    /** Starts the user's own meeting now from the app's page (the app was kept by writeZappOpenedInfo). */
    void startMeetingForZapp(@NonNull Activity activity, @NonNull String appId);

    void requestSidecarCTAUrl();

    void requestSidecarResourceUrl();

    void doUpdateCTAInfo(@Nullable String ctaId, int type);

    void doUpdateDocumentInfo(@Nullable String documentId, int status);

    void doUpdateSpeakerInfo(@Nullable String speakerId, int type);

    /** The side car's call-to-actions active now (the whole list: each one's id and name). */
    void doUpdateActivateCTAItem(@NonNull List<LobbyParamsHolder.CtaItem> items);

    /** The side car's documents shown now (the whole list of ids). */
    void doUpdateActivateDocumentItems(@NonNull List<LobbyParamsHolder.DocumentItem> items);

    /** The side car's speakers shown now (the whole list of ids). */
    void updateActivateSpeakerItems(@NonNull List<LobbyParamsHolder.SpeakerItem> items);

    void showPermissionDialog(@Nullable String eventType);
}
