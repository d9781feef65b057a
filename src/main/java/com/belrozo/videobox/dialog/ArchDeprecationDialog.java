/*
 * Notice dialog with a single continue button, built from a reused warning layout whose title and
 * description texts are replaced and whose quit button is hidden. showDialog adds it to a
 * ZMActivity only when no fragment under its tag is currently added. onAttach takes the host
 * context as the ArchNotSupportListener, so the continue button can report the confirmation before
 * the dialog dismisses.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ArchDeprecationDialog extends ZMDialogFragment {

    private static final String FRAGMENT_TAG = "ArchDeprecationDialog";
    private ArchNotSupportListener listener;

    public ArchDeprecationDialog() {
        // DialogFragment applies this fragment-level flag to the created dialog, and
        // onCreateDialog also disables outside touches, so continue is the way to close it.
        setCancelable(false);
    }

    public static void showDialog(@Nullable ZMActivity activity) {
        if (activity == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        // only show when not already added
        if (fragment == null || !fragment.isAdded()) {
            ArchDeprecationDialog dialog = new ArchDeprecationDialog();
            dialog.show(activity.getSupportFragmentManager(), FRAGMENT_TAG);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement ArchNotSupportListener; any other context makes this cast throw
        // ClassCastException during attach.
        listener = (ArchNotSupportListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog alertDialog = new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setTheme(AppResources.style.ZMDialog_Material_RoundRect)
                .setCancelable(true)
                .setView(createContentView())
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    @NonNull
    private View createContentView() {
        // Inflated with the same round-rect theme as the dialog so the content view is styled to
        // match.
        View view = View.inflate(new ContextThemeWrapper(getActivity(),
                        AppResources.style.ZMDialog_Material_RoundRect),
                AppResources.layout.zm_rooted_warning_dialog,
                null);
        TextView titleView = view.findViewById(AppResources.ViewIds.warning_dialog_continue_title);
        TextView descView = view.findViewById(AppResources.ViewIds.warning_dialog_continue_desc);
        titleView.setText(AppResources.string.zm_no_longer_support_x86_title_656299);
        descView.setText(AppResources.string.zm_no_longer_support_x86_desc_656299);
        TextView continueButton = view.findViewById(AppResources.ViewIds.rooted_warning_dialog_continue_btn);
        TextView quitButton = view.findViewById(AppResources.ViewIds.rooted_warning_dialog_quit_btn);
        quitButton.setVisibility(View.GONE);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before dismiss, while the fragment is still attached to its
                // host.
                if(listener != null) {
                    listener.onArchNotSupportConfirm();
                }
                dismiss();
            }
        });
        return view;
    }

    public interface ArchNotSupportListener {
        void onArchNotSupportConfirm();
    }
}
