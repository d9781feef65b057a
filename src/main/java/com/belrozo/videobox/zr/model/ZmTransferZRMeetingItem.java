package com.belrozo.videobox.zr.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.view.ZmTransferMeetingItem;

import us.zoom.proguard.StringUtils;

/**
 * A meeting running on the paired room system, as a transfer item: the room's device (id, name, resource) and the
 * room's meeting (topic, number), filled by ZMServiceHubHelper.getTransferZRMeetingItem. Moving the meeting to
 * this device asks the room through the service hub.
 */
public class ZmTransferZRMeetingItem extends ZmTransferMeetingItem {
    @Nullable
    protected String mMeetingNumber;

    @NonNull
    public String getMeetingNumber() {
        return StringUtils.safeString(mMeetingNumber);
    }

    public void setMeetingNumber(@Nullable String meetingNumber) {
        mMeetingNumber = meetingNumber;
    }

    @Override
    public void doSwitchToMyDevice(@Nullable FragmentManager fragmentManager) {
        ZMServiceHubHelper.getInstance().switchMeetingZR2C(mMeetingNumber);
    }
}
