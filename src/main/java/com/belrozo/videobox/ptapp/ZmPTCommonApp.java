package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.List;

/**
 * The common services of the PT app in the native core: notification and promotion settings, feature support, tracking, downloads and feedback issues. Calls answer defaults until the mainboard's native library is loaded.
 */
public class ZmPTCommonApp {
    private static final String TAG = "ZmPTCommonApp";

    public void setMobilePushNotificationOption(@Nullable String key, boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setMobilePushNotificationOptionImpl(key, enabled);
    }

    public boolean isClientPromotionNotificationSettingEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isClientPromotionNotificationSettingEnabledImpl();
    }

    public boolean isOtherClientPromotionNotificationSettingEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isOtherClientPromotionNotificationSettingEnabledImpl();
    }

    public boolean isZCCVideoMeetingInProgress() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isZCCVideoMeetingInProgressImpl();
    }

    public boolean isSupportFace2FaceMeeting() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSupportFace2FaceMeetingImpl();
    }

    public boolean isDeviceSupportHDVideo() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isDeviceSupportHDVideoImpl();
    }

    public boolean hasMessenger() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return hasMessengerImpl();
    }

    public boolean isZoomWebService(@Nullable String url) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isZoomWebServiceImpl(url);
    }

    @Nullable
    public String getOpenSourceUrl(@Nullable String clientInfo, @Nullable String flavor) {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        return getOpenSourceUrlImpl(clientInfo, flavor);
    }

    public void trackingMessageInvitees(long meetingNo, @Nullable String channelId) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        trackingMessageInviteesImpl(meetingNo, channelId);
    }

    public void trackingClientInteract(int event, int feature, @Nullable String source, int location, int action, long meetingNo, long activeMeetingNo, @Nullable String extra) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        trackingClientInteractImpl(event, feature, source, location, action, meetingNo, activeMeetingNo, extra);
    }

    public void refreshLoggedDeviceList() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        refreshLoggedDeviceListImpl();
    }

    /** The devices the account is signed in on, as the core last fetched them (refreshLoggedDeviceList). */
    @Nullable
    public PTAppProtos.UserLoginDeviceItemListProto getUserLoginDeviceList() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        byte[] data = getUserLoginDeviceListImpl();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PTAppProtos.UserLoginDeviceItemListProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getUserLoginDeviceList: cannot parse the native reply");
            return null;
        }
    }

    @Nullable
    public PTAppProtos.FeedbackIssuesProto queryFeedbackIssues() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        byte[] data = queryFeedbackIssuesImpl();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PTAppProtos.FeedbackIssuesProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "queryFeedbackIssues: cannot parse the native reply");
            return null;
        }
    }

    /**
     * The feature (a key of {@link #queryFeedbackIssues}) a product of the problem report's product page stands for,
     * by the product's name on that page; -1 when the core reports no such product.
     */
    public int getFeedbackProductFeature(@Nullable String product) {
        if (!MainboardGate.isLoaded()) {
            return -1;
        }
        return getFeedbackProductFeatureImpl(product);
    }

    /**
     * Sends the problem report of the diagnostics page: the product's feature and the problem's type (as the product
     * and problem pages answer them), the support ticket id, the user's description, when the problem happened, whether
     * the app's logs go with it, and the attached photos' paths. False when it could not be sent.
     */
    public boolean sendProblemReport(int feature, int reasonType, @Nullable String ticketId, @Nullable String brief,
            long crashTime, boolean sendLog, @Nullable List<String> photos) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return sendProblemReportImpl(feature, reasonType, ticketId, brief, crashTime, sendLog, photos);
    }

    /**
     * Uploads the app's logs with the send-log form's details: the user's e-mail address, the support ticket id, when
     * the problem happened and the user's description. False when they could not be sent.
     */
    public boolean sendLogByServer(@Nullable String email, @Nullable String ticketId, long crashTime,
            @Nullable String brief) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return sendLogByServerImpl(email, ticketId, crashTime, brief);
    }

    /** Sends the user's feedback text; false when it could not be sent. */
    public boolean sendFeedback(@Nullable String feedback) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return sendFeedbackImpl(feedback);
    }

    public void requestMobileMarketingBanner() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        requestMobileMarketingBannerImpl();
    }

    /** Tells the web the user closed the marketing banner (its notice id and type), so it stays away for a while. */
    public void closeMarketNoticeBannerInfo(@Nullable String noticeId, int noticeType) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        closeMarketNoticeBannerInfoImpl(noticeId, noticeType);
    }

    @Nullable
    public String downloadFileByUrl(@Nullable String url, @Nullable String savePath, boolean overwrite, boolean unzip) {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        return downloadFileByUrlImpl(url, savePath, overwrite, unzip);
    }

    public void cancelRequest(@Nullable String requestId, int type) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        cancelRequestImpl(requestId, type);
    }

    private native void setMobilePushNotificationOptionImpl(String key, boolean enabled);
    private native boolean isClientPromotionNotificationSettingEnabledImpl();
    private native boolean isOtherClientPromotionNotificationSettingEnabledImpl();
    private native boolean isZCCVideoMeetingInProgressImpl();
    private native boolean isSupportFace2FaceMeetingImpl();
    private native boolean isDeviceSupportHDVideoImpl();
    private native boolean hasMessengerImpl();
    private native boolean isZoomWebServiceImpl(String url);
    private native String getOpenSourceUrlImpl(String clientInfo, String flavor);
    private native void trackingMessageInviteesImpl(long meetingNo, String channelId);
    private native void trackingClientInteractImpl(int event, int feature, String source, int location, int action, long meetingNo, long activeMeetingNo, String extra);
    private native void refreshLoggedDeviceListImpl();
    private native byte[] getUserLoginDeviceListImpl();
    private native byte[] queryFeedbackIssuesImpl();
    private native int getFeedbackProductFeatureImpl(String product);
    private native boolean sendProblemReportImpl(int feature, int reasonType, String ticketId, String brief,
            long crashTime, boolean sendLog, List<String> photos);
    private native void requestMobileMarketingBannerImpl();
    private native void closeMarketNoticeBannerInfoImpl(String noticeId, int noticeType);
    private native boolean sendLogByServerImpl(String email, String ticketId, long crashTime, String brief);
    private native boolean sendFeedbackImpl(String feedback);
    private native String downloadFileByUrlImpl(String url, String savePath, boolean overwrite, boolean unzip);
    private native void cancelRequestImpl(String requestId, int type);
}
