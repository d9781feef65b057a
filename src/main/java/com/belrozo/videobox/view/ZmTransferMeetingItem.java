/*
 * Holds one meeting on another device that can be joined or switched to: topic, device id and
 * name, resource id, resource type, org number and a set of allowed actions. The isSupport queries
 * need both a valid item, meaning non-empty resource and device ids, and the matching
 * SupportAction flag. The do methods pass the ids through StringUtils.safeString to
 * CalendarFeatureUtil. clone is shallow, so a copy shares the same SupportAction, and equality
 * ignores the org number and the actions.
 */
package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.Objects;

import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.StringUtils;

public class ZmTransferMeetingItem implements Cloneable, Serializable {
    @Nullable
    protected String mTopic;
    @Nullable
    protected String mDeviceId;
    @Nullable
    protected String mDeviceName;
    @Nullable
    protected String mResId;
    @NonNull
    protected final SupportAction mSupportAction = new SupportAction();

    /**
     * The resource type stays 0 until setmResourceType is called.
     */
    protected int mResourceType = 0;

    /**
     * The org number is left out of equals, hashCode and toString.
     */
    protected long mOrgNum;

    @Nullable
    @Override
    public ZmTransferMeetingItem clone() {
        try {
            // Object.clone copies each field as a reference, and because the class implements
            // Cloneable the call is allowed; any exception is reported and the method returns
            // null.
            return (ZmTransferMeetingItem) super.clone();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return null;
    }

    public void doConnectAsCompanionMode(@Nullable FragmentManager fragmentManager) {
        // No support check happens here, so the caller must test isSupportCompanionMode first if
        // it should.
        CalendarFeatureUtil.connectCompanionMode(StringUtils.safeString(mResId),
                StringUtils.safeString(mDeviceId), fragmentManager);
    }

    public void doSwitch(@Nullable FragmentManager fragmentManager) {
        // Like the companion call, this passes safe-string ids and does not check isSupportSwitch.
        CalendarFeatureUtil.switchMeeting(StringUtils.safeString(mResId), StringUtils.safeString(mDeviceId), fragmentManager);
    }

    /**
     * The body is empty, so calling it does nothing even when isSupportSwitchToMyDevice is true.
     */
    public void doSwitchToMyDevice(@Nullable FragmentManager fragmentManager) {
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        // Because getClass is compared, a subclass instance never equals a base instance, even
        // with the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ZmTransferMeetingItem that = (ZmTransferMeetingItem) o;
        // mOrgNum and mSupportAction are left out, so two items that differ only there are equal;
        // hashCode hashes the same five fields, which keeps it consistent with equals.
        return mResourceType == that.mResourceType
                && Objects.equals(mTopic, that.mTopic)
                && Objects.equals(mDeviceId, that.mDeviceId)
                && Objects.equals(mDeviceName, that.mDeviceName)
                && Objects.equals(mResId, that.mResId);
    }

    /**
     * getOrgNum and getmOrgNum return the same field.
     */
    public long getOrgNum() {
        return mOrgNum;
    }

    @NonNull
    public SupportAction getSupportAction() {
        return mSupportAction;
    }

    @Nullable
    public String getmDeviceId() {
        return mDeviceId;
    }

    @NonNull
    public String getmDeviceName() {
        // Unlike getmDeviceId, this passes the value through StringUtils.safeString.
        return StringUtils.safeString(mDeviceName);
    }

    public long getmOrgNum() {
        return mOrgNum;
    }

    @Nullable
    public String getmResId() {
        return mResId;
    }

    public int getmResourceType() {
        return mResourceType;
    }

    @NonNull
    public String getmTopic() {
        return StringUtils.safeString(mTopic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTopic, mDeviceId, mDeviceName, mResId, mResourceType);
    }

    public boolean isSupportCompanionMode() {
        // Each support query needs both isValidate and its flag. For example, companion mode set
        // to true with an empty mResId still gives false.
        return isValidate() && SupportAction.isCompanionModeSupported(mSupportAction);
    }

    public boolean isSupportSwitch() {
        return isValidate() && SupportAction.isSwitchSupported(mSupportAction);
    }

    public boolean isSupportSwitchToMyDevice() {
        return isValidate() && SupportAction.isSwitchToMyDeviceSupported(mSupportAction);
    }

    public boolean isValidate() {
        // Both mResId and mDeviceId must pass StringUtils.isEmpty as non-empty, while topic and
        // name are not checked.
        return !StringUtils.isEmpty(mResId) && !StringUtils.isEmpty(mDeviceId);
    }

    public void setOrgNum(long orgNum) {
        mOrgNum = orgNum;
    }

    public void setmDeviceId(@Nullable String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setmDeviceName(@Nullable String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public void setmResId(@Nullable String mResId) {
        this.mResId = mResId;
    }

    public void setmResourceType(int mResourceType) {
        this.mResourceType = mResourceType;
    }

    public void setmTopic(@Nullable String mTopic) {
        this.mTopic = mTopic;
    }

    @NonNull
    @Override
    public String toString() {
        // The text includes mSupportAction through its own toString but leaves out mOrgNum.
        return "ZmTransferMeetingItem{"
                + "mTopic='" + mTopic + '\''
                + ", mDeviceId='" + mDeviceId + '\''
                + ", mDeviceName='" + mDeviceName + '\''
                + ", mResId='" + mResId + '\''
                + ", mSupportAction=" + mSupportAction
                + ", mResourceType=" + mResourceType
                + '}';
    }

    /**
     * Holds the three action flags, all false until set, and is Serializable so it is saved along
     * with the item.
     */
    public static class SupportAction implements Serializable {
        private boolean isSupportCompanionMode = false;
        private boolean isSupportSwitch = false;
        private boolean isSupportSwitchToMyDevice = false;

        /**
         * These static readers access the field directly, so the action passed in must not be
         * null.
         */
        public static boolean isCompanionModeSupported(SupportAction action) {
            return action.isSupportCompanionMode;
        }

        public static boolean isSwitchSupported(SupportAction action) {
            return action.isSupportSwitch;
        }

        public static boolean isSwitchToMyDeviceSupported(SupportAction action) {
            return action.isSupportSwitchToMyDevice;
        }

        /**
         * Returns true when at least one of the three flags is set.
         */
        public boolean hasSupportAction() {
            return isSupportCompanionMode || isSupportSwitch || isSupportSwitchToMyDevice;
        }

        public void setSupportCompanionMode(boolean isSupportCompanionMode) {
            this.isSupportCompanionMode = isSupportCompanionMode;
        }

        public void setSupportSwitch(boolean supportSwitch) {
            isSupportSwitch = supportSwitch;
        }

        public void setSupportSwitchToMyDevice(boolean supportSwitchToMyDevice) {
            isSupportSwitchToMyDevice = supportSwitchToMyDevice;
        }

        /**
         * Copies all three flags from the given action, leaving two separate objects with equal
         * values.
         */
        public void sync(@NonNull SupportAction action) {
            isSupportCompanionMode = action.isSupportCompanionMode;
            isSupportSwitch = action.isSupportSwitch;
            isSupportSwitchToMyDevice = action.isSupportSwitchToMyDevice;
        }

        @NonNull
        @Override
        public String toString() {
            return "SupportAction{" +
                    "isSupportCompanionMode=" + isSupportCompanionMode +
                    ", isSupportSwitch=" + isSupportSwitch +
                    ", isSupportSwitchToMyDevice=" + isSupportSwitchToMyDevice +
                    '}';
        }
    }
}
