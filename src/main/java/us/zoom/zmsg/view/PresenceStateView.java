package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import us.zoom.proguard.UserStatus;
import us.zoom.videomeetings.databinding.ZmMmPresenceStateViewBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * A contact's presence: the status badge (available, away, busy, do not disturb, out of office) and
 * its words, which callers read for screen readers and status lines. Nothing shows while the presence
 * is unknown (0, offline).
 */
public class PresenceStateView extends LinearLayout {
    /** Presence values as the messenger reports them (and PresenceFragment sets them). */
    public static final int PRESENCE_OFFLINE = 0;
    public static final int PRESENCE_AWAY = 1;
    public static final int PRESENCE_IN_CALL = 2;
    public static final int PRESENCE_AVAILABLE = 3;
    public static final int PRESENCE_DND = 4;
    public static final int PRESENCE_BUSY = 5;
    public static final int PRESENCE_OUT_OF_OFFICE = 6;

    @Nullable
    private ZmMmPresenceStateViewBinding binding;
    @Nullable
    private ZmBuddyMetaInfo buddyMetaInfo;
    private int presence = PRESENCE_OFFLINE;
    private int presenceStatus = 0;

    public PresenceStateView(Context context) {
        this(context, null);
    }

    public PresenceStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresenceStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** Builds the badge and label once; later calls keep them. */
    public void init() {
        if (binding != null) {
            return;
        }
        binding = ZmMmPresenceStateViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The label is for callers (status lines, screen readers): the badge is what shows.
        binding.txtDeviceType.setVisibility(View.GONE);
        showPresence();
    }

    /** Shows the presence of this contact; a null contact shows nothing. */
    public void setState(@Nullable ZmBuddyMetaInfo buddyMetaInfo) {
        this.buddyMetaInfo = buddyMetaInfo;
        readPresence();
        showPresence();
    }

    /** Shows a presence given by value (for example a phone line's state). */
    public void setPresence(int presence, int presenceStatus) {
        this.buddyMetaInfo = null;
        this.presence = presence;
        this.presenceStatus = presenceStatus;
        showPresence();
    }

    /** Reads the contact's presence again (after a presence change). */
    public void refresh() {
        if (buddyMetaInfo != null) {
            readPresence();
        }
        showPresence();
    }

    /** Forgets the contact and shows nothing. */
    public void reset() {
        buddyMetaInfo = null;
        presence = PRESENCE_OFFLINE;
        presenceStatus = 0;
        showPresence();
    }

    private void readPresence() {
        presence = buddyMetaInfo == null ? PRESENCE_OFFLINE : buddyMetaInfo.getPresence();
        presenceStatus = buddyMetaInfo == null ? 0 : buddyMetaInfo.getPresenceStatus();
    }

    public int getPresence() {
        return presence;
    }

    public int getPresenceStatus() {
        return presenceStatus;
    }

    /** The badge and words for a presence value. */
    public static UserStatus toUserStatus(int presence) {
        switch (presence) {
            case PRESENCE_AWAY:
                return UserStatus.Away.INSTANCE;
            case PRESENCE_IN_CALL:
            case PRESENCE_BUSY:
                return UserStatus.Busy.INSTANCE;
            case PRESENCE_AVAILABLE:
                return UserStatus.Available.INSTANCE;
            case PRESENCE_DND:
                return UserStatus.DoNotDisturb.INSTANCE;
            case PRESENCE_OUT_OF_OFFICE:
                return UserStatus.OutOfOffice.INSTANCE;
            default:
                return UserStatus.None.INSTANCE;
        }
    }

    private void showPresence() {
        if (binding == null) {
            return;
        }
        UserStatus status = toUserStatus(presence);
        String text = getPresenceDisplayString();
        if (status.getIconRes() == 0) {
            binding.imgPresences.setImageDrawable(null);
            binding.imgPresences.setVisibility(View.GONE);
        } else {
            binding.imgPresences.setImageResource(status.getIconRes());
            binding.imgPresences.setVisibility(View.VISIBLE);
        }
        binding.imgPresences.setContentDescription(text);
        binding.txtDeviceType.setText(text);
    }

    /** The presence in words ("Available", "Away"...); empty while it is unknown. */
    public String getPresenceDisplayString() {
        int res = toUserStatus(presence).getDescriptionRes();
        return res == 0 ? "" : getContext().getString(res);
    }

    /** What a screen reader says for the badge; null while nothing shows. */
    @Nullable
    public CharSequence getPresenceDescription() {
        String text = getPresenceDisplayString();
        return text.isEmpty() ? null : text;
    }

    /** The label's text (the presence in words). */
    @Nullable
    public CharSequence getTxtDeviceTypeText() {
        return binding == null ? null : binding.txtDeviceType.getText();
    }
}
