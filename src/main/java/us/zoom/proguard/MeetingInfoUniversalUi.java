/*
 * Nine getters return the meeting info panel's data as ConfAppProtos messages, and five of them
 * take the ConfInstInfo to read. The two void methods pass on taps of the panel's enable-setting
 * and authentication buttons.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmMeetingInfoUniversalUiNative answers for the rest of the app; it is the one implementation.
 */
public interface MeetingInfoUniversalUi {
    /**
     * A non-null ConfInstInfo is required here and by the other four getters that take one.
     */
    ConfAppProtos.UuiMeetingLinkInfoProto getMeetingLinkInfo(@NonNull ConfInstInfo confInstInfo);

    ConfAppProtos.UuiMeetingConnectionInfoProto getMeetingConnectionInfo();

    ConfAppProtos.UuiMeetingPasswordInfoProto getMeetingPasswordInfo();

    ConfAppProtos.UuiMeetingBasicInfoProto getMeetingBasicInfo();

    ConfAppProtos.UuiMeetingAuthenticationInfoProto getMeetingAuthenticationInfo();

    void onEnableSettingClicked();

    void onAuthBtnClicked();

    ConfAppProtos.UuiMeetingBottomBtnsInfoProto getMeetingBottomButtonsInfo(@NonNull ConfInstInfo confInstInfo);

    ConfAppProtos.UuiMeetingUnencryptionDetailInfoProto getMeetingUnencryptionDetailInfo(@NonNull ConfInstInfo confInstInfo);

    ConfAppProtos.UuiMeetingEncryptionInfoProto getMeetingEncryptionInfo(@NonNull ConfInstInfo confInstInfo);

    ConfAppProtos.UuiMeetingEncryptionDetailInfoProto getMeetingEncryptionDetailInfo(@NonNull ConfInstInfo confInstInfo);
}
