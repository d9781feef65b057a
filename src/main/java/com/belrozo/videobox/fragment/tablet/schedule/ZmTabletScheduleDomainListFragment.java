/*
 * Shows the login-domain list as a tablet dialog and reports the edited domains on a copy of its
 * launch arguments. showDomainListDialog attaches a new instance under the class-name tag when
 * ZMDialogFragment.shouldShow allows. onCreateDialog blocks outside taps but sets no key listener.
 * onViewCreated places the view in an AlertDialog and resizes it on layout. returnDomains passes
 * the result to FragmentResultHelper.a without closing the dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleDomainListFragment;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletScheduleDomainListFragment extends ZmBaseScheduleDomainListFragment {
    
    @NonNull
    public static final String getFragmentTag() {
        return ZmTabletScheduleDomainListFragment.class.getName();
    }

    /**
     * The manager is non-null here, unlike the other show helpers. showNow attaches the fragment
     * before returning.
     */
    public static void showDomainListDialog(@NonNull FragmentManager fragmentManager, 
                                            @NonNull Bundle bundle) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            return;
        }
        ZmTabletScheduleDomainListFragment fragment = new ZmTabletScheduleDomainListFragment();
        fragment.setArguments(bundle);
        fragment.showNow(fragmentManager, getFragmentTag());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.a(requireContext(), 0.7f);
        dialog.setCanceledOnTouchOutside(false);
        // No key listener is installed, so the back key is not intercepted here.
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Padding, view placement and resizing happen only with an AlertDialog in dialog mode.
        if (!(dialog instanceof AlertDialog)) return;
        if (getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));

            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // adjustDialogSize runs on every layout pass of the view.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v,
                                           int left,
                                           int top,
                                           int right,
                                           int bottom,
                                           int oldLeft,
                                           int oldTop,
                                           int oldRight,
                                           int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void returnDomains(@Nullable String enforceLoginDomains) {
        Bundle args = getArguments();
        // Reports only when arguments exist and the fragment is added; otherwise the call has no
        // effect.
        if (args != null && isAdded()) {
            Bundle resultObj = new Bundle(args);
            // The copy keeps the launch keys, such as those set by the choose-user-type screen,
            // and overwrites extra_specified_domains. A null value is stored as null.
            resultObj.putString("extra_specified_domains", enforceLoginDomains);
            // The dialog is not dismissed here, so it stays open after reporting.
            FragmentResultHelper.a(this, resultObj);
        }
    }
}
