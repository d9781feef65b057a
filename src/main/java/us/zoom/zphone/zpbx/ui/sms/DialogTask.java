/*
 * An event task that, when run against a PbxSmsFragment, shows a two-button alert dialog built
 * from the stored title, message and button labels. The positive button hands the stored index and
 * type to PbxSmsFragment.onConfirmAction together with the fragment captured at construction, not
 * the run target.
 */
package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;

class DialogTask extends EventTask {
    final PbxSmsFragment fragment;
    final String title;
    final String message;
    final String positiveText;
    final String type;
    final int index;
    final String negativeText;
    final String errorTag;

    public DialogTask(PbxSmsFragment fragment, String taskName, String title, String message, String positiveText, String type, int index, String negativeText, String errorTag) {
        super(taskName);
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.type = type;
        this.index = index;
        this.negativeText = negativeText;
        this.errorTag = errorTag;
    }

    @Override
    public void run(@NonNull EventTarget target) {
        // Any other target shows no dialog and is reported with errorTag.
        if (target instanceof PbxSmsFragment) {
            dialogTitle(target);
        } else {
            ErrorReporter.reportError("PbxSmsFragment " + errorTag);
        }
    }

    private void dialogTitle(EventTarget target) {
        FragmentActivity activity = ((PbxSmsFragment)target).getActivity();
        // A fragment no longer attached to an activity shows nothing and reports nothing.
        if (activity == null) {
            return;
        }

        var builder = new ZMPrismAlertDialogBuilder(activity);
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(positiveText,
                    (dialog, which) -> PbxSmsFragment.onConfirmAction(index, type, fragment))
                .setNegativeButton(negativeText, null);
        builder.show();
    }
}
