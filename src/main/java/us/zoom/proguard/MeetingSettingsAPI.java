package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The in-meeting settings page's conference side (Java: its callers read the getters as properties). */
public interface MeetingSettingsAPI {
    @NonNull
    ShowMyVideoState getShowMyVideoState();

    int getCurAudioProfileType();

    boolean isRoomIconSettingsEnabled();

    boolean isZoomRoomSettingsSectionVisible();

    boolean isPAIEnabled();

    void setMicrophoneModes(int mode);

    void notifyAnnotationState();

    void onMeetingShowTimeStateChanged();

    void onMeetingControlsStateChanged();

    /** The "show my video" option: shown, changeable, on. */
    final class ShowMyVideoState {
        private final boolean visible;
        private final boolean enabled;
        private final boolean checked;

        public ShowMyVideoState(boolean visible, boolean enabled, boolean checked) {
            this.visible = visible;
            this.enabled = enabled;
            this.checked = checked;
        }

        /** The option is shown. */
        public boolean isAvailable() {
            return visible;
        }

        /** The user can change it. */
        public boolean isEditable() {
            return enabled;
        }

        /** The user's video is shown to themself. */
        public boolean isShowMyVideo() {
            return checked;
        }
    }
}
