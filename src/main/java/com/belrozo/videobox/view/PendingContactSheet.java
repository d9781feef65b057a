/*
 * Bottom sheet that tells the user about a pending contact request and offers to open the external
 * requests list. showWithName stores the name in the fragment arguments. onViewCreated binds the
 * subtitle and the two buttons and registers this class as their click listener.
 * onActivityCreated, which the fragment lifecycle runs after onViewCreated, formats the stored
 * name into the subtitle. Each of the two buttons ends by dismissing the sheet.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;
import us.zoom.zimmsg.viewmodel.ExternalRequestsFragmentViewModel;

public class PendingContactSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    private static final String TAG = "PendingContactSheet";
    private static final String ARG_NAME = "key_name";

    private Button   viewRequestButton;
    private Button   cancelButton;
    private TextView subTitleText;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the subtitle keeps its layout text. subTitleText must already be bound
        // by onViewCreated, or setText would throw.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String name = arguments.getString(ARG_NAME);
            // The single-element array fills the format string's one placeholder. showWithName
            // never stores null, so a missing name formats as an empty string.
            Object[] objList = new Object[1];
            objList[0] = name;
            subTitleText.setText(getString(AppResources.string.zm_mm_lbl_pending_contact_request_dialog_sub_title_218927, objList));
        }

    }

    public static void showWithName(@Nullable FragmentManager fragmentManager, @Nullable String name) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            PendingContactSheet fragment = new PendingContactSheet();
            Bundle bundle = new Bundle();
            // Null is replaced by an empty string so the subtitle never formats null.
            bundle.putString(ARG_NAME, name == null ? "" : name);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.ViewIds.viewRequestBtn) {
            // Only a ZMActivity host opens the contact-request tab of the external requests
            // screen. With any other host the button just closes the sheet.
            if (getActivity() instanceof ZMActivity) {
                ZMActivity activity = (ZMActivity) getActivity();
                MMExternalRequestsFragment.Companion.show(activity,
                        activity.getSupportFragmentManager(),
                        ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST,
                        "tablet_chats_fragment_route");
            }
            this.dismiss();
        } else if (id == AppResources.ViewIds.cancelBtn) {
            this.dismiss();
        }
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_mm_pending_contact_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewRequestButton = view.findViewById(AppResources.ViewIds.viewRequestBtn);
        cancelButton = view.findViewById(AppResources.ViewIds.cancelBtn);
        subTitleText = view.findViewById(AppResources.ViewIds.subTitleTxt);

        // Both buttons share this listener, and onClick tells them apart by view id; clicks from
        // any other id are ignored.
        viewRequestButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
