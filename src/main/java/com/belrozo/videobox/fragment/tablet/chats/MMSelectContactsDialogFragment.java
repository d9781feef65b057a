/*
 * Shows MMSelectContactsFragment as a tablet dialog. show() assembles arguments from the selection
 * parameters, an optional extra bundle and a result target, while showWithArguments takes a ready
 * bundle as is. The view is then embedded in the dialog. Results reach the caller only while the
 * fragment is still added.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;

public class MMSelectContactsDialogFragment extends MMSelectContactsFragment {

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable SelectContactsParamter paramter,
                            @Nullable Bundle bundle, @Nullable String requestKey, int requestCode) {
        if (shouldShow(fragmentManager, "MMSelectContactsFragment", null)) {
            MMSelectContactsDialogFragment fragment = new MMSelectContactsDialogFragment();
            Bundle args = new Bundle();
            // Stored under the key "paramters" as spelled. A null parameter object is stored as
            // null.
            args.putSerializable("paramters", paramter);
            // The extra bundle is kept whole under "resultData" and also copied flat into the
            // arguments. Because putAll runs after, a same-named key in it replaces "paramters",
            // and putResultTarget, which runs last, decides the value of its own keys.
            if (bundle != null) {
                args.putBundle("resultData", bundle);
                args.putAll(bundle);
            }
            FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMSelectContactsFragment");
        }
    }

    /**
     * No result target is added here, so results route back only if the caller's bundle already
     * carries one. The bundle object itself becomes the arguments.
     */
    public static void showWithArguments(@NonNull FragmentManager fragmentManager, @NonNull Bundle bundle) {
        if (shouldShow(fragmentManager, "MMSelectContactsFragment", null)) {
            MMSelectContactsDialogFragment fragment = new MMSelectContactsDialogFragment();
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "MMSelectContactsFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullInstance();
        final Resources resources = videoBoxApplication.getResources();
        final int paddingBottom = resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // The view is embedded only when shown as an AlertDialog, and it is resized on every
        // layout change.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // Besides null results, anything arriving after the fragment is no longer added is
        // dropped, so nothing is sent from a detached fragment.
        if (bundle == null || !isAdded()) {
            return;
        }
        FragmentResultHelper.sendResult(this, bundle);
    }

}
