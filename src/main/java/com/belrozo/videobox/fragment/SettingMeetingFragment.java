package com.belrozo.videobox.fragment;

import android.view.View;

import com.belrozo.videobox.fragment.tablet.ZmBaseSettingMeetingFragment;

/**
 * Phone form of the meeting settings page, opened in SimpleActivity by
 * {@link ZmBaseSettingMeetingFragment#show}. The drive-mode row is a phone setting and is shown here.
 */
public class SettingMeetingFragment extends ZmBaseSettingMeetingFragment {

    @Override
    public void onViewInflated() {
        if (driveModeView != null) {
            driveModeView.setVisibility(View.VISIBLE);
        }
    }
}
