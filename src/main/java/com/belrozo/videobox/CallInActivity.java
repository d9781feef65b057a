/*
 * Builds the whole dial-in page once in onCreate and keeps no state afterwards. The meeting ID
 * comes from ConfMeetingUtil. The numbers come from the default conference context's meeting item,
 * one inflated row per call-in country. Each row's click handler captures its own country, so
 * tapping it dials that country's number.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmCallinInfoBinding;
import us.zoom.videomeetings.databinding.ZmCallinNumberBinding;

/**
 * The meeting's dial-in page: the meeting ID and the numbers to call into the main meeting's audio (the meeting
 * item's call-in countries); tapping a number opens the phone's dialer with it.
 */
public class CallInActivity extends ZMActivity {

    public static void show(@NonNull ZMActivity activity, int requestCode) {
        ActivityLauncher.startActivityForResult(activity, new Intent(activity, CallInActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmCallinInfoBinding binding = ZmCallinInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(v -> finish());
        binding.txtDialNumberTitle.setText(R.string.zm_btn_dial_in);
        // The row is inflated with attachToRoot false and added to panelMeetingInfo explicitly on
        // the following lines.
        ZmCallinNumberBinding meetingId = ZmCallinNumberBinding.inflate(getLayoutInflater(), binding.panelMeetingInfo, false);
        meetingId.txtCallinNumber.setText(getString(R.string.zm_lbl_meeting_id) + " " + ConfMeetingUtil.getMeetingId());
        binding.panelMeetingInfo.addView(meetingId.getRoot());
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        MeetingInfoProtos.MeetingInfoProto item = context == null ? null : context.getMeetingItem();
        // Without a default context or meeting item, the page shows only the meeting ID row and an
        // empty number list.
        if (item == null) {
            return;
        }
        for (MeetingInfoProtos.CountryCode country : item.getEnhancedCallinCountryCodesList()) {
            ZmCallinNumberBinding row = ZmCallinNumberBinding.inflate(getLayoutInflater(), binding.dialNumberList, false);
            // The row shows the display number, but the click dials getNumber, so the shown text
            // and the dialed value can differ.
            row.txtCallinNumber.setText(country.getName() + " " + country.getDisplaynumber());
            row.getRoot().setOnClickListener(v ->
                    ActivityLauncher.startActivity(this, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + country.getNumber()))));
            binding.dialNumberList.addView(row.getRoot());
        }
    }
}
