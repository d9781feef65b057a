/*
 * Shows a bottom sheet that asks the user to send a contact request to a given name and email.
 * show does nothing for a null manager or an empty name or email, and otherwise stores both values
 * in the arguments. onViewCreated fills the views from these values and picks the description by
 * whether the messenger shares presence with external contacts. Tapping send checks the email,
 * skips the user's own address, asks the messenger to add the buddy and, on success, notifies a
 * parent fragment that implements ContactAddedListener.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

public class IMAddToZoomContactBottomSheet extends ZMBaseBottomSheetFragment {

    private static final String TAG = "IMAddToZoomContactBottomSheet";
    private static final String ARG_USERNAME_KEY = "arg_username";
    private static final String ARG_EMAIL_KEY = "arg_email";

    /**
     * Implemented by the parent fragment to learn which email was added. It is called only when
     * addBuddyByEmailToXmpp returns true.
     */
    public interface ContactAddedListener {
        void onContactAdded(String email);
    }

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String username, @Nullable String email) {
        if (fragmentManager == null || TextUtils.isEmpty(username) || TextUtils.isEmpty(email)) {
            return;
        }
        Bundle args = com.google.android.gms.internal.mlkit_common.a.e(ARG_USERNAME_KEY, username, ARG_EMAIL_KEY, email);
        if (shouldShow(fragmentManager, TAG, args)) {
            IMAddToZoomContactBottomSheet iMAddToZoomContactBottomSheet = new IMAddToZoomContactBottomSheet();
            iMAddToZoomContactBottomSheet.setArguments(args);
            iMAddToZoomContactBottomSheet.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Removes the sheet stored under this class's tag from the given manager.
     */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return dismiss(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_im_add_to_zoom_contact_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the layout keeps its default texts and the send button gets no click
        // handler.
        if (args == null) {
            return;
        }
        String username = args.getString(ARG_USERNAME_KEY);
        String email = args.getString(ARG_EMAIL_KEY);
        TextView textContactName = view.findViewById(AppResources.id.textContactName);
        textContactName.setText(username);
        TextView textContactEmail = view.findViewById(AppResources.id.textContactEmail);
        textContactEmail.setText(email);
        TextView textDesc = view.findViewById(AppResources.id.textDesc);
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // A missing messenger counts as not sharing presence, so the exclude-status text is used.
        boolean checkShowPresenceToExternalContacts = zoomMessenger != null && zoomMessenger.isShowPresenceToExternalContacts();
        String sendDesc;
        if (checkShowPresenceToExternalContacts) {
            sendDesc = getString(AppResources.string.zm_im_add_to_zoom_contact_send_desc_224840, getString(AppResources.string.zm_mm_lbl_add_contact_include_status_168698));
        } else {
            sendDesc = getString(AppResources.string.zm_im_add_to_zoom_contact_send_desc_224840, getString(AppResources.string.zm_mm_lbl_add_contact_exclude_status_168698));
        }
        textDesc.setText(sendDesc);
        Button sendButton = view.findViewById(AppResources.id.btnSend);
        // Posted so that it runs after layout, when getLineCount is known. A button whose text
        // wraps to more than one line gets the smaller vertical padding.
        sendButton.post(new Runnable() {
            @Override
            public void run() {
                Context context = getActivity();
                if (context != null) {
                    int smallPadding = context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_smallest_minus_size);
                    if (sendButton.getLineCount() > 1) {
                        sendButton.setPadding(sendButton.getPaddingLeft(), smallPadding, sendButton.getCompoundPaddingRight(), smallPadding);
                    }
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid email or the user's own email does nothing and leaves the sheet open.
                // Otherwise the sheet is dismissed whether or not the add succeeded.
                boolean isDataValid = StringUtils.isValidEmail(email);
                if (isDataValid && !isSelfEmail(email)) {
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        boolean result = zoomMessenger.addBuddyByEmailToXmpp(email);
                        if (result) {
                            Fragment fragment = getParentFragment();
                            // The listener is found only on the parent fragment. A host activity
                            // is never notified.
                            if (fragment instanceof ContactAddedListener) {
                                ((ContactAddedListener) fragment).onContactAdded(email);
                            }
                        }
                    }
                    IMAddToZoomContactBottomSheet.dismiss(getFragmentManager());
                }
            }
        });
    }

    /**
     * Compares the email with the signed-in user's email. Returns false when the messenger, the
     * user or the user's email is missing.
     */
    private boolean isSelfEmail(String email) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself != null) {
                String myEmail = myself.getEmail();
                // Both emails are lower-cased, using Locale.US to avoid locale-specific
                // case rules.
                return myEmail != null && StringUtils.isSameString(email.toLowerCase(Locale.US), myEmail.toLowerCase(Locale.US));
            }
        }
        return false;
    }

}
