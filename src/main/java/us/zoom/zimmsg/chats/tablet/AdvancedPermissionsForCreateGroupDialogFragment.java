/*
 * Shows the advanced-permissions step of group creation in a floating dialog and sends the chosen
 * settings back to a receiver named by the caller. showForCreateGroup puts the optional
 * InnerParams and the result target into the arguments, then shows the dialog synchronously.
 * onCreateDialog and onViewCreated host the inherited view in that window and keep it sized to its
 * content. When the inherited code produces a result, setTabletFragmentResult forwards it through
 * FragmentResultHelper.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.AdvancedPermissionsForCreateGroupFragment;

public class AdvancedPermissionsForCreateGroupDialogFragment extends AdvancedPermissionsForCreateGroupFragment {

    public static void showForCreateGroup(
            @Nullable FragmentManager fragmentManager, int requestKey, String resultReceiverKey,
            @Nullable InnerParams params) {

        String DIALOG_TAG = AdvancedPermissionsForCreateGroupFragment.TAG;
        if (ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            AdvancedPermissionsForCreateGroupDialogFragment dialog = new AdvancedPermissionsForCreateGroupDialogFragment();
            Bundle args = new Bundle();
            // Without params, the "resultParams" key is simply absent from the arguments; no
            // placeholder object is stored.
            if (params != null)
                args.putSerializable("resultParams", params);

            // FragmentResultHelper gets the args bundle before setArguments, so the receiver key
            // and request code travel with the fragment's arguments.
            FragmentResultHelper.putResultTarget(args, resultReceiverKey, requestKey);
            dialog.setArguments(args);
            // showNow commits the transaction at once, so the dialog is added before this method
            // returns.
            dialog.showNow(fragmentManager, DIALOG_TAG);
        }

    }

    @Override
    public void dismiss() {
        // Closing always goes through finishFragment(true), not DialogFragment's default dismiss.
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            // Only bottom padding is applied. A null application context skips the padding, the
            // setView and the resize listener together.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            // When the fragment shows as a dialog, DialogFragment builds the dialog before the
            // view is created, so getDialog already returns the window from onCreateDialog here.
            final Dialog dialog = this.getDialog();
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // This fires after every layout change of the content, so the window keeps
                        // following the content's size.
                        AdvancedPermissionsForCreateGroupDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }

        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle data) {
        // A null bundle is dropped, so the receiver never gets an empty result.
        if (data == null)
            return;

        // The bundle goes to FragmentResultHelper together with this fragment, whose arguments
        // hold the target stored in showForCreateGroup.
        FragmentResultHelper.sendResult(this, data);
    }
}
