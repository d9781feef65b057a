/*
 * Row view that shows a participant's local time, or hides itself when that time is unknown.
 * setUserNode stores the node id and name and refreshes at once. updateLocalTime asks
 * ZmPListMultiInstHelper for the string for the stored id, then sets visibility, text and
 * accessibility text. While attached to a window, the inner LocalTimeCallback is registered with
 * the participant-list universal UI. Each onLocalTimeUpdate reruns the same refresh, so the view
 * follows later changes without being rebound.
 */
package us.zoom.plist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UniversalUISinkObserver;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public class ZmLocalTimeView extends LinearLayout {
    @Nullable
    ZMCommonTextView timeText;
    @Nullable
    View localTimeLayout;

    /**
     * Stays 0 until setUserNode is called, so a refresh before that queries the helper with node
     * id 0.
     */
    private long userNodeId = 0;
    @Nullable
    private String userName = "";
    /**
     * One callback object per view, so the same instance is passed to observe and to unobserve.
     */
    @NonNull
    private final LocalTimeCallback localTimeCallback = new LocalTimeCallback();

    public ZmLocalTimeView(Context context) {
        super(context);
        initViews(context);
    }

    public ZmLocalTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZmLocalTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ZmLocalTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * All four constructors end here; the layout is inflated as children of this LinearLayout
     * before the two views are looked up.
     */
    private void initViews(Context context) {
        inflate(getContext(), AppResources.layout.zm_plist_item_local_time, this);
        localTimeLayout = findViewById(AppResources.ids.llLocalTime);
        timeText = (ZMCommonTextView) findViewById(AppResources.ids.txtLocalTime);
    }

    public void setUserNode(long userNodeId, @Nullable String name) {
        Logger2.debug("ZmLocalTimeView", ",setUserNodeId userNodeId ="+userNodeId + ",name=="+name);
        this.userNodeId = userNodeId;
        this.userName = name;
        // Refreshing right away means a reused row drops the previous user's time without waiting
        // for the next update event.
        updateLocalTime();
    }

    private void updateLocalTime() {
        Logger2.debug("ZmLocalTimeView", ",updateLocalTime userNodeId ="+userNodeId);
        // Without the container view nothing is changed, not even the text.
        if (localTimeLayout != null) {
            String localTime = ZmPListMultiInstHelper.getInstance().getLocalTimeString(userNodeId);
            Logger2.debug("ZmLocalTimeView", ",updateLocalTime localTime =" + localTime);
            // "-1" means the user's local time is not available
            if (StringUtils.isEmpty(localTime) || "-1".equals(localTime)) {
                // An empty result hides the row exactly like the "-1" marker.
                localTimeLayout.setVisibility(GONE);
            } else {
                localTimeLayout.setVisibility(VISIBLE);
                if (timeText != null) {
                    timeText.setText(localTime);
                    // The content description fills a format resource with the time, so screen
                    // readers hear a full phrase rather than the bare time.
                    timeText.setContentDescription(getContext().getString(AppResources.string.zm_ax_meeting_render_local_time_1049316, localTime));
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.debug("ZmLocalTimeView", " onAttachedToWindow");
        // Subscribing on attach and unsubscribing on detach pairs each registration with one
        // removal; a detached row receives no updates.
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().getPListUniversalUI().observe(localTimeCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug("ZmLocalTimeView", " onDetachedFromWindow");
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().getPListUniversalUI().unobserve(localTimeCallback);
    }

    /**
     * Forwards local-time change events to the enclosing view; the private constructor means only
     * ZmLocalTimeView creates it.
     */
    public class LocalTimeCallback implements UniversalUISinkObserver {
        private LocalTimeCallback() {
        }

        @Override
        public void onLocalTimeUpdate() {
            Logger2.debug("ZmLocalTimeView", ",PListUniversalUICallback OnLocalTimeUpdate");
            // Uses the node id from the latest setUserNode call.
            updateLocalTime();
        }
    }
}
