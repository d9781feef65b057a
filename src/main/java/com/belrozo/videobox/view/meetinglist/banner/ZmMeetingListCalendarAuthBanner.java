/*
 * Shows a meeting-list banner about the calendar connection state, picking its message from a
 * two-value style array supplied by the meeting helper. A shared dismissal flag in
 * CalendarDataManager keeps the banner from being refreshed once the user closes it. The connect
 * button opens the current user's calendar connect URL. Every constructor inflates the same layout
 * into this frame, so the child views exist before refreshBanner or onClick run.
 */
package com.belrozo.videobox.view.meetinglist.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.MeetingHelper;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.CalendarDataManager;
import us.zoom.videomeetings.R;

public class ZmMeetingListCalendarAuthBanner extends ZMPrismFrameLayout implements View.OnClickListener {
    private TextView messageView;
    private View dismissButton;


    public ZmMeetingListCalendarAuthBanner(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
    }

    public ZmMeetingListCalendarAuthBanner(Context context, AttributeSet set, int i) {
        super(context, set, i);
        initViews(context);
    }

    public ZmMeetingListCalendarAuthBanner(Context context, AttributeSet set) {
        super(context, set);
        initViews(context);
    }

    public ZmMeetingListCalendarAuthBanner(Context context) {
        super(context);
        initViews(context);
    }


    /**
     * Inflates with attachToRoot true, so the layout's views become children of this banner. The
     * null checks let a layout without either button still inflate without crashing.
     */
    private void initViews(Context ctx) {
        View root = LayoutInflater.from(ctx).inflate(R.layout.zm_schedule_calendar_auth_banner, this, true);
        messageView = root.findViewById(R.id.txtCalAuthExpiredMsg);
        dismissButton = root.findViewById(R.id.btn_dismiss);
        if (dismissButton != null) {
            dismissButton.setOnClickListener(this);
        }
        View connectButton = root.findViewById(R.id.btn_connect);
        if (connectButton != null) {
            connectButton.setOnClickListener(this);
        }
    }

    private String resolveString(@StringRes int strId) {
        return getResources().getString(strId);
    }

    /**
     * Shows the banner with the message matching the calendar banner style, or hides it.
     */
    public void refreshBanner() {
        MeetingHelper meetingHelper = AppHelper.getMeetingHelper();
        if (meetingHelper == null) return;
        // The dismissal flag lives in a shared singleton, so after a dismiss this returns early
        // and leaves the visibility unchanged.
        if (CalendarDataManager.getInstance().isBannerDismissed() || messageView == null) return;
        int[] values = meetingHelper.getCalendarBannerStyle();
        // At least two entries are needed: index 0 is the banner type and index 1 is the style.
        if(values == null || values.length < 2) return;
        int bannerType = values[0];
        int bannerStyle = values[1];
        // Either condition hides the banner. For example, [2, 1] and [3, 0] both end here.
        if( bannerType == 2 || bannerStyle == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // For example, [3, 1] shows the expired message and [6, 1] the policy-changed message.
        // Type 1 and any unlisted type, such as 0 or 7, show the not-configured message.
        if(bannerType == 3) {
            messageView.setText(resolveString(R.string.cal_configure_expired_981625));
        } else if(bannerType==1) {
            messageView.setText(resolveString(R.string.cal_not_configure_when_cal_tab_enable_981625));
        } else if (bannerType==4) {
            messageView.setText(resolveString(R.string.cal_autherror_30096105_account_disabled_981625));
        } else if (bannerType==5) {
            messageView.setText(resolveString(R.string.cal_autherror_30096119_unauthorized_981625));
        } else if (bannerType==6) {
            messageView.setText(resolveString(R.string.cal_autherror_30096110_policy_changed_981625));
        } else {
            messageView.setText(resolveString(R.string.cal_not_configure_when_cal_tab_enable_981625));
        }
    }

    /**
     * Does nothing when there is no signed-in profile or the profile has an empty connect URL.
     */
    private void openConnectPage() {
        PTUserProfile2 profile = SignServiceHelper.getInstance().getCurrentUserProfile();
        if (profile == null) return;
        String link = profile.getCalendarConnectUrl();
        if (StringUtils.isEmpty(link)) return;
        Context context = getContext();
        if(context != null) {
            DisplayUtils.openUrl(context, link);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing hides the view and records the flag, so later refreshBanner calls skip this
        // banner.
        if (v.getId() == R.id.btn_dismiss) {
            setVisibility(GONE);
            CalendarDataManager.getInstance().setBannerDismissed(true);
        } else if (v.getId() == R.id.btn_connect) {
            openConnectPage();
        }
    }
}
