/*
 * Wraps AddrBookItemDetailsFragment so contact details open as a tablet dialog. Three entry points
 * build the same arguments: the contact, the two flags, isShownAsDialog set to true, and a result
 * target. The two fragment-based entry points either hand the new fragment to an enclosing
 * ZmContainerDialogFragment or show it on the caller's parent manager. While alive, the fragment
 * listens on ZmEventBus and closes itself when a MessageEvent2 asks. Results go back through
 * FragmentResultHelper to the target stored at show time.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import org.greenrobot.eventbus.Subscribe;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.AddrBookItemDetailsFragment;

import us.zoom.proguard.MessageEvent2;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class AddrBookItemDetailsDialogFragment extends AddrBookItemDetailsFragment {

    public static void show(@Nullable FragmentManager fragmentManager, ZmBuddyMetaInfo contact, boolean isFromOneToOneChat, boolean needSaveOpenTime,
                            @Nullable String requestKey, final int requestCode) {
        // All three entry points use the same tag for shouldShow and showNow.
        if (shouldShow(fragmentManager, "AddrBookItemDetailsFragment", null)) {
            AddrBookItemDetailsDialogFragment fragment = new AddrBookItemDetailsDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("isFromOneToOneChat", isFromOneToOneChat);
            args.putBoolean("needSaveOpenTime", needSaveOpenTime);
            args.putBoolean("isShownAsDialog", true);
            args.putSerializable("contact", contact);
            FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "AddrBookItemDetailsFragment");
        }
    }

    /**
     * Uses the manager the caller itself lives in, not one passed in. A null caller does nothing.
     */
    public static void showFromFragment(@Nullable Fragment fragment, ZmBuddyMetaInfo contact, boolean isFromOneToOneChat, boolean needSaveOpenTime,
                                        @Nullable String requestKey, final int requestCode) {
        if (fragment != null) {
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            if (shouldShow(parentFragmentManager, "AddrBookItemDetailsFragment", null)) {
                AddrBookItemDetailsDialogFragment detailsFragment = new AddrBookItemDetailsDialogFragment();
                Bundle args = new Bundle();
                args.putBoolean("isFromOneToOneChat", isFromOneToOneChat);
                args.putBoolean("needSaveOpenTime", needSaveOpenTime);
                args.putBoolean("isShownAsDialog", true);
                args.putSerializable("contact", contact);
                FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
                detailsFragment.setArguments(args);

                Fragment parentFragment = fragment.getParentFragment();
                // When the caller sits inside a ZmContainerDialogFragment, the details go to that
                // container's showFragment instead of opening a separate dialog.
                if (parentFragment instanceof ZmContainerDialogFragment) {
                    ((ZmContainerDialogFragment) parentFragment).showFragment(detailsFragment);
                } else {
                    // Otherwise the details open as their own dialog on the parent manager,
                    // committed at once.
                    detailsFragment.showNow(parentFragmentManager, "AddrBookItemDetailsFragment");
                }
            }
        }
    }

    /**
     * Same as showFromFragment, plus the mention-group flag and the originating session id. A null
     * session id is stored as null.
     */
    public static void showFromMentionGroup(@Nullable Fragment fragment, ZmBuddyMetaInfo contact, boolean isFromOneToOneChat, boolean isFromMentionGroup, boolean needSaveOpenTime,
                                        @Nullable String requestKey, final int requestCode, @Nullable String sessionIdFromMentionGroup) {
        if (fragment != null) {
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            if (shouldShow(parentFragmentManager, "AddrBookItemDetailsFragment", null)) {
                AddrBookItemDetailsDialogFragment details = new AddrBookItemDetailsDialogFragment();
                Bundle args = new Bundle();
                args.putBoolean("isFromOneToOneChat", isFromOneToOneChat);
                args.putBoolean("needSaveOpenTime", needSaveOpenTime);
                args.putBoolean("isShownAsDialog", true);
                args.putString("sessionIdFromMentionGroup", sessionIdFromMentionGroup);
                args.putBoolean("isFromMentionGroup", isFromMentionGroup);
                args.putSerializable("contact", contact);
                FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
                details.setArguments(args);

                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment instanceof ZmContainerDialogFragment) {
                    ((ZmContainerDialogFragment) parentFragment).showFragment(details);
                } else {
                    details.showNow(parentFragmentManager, "AddrBookItemDetailsFragment");
                }
            }
        }
    }

    @Override
    public void dismissDetails() {
        dismiss();
    }

    @Override
    public void closeDetails() {
        // Inside a container, the container itself is closed. Otherwise only this fragment
        // finishes.
        ZmContainerDialogFragment containerFragment = getContainerFragment();
        if (containerFragment != null) {
            containerFragment.closeContainer(true);
        } else {
            finishFragment(true);
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy delivers events for the
        // fragment's whole life and stops them once it is destroyed.
        ZmEventBus.getInstance().register(this);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZmEventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(@NonNull MessageEvent2 messageEvent) {
        // isAdded keeps dismiss from running on a fragment that is no longer attached, since an
        // event can arrive after it leaves the manager but before onDestroy.
        if (isAdded() && messageEvent.shouldClose()) {
            // Dismiss the dialog when the event asks for it
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullInstance();
        final Resources resources = videoBoxApplication.getResources();
        final int paddingBottom = resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
        // Only bottom padding is applied. The left, top and right sides are set to 0.
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // The view becomes the AlertDialog content only when the fragment is shown as a dialog.
        // Every later layout change then calls adjustDialogSize.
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
        // A null result is dropped. Any other bundle goes to the target stored by putResultTarget
        // in the show methods.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, bundle);
    }

}
