/*
 * Event task that shows the error dialog described by its enclosing ShowErrorDialogTask. When run
 * against a ZMActivity, it builds an ErrorInfo from the task's title, message and code and shows
 * an ErrorMsgConfirmDialog on that activity. For any other target, it logs an error and sends a
 * report to ErrorReporter instead of showing anything.
 */
package us.zoom.zphone.server;

import androidx.annotation.NonNull;

import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ErrorMsgConfirmDialog;

class ShowErrorDialogAction extends EventTask {
    final CmmSIPCallManager.ShowErrorDialogTask this$0;

    public ShowErrorDialogAction(CmmSIPCallManager.ShowErrorDialogTask showErrorDialogTask) {
        this.this$0 = showErrorDialogTask;
    }

    @Override // us.zoom.proguard.EventTask
    public void run(@NonNull EventTarget eventTarget) {
        Logger2.info("CmmSIPCallManager", "showErrorDialog, EventAction.run");
        ErrorMsgConfirmDialog.ErrorInfo errorInfo;
        if (eventTarget instanceof ZMActivity) {
            errorInfo = new ErrorMsgConfirmDialog.ErrorInfo(this.this$0.errorTitle, this.this$0.errorMessage, this.this$0.errorCode);
            // Dismissing the dialog leaves the calling activity open instead of finishing it.
            errorInfo.setFinishActivityOnDismiss(false);
            ErrorMsgConfirmDialog.show((ZMActivity) eventTarget, errorInfo);
            return;
        }
        Logger2.error("CmmSIPCallManager", "run: showErrorDialog");
        ErrorReporter.report("CmmSIPCallManagershowErrorDialog");
    }
}
