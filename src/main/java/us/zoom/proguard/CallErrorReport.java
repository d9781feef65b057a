package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.zphone.server.PBXMediaDiagnosticService;
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * A problem with a phone call as the report-a-problem flow collects it: where the report started
 * (during the call, after it, from a dropped call or the call logs), the call, the error the core
 * gave (-1 for none, when the user reports a problem of their own), the kind of problem the user
 * picked (-1 until picked) with its title and description, whether log files go with it, and what
 * the network diagnostics measured.
 */
public class CallErrorReport {
    public static final int NO_ERROR_CODE = -1;
    public static final int NO_PROBLEM_TYPE = -1;

    @NonNull
    private final CallBeanFrom callFrom;
    @Nullable
    private String callId;
    @Nullable
    private String peerNumber;
    /** The call's trace id, when the report starts from a call history row that carries it. */
    @Nullable
    private String traceId;
    private long callStartTime;
    private int errorCode = NO_ERROR_CODE;
    private int errorType;
    private int problemType = NO_PROBLEM_TYPE;
    @Nullable
    private String errorTitle;
    @Nullable
    private String errorDescription;
    private boolean shareLogFiles;
    @NonNull
    private final NetworkDiagnosticsInfo networkDiagnosticsInfo = new NetworkDiagnosticsInfo();

    public CallErrorReport(@NonNull CallBeanFrom callFrom) {
        this.callFrom = callFrom;
    }

    @NonNull
    public CallBeanFrom getCallFrom() {
        return callFrom;
    }

    @Nullable
    public String getCallId() {
        return callId;
    }

    public void setCallId(@Nullable String callId) {
        this.callId = callId;
    }

    @Nullable
    public String getPeerNumber() {
        return peerNumber;
    }

    public void setPeerNumber(@Nullable String peerNumber) {
        this.peerNumber = peerNumber;
    }

    @Nullable
    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(@Nullable String traceId) {
        this.traceId = traceId;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    @Nullable
    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(@Nullable String errorTitle) {
        this.errorTitle = errorTitle;
    }

    @Nullable
    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(@Nullable String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public boolean isShareLogFiles() {
        return shareLogFiles;
    }

    public void setShareLogFiles(boolean shareLogFiles) {
        this.shareLogFiles = shareLogFiles;
    }

    /** An error of the core that has quick fixes the user can try. */
    public boolean isFixable() {
        return errorCode != NO_ERROR_CODE && PhoneCallErrorHelper.ProblemListMapper.hasQuickFixes(errorCode);
    }

    /** The core can run the call diagnostics for the error of the report. */
    public boolean isDiagnosticsAvailable() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        PBXMediaDiagnosticService service = pbxModule == null ? null : pbxModule.getMediaDiagnosticService();
        return service != null && service.isDiagnosticsAvailable(errorCode);
    }

    /** A problem report can be sent unless the account disabled reporting problems (no sign service: it can). */
    public boolean isReportAvailable() {
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        return !(signService != null && signService.isDisableReportProblem());
    }

    @NonNull
    public NetworkDiagnosticsInfo getNetworkDiagnosticsInfo() {
        return networkDiagnosticsInfo;
    }
}
