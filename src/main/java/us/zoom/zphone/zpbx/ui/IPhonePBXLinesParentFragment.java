/*
 * Defines the callbacks a parent screen offers to its phone-line views: call events, line and
 * call-id changes, pickup, monitoring, parking and line status. A child that needs a runtime
 * permission passes a UIPermissionRequest to handlePermissionRequest. The request carries a
 * request code plus whichever call, monitor, park or resume parameters that action needs, and it
 * is Serializable so it can be stored in saved state.
 */
package us.zoom.zphone.zpbx.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.proguard.CallPeerParam;

public interface IPhonePBXLinesParentFragment {
    void onCallEvent(@NonNull CallPeerParam callPeerParam);
    void onLineSelected(String lineId);
    void onCallIdChanged(String callId);
    void onPickupCall(String callId);
    void onMonitorRequested(String monitorId, int monitorType, String monitorAction);
    // If there is an active call
    boolean hasActiveCall();

    /**
     * Receives the parameters of a parked call so the parent can act on the park.
     */
    void onCallParked(CmmCallParkParamBean callParkParamBean );
    // Request permission
    boolean handlePermissionRequest(@Nullable UIPermissionRequest requestCode);

    /**
     * Passes the current line status code to the parent.
     */
    void setLineStatus(final int status);

    /**
     * Bundles a permission request code with the parameters needed to carry out the requested
     * action once permission is granted.
     */
    class UIPermissionRequest implements Serializable {
        /**
         * A fixed serial version keeps serialized requests readable after fields are added to the
         * class.
         */
        private static final long serialVersionUID = 10000000000L;

        // Microphone require
        public static final int REQUEST_PERMISSION_MIC = 1001;
        // Accept call require
        public static final int REQUEST_PERMISSION_ACCEPT = 1002;
        // Pickup require
        public static final int REQUEST_PERMISSION_PICKUP = 1003;
        // Monitor call require
        public static final int REQUEST_PERMISSION_MONITOR = 1004;
        // Pickup parked call require
        public static final int REQUEST_PERMISSION_PICKIP_PARKED_CALL = 1005;
        // Resume call require
        public static final int REQUEST_PERMISSION_RESUME_CALL = 1006;

        /**
         * Request code used before showing the dialog that selects calls to merge.
         */
        public static final int REQUEST_PERMISSION_SHOW_MERGE_SELECT_DIALOG = 1007;

        /**
         * One of the REQUEST_PERMISSION_ codes; the setter can change it after construction.
         */
        private int permissionRequestCode;
        /**
         * The monitor fields and call ids are package-visible, so code in this package may set
         * them without the setters.
         */
        @Nullable
        String monitorId;
        String monitorAction;
        int monitorType;
        // Your call id
        @Nullable
        String callId;
        @Nullable
        String lineCallId;
        // Park call param
        @Nullable
        CmmCallParkParamBean mParkParamBean;
        // Resume call id
        @Nullable
        private String resumeCallId;
        /**
         * Stored with the request but has no accessor in this class.
         */
        private int checkIsCallOffhookType;

        /**
         * Only the request code is set; every other field stays null or zero until its setter is
         * called.
         */
        public UIPermissionRequest(int requestCode) {
            permissionRequestCode = requestCode;
        }

        public int getPermissionRequestCode() {
            return permissionRequestCode;
        }

        public void setPermissionRequestCode(int permissionRequestCode) {
            this.permissionRequestCode = permissionRequestCode;
        }

        @Nullable
        public String getMonitorId() {
            return monitorId;
        }

        public void setMonitorId(@Nullable String monitorId) {
            this.monitorId = monitorId;
        }

        public String getMonitorAction() {
            return monitorAction;
        }

        public void setMonitorAction(String monitorAction) {
            this.monitorAction = monitorAction;
        }

        public int getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(int monitorType) {
            this.monitorType = monitorType;
        }

        @Nullable
        public String getCallId() {
            return callId;
        }

        public void setCallId(@Nullable String callId) {
            this.callId = callId;
        }

        @Nullable
        public CmmCallParkParamBean getParkParamBean() {
            return mParkParamBean;
        }

        public void setParkParamBean(@Nullable CmmCallParkParamBean parkParamBean) {
            mParkParamBean = parkParamBean;
        }

        @Nullable
        public String getResumeCallId() {
            return resumeCallId;
        }

        public void setResumeCallId(@Nullable String resumeCallId) {
            this.resumeCallId = resumeCallId;
        }

        @Nullable
        public String getLineCallId() {
            return lineCallId;
        }

        public void setLineCallId(@Nullable String lineCallId) {
            this.lineCallId = lineCallId;
        }
    }
}
