package us.zoom.proguard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.videomeetings.R;

/**
 * The meeting title of a top bar: the meeting's topic or number (ConfMeetingUtil.getMeetingTopbarTitle) and the mark that
 * part of the meeting's data is not encrypted (ConfMeetingOptions.hasUnencryptedData).
 */
public class MeetingTitleHelper {
    @Nullable
    private ViewGroup titleView;
    @Nullable
    private TextView titleText;
    @Nullable
    private ImageView unencryptedIcon;
    @NonNull
    private final Runnable unencryptedRefresh = () -> refresh(false, true);

    public void bindTitleView(@NonNull ViewGroup view) {
        titleView = view;
        titleText = view.findViewById(R.id.txtMeetingNumber);
        unencryptedIcon = view.findViewById(R.id.encryption);
    }

    /** Shows the title again (title) and/or the unencrypted-data mark (unencryptedData). */
    public void refresh(boolean title, boolean unencryptedData) {
        if (title && titleText != null) {
            titleText.setText(ConfMeetingUtil.getMeetingTopbarTitle(titleText.getContext()));
        }
        if (unencryptedData && unencryptedIcon != null) {
            ZmMeetingSDKMgr sdk = ZmMeetingSDKMgr.INSTANCE;
            boolean hasUnencrypted = sdk.getNativeBridge().getConfMeetingOptions()
                    .hasUnencryptedData(sdk.getConfig().getConfContext().getCurrentConfInstInfo());
            if (hasUnencrypted) {
                unencryptedIcon.setImageResource(R.drawable.ic_status_unencrypted);
            }
            unencryptedIcon.setVisibility(hasUnencrypted ? View.VISIBLE : View.GONE);
        }
    }

    /** The unencrypted data changed: the mark is refreshed once the title view's queued work has run. */
    public void postRefreshUnencryptedData() {
        if (titleView != null) {
            titleView.removeCallbacks(unencryptedRefresh);
            titleView.post(unencryptedRefresh);
        }
    }

    public void release() {
        if (titleView != null) {
            titleView.removeCallbacks(unencryptedRefresh);
        }
        titleView = null;
        titleText = null;
        unencryptedIcon = null;
    }
}
