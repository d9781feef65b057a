/*
 * Shows the meeting-authentication choice as a tablet dialog, returns the chosen item and opens a
 * domain-list dialog on request. showChooseUserTypeDialog attaches a new instance with the
 * caller's bundle as its arguments. returnAuthItem adds the item to a copy of those arguments,
 * passes it to FragmentResultHelper.a and dismisses. showDomainList builds a fresh argument bundle
 * and opens ZmTabletScheduleDomainListFragment through the parent manager. Dialog setup blocks
 * outside taps, sends the back key to onBackPressed, and resizes the AlertDialog on layout.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleChooseUserTypeFragment;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletScheduleChooseUserTypeFragment extends ZmBaseScheduleChooseUserTypeFragment {

    /**
     * When ZMDialogFragment.shouldShow returns false for this class-name tag, no instance is made.
     * Otherwise showNow attaches it right away.
     */
    public static void showChooseUserTypeDialog(@Nullable FragmentManager fragmentManager, 
                                                @NonNull Bundle bundle) {
        if (!ZMDialogFragment.shouldShow(
                fragmentManager, getFragmentTag(), null)) {
            return;
        }
        ZmTabletScheduleChooseUserTypeFragment zmTabletDataRegionsOptionFragment = new ZmTabletScheduleChooseUserTypeFragment();
        zmTabletDataRegionsOptionFragment.setArguments(bundle);
        zmTabletDataRegionsOptionFragment.showNow(fragmentManager, getFragmentTag());
    }

    @Override
    public void returnAuthItem(@Nullable LoginMeetingAuthItem loginMeetingAuthItem) {
        // Nothing is reported without arguments or after detach, and the dialog then stays open.
        Bundle resultArgs = getArguments();
        if (resultArgs == null || !isAdded()) {
            return;
        }
        // A null auth item is still written under extra_meeting_auth_item, so the receiver sees
        // the key with a null value.
        Bundle result = new Bundle(resultArgs);
        result.putParcelable("extra_meeting_auth_item", loginMeetingAuthItem);
        FragmentResultHelper.a(this, result);
        // Dismisses right after reporting, with no check on whether the fragment is shown as a
        // dialog.
        super.dismiss();
    }

    @NonNull
    public static final String getFragmentTag() {
        return ZmTabletScheduleChooseUserTypeFragment.class.getName();
    }

    @Override
    public void showDomainList(@Nullable String enforceLoginDomains, boolean keepPreviousAuth, @Nullable String eventSource) {
        // A detached fragment has no parent manager to show the domain list on, so the request is
        // ignored.
        if (!isAdded()) {
            return;
        }
        // Starts from an empty bundle, not from this fragment's arguments. The bundle returned by
        // CalendarSupport.fillResultArgs replaces it, so later puts go into that returned bundle.
        Bundle args = new Bundle();
        args = CalendarSupport.fillResultArgs(args, getFragmentResultTargetId(), 2007, true);
        // These keys are read back by the domain-list fragment. Its returnDomains copies this
        // bundle and overwrites extra_specified_domains with the edited value, while the other
        // keys return unchanged.
        args.putString("extra_specified_domains", enforceLoginDomains);
        args.putBoolean("extra_domain_edit_lock", keepPreviousAuth);
        args.putString("arg_user_id", eventSource);
        // The parent manager is used, so the domain list becomes a sibling of this dialog rather
        // than its child.
        ZmTabletScheduleDomainListFragment.showDomainListDialog(getParentFragmentManager(), args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogFactory.a(requireContext(), 0.7f);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed on both down and up, so the dialog never cancels itself
                // from it. onBackPressed runs once per press, on the up event.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Only an AlertDialog receives the view, padding and resize hook.
        if (!(dialog instanceof AlertDialog)) return;
        if (getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));

            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // adjustDialogSize is called after each layout pass, so the dialog tracks its content
            // size.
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
}
