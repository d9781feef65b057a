package us.zoom.hybridsdk.enums;

import androidx.annotation.Keep;

/** Result of the hybrid conference manager's calls (the native core returns these too). */
@Keep
public enum ZoomHybridSDKError {
    ZoomHybridSDKError_Success,
    ZoomHybridSDKError_ConfMgr_JoinConf_Failed,
    ZoomHybridSDKError_ConfMgr_LeaveConf_Failed,
    ZoomHybridSDKError_ConfMgr_EndConf_Failed
}
