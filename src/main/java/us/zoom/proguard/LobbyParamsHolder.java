package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * The payloads of the apps-internal messages (ZmZappMsgType) for the events lobby and the meeting's side car:
 * what opens a lobby, what opens or refreshes the side car, and the side car's CTA, document and speaker rows.
 */
public final class LobbyParamsHolder {

    private LobbyParamsHolder() {
    }

    /** A lobby to open (OPEN_LOBBY_CONTEXT): its app, page and where it is shown. */
    public static class LobbyParams {
        /** Shown on the IM (main) screen as a page of its own. */
        public static final int PAGE_IM = 1;
        /** Shown in a SimpleActivity over the current screen. */
        public static final int PAGE_SIMPLE_ACTIVITY = 2;

        @Nullable
        private final String appId;
        @Nullable
        private final String title;
        @Nullable
        private final String targetUrl;
        private final long appFeatureOptions;
        @Nullable
        private final String trackingId;
        private final int pageType;
        private final boolean reload;

        public LobbyParams(@Nullable String appId, @Nullable String title, @Nullable String targetUrl,
                long appFeatureOptions, @Nullable String trackingId, int pageType, boolean reload) {
            this.appId = appId;
            this.title = title;
            this.targetUrl = targetUrl;
            this.appFeatureOptions = appFeatureOptions;
            this.trackingId = trackingId;
            this.pageType = pageType;
            this.reload = reload;
        }

        @Nullable
        public String getAppId() {
            return appId;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getTargetUrl() {
            return targetUrl;
        }

        public long getAppFeatureOptions() {
            return appFeatureOptions;
        }

        @Nullable
        public String getTrackingId() {
            return trackingId;
        }

        public boolean isIMPage() {
            return pageType == PAGE_IM;
        }

        public boolean isSimpleActivityPage() {
            return pageType == PAGE_SIMPLE_ACTIVITY;
        }

        /** Load the page again even when this lobby's page is the one shown. */
        public boolean shouldReload() {
            return reload;
        }
    }

    /** Opens the side car page (OPEN_SIDECAR_CONTEXT) in the fragment manager with the page arguments. */
    public static class SidecarOpenData {
        @Nullable
        private final FragmentManager fragmentManager;
        @Nullable
        private final Bundle bundle;

        public SidecarOpenData(@Nullable FragmentManager fragmentManager, @Nullable Bundle bundle) {
            this.fragmentManager = fragmentManager;
            this.bundle = bundle;
        }

        @Nullable
        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        @Nullable
        public Bundle getBundle() {
            return bundle;
        }
    }

    /** The side car page URL the meeting got for an app (REFRESH_SIDECAR_URL); type: which page (CTA, resources). */
    public static class SidecarUrlData {
        @Nullable
        private final String appId;
        @Nullable
        private final String url;
        private final int type;

        public SidecarUrlData(@Nullable String appId, @Nullable String url, int type) {
            this.appId = appId;
            this.url = url;
            this.type = type;
        }

        @Nullable
        public String getAppId() {
            return appId;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }

    /** A CTA's more-menu action (UPDATE_CTA_STATUS_MORE_ACTION): 1 create, 2 edit, 3 delete. */
    public static class CtaMoreActionData {
        @Nullable
        private final String id;
        private final int type;

        public CtaMoreActionData(@Nullable String id, int type) {
            this.id = id;
            this.type = type;
        }

        @Nullable
        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }

    /** A document's status change (ON_DOCUMENTS_CHANGE); action as SidecarJson.parseDocumentStatus numbers it. */
    public static class DocumentsChangeData {
        @Nullable
        private final String id;
        private final int action;

        public DocumentsChangeData(@Nullable String id, int action) {
            this.id = id;
            this.action = action;
        }

        @Nullable
        public String getId() {
            return id;
        }

        public int getAction() {
            return action;
        }
    }

    /** A speaker's change (ON_SPEAKER_CHANGE); action as SidecarJson.parseCtaType numbers it. */
    public static class SpeakersChangeData {
        @Nullable
        private final String id;
        private final int action;

        public SpeakersChangeData(@Nullable String id, int action) {
            this.id = id;
            this.action = action;
        }

        @Nullable
        public String getId() {
            return id;
        }

        public int getAction() {
            return action;
        }
    }

    /** A side car document's download progress (ON_DOCUMENTS_DOWNLOADING_STATUS_UPDATE). */
    public static class DocumentDownloadStatusData {
        @Nullable
        private final String requestId;
        private final int status;
        private final long progress;
        @Nullable
        private final String path;
        private final long total;

        public DocumentDownloadStatusData(@Nullable String requestId, int status, long progress,
                @Nullable String path, long total) {
            this.requestId = requestId;
            this.status = status;
            this.progress = progress;
            this.path = path;
            this.total = total;
        }

        @Nullable
        public String getRequestId() {
            return requestId;
        }

        public int getStatus() {
            return status;
        }

        public long getProgress() {
            return progress;
        }

        @Nullable
        public String getPath() {
            return path;
        }

        public long getTotal() {
            return total;
        }
    }

    /** An active CTA of the side car, as the meeting lists it. */
    public static class CtaItem {
        @Nullable
        private String id;
        @Nullable
        private String name;

        @Nullable
        public String getId() {
            return id;
        }

        public void setId(@Nullable String id) {
            this.id = id;
        }

        @Nullable
        public String getName() {
            return name;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }
    }

    /** A document the side car shows. */
    public static class DocumentItem {
        @Nullable
        private String id;

        @Nullable
        public String getId() {
            return id;
        }

        public void setId(@Nullable String id) {
            this.id = id;
        }
    }

    /** A speaker the side car shows. */
    public static class SpeakerItem {
        @Nullable
        private String id;

        @Nullable
        public String getId() {
            return id;
        }

        public void setId(@Nullable String id) {
            this.id = id;
        }
    }
}
