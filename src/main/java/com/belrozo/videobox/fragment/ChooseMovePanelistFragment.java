/*
 * Full-screen participant picker for moving panelists, built on SelectParticipantsFragment. launch
 * opens it through SimpleActivity with an isJoinGr flag. That flag picks the declaration text and
 * is handed to ChooseMovePanelistAdapter. ZmMovePanelistMgr holds both the adapter, set in
 * onCreateView and cleared in onDestroyView, and the chosen-user set. Row taps toggle users there,
 * and the footer Move button applies the move, cleans up and dismisses.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.ZmMovePanelistMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ChooseMovePanelistAdapter;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.MovePanelistItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class ChooseMovePanelistFragment extends SelectParticipantsFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "ChooseMovePanelistFragment";
    public static final String IS_JOIN_GR_KEY = "is_join_GR";

    @Nullable
    private Button footerButton;
    @Nullable
    private TextView declarationView;

    private boolean isJoinGr;

    /**
     * Only a ZMActivity context can host the picker; any other context, or null, is ignored.
     */
    public static void launch(@Nullable Context context, boolean isJoinGr) {
        if (!(context instanceof ZMActivity)) {
            return;
        }

        Bundle args = new Bundle();
        args.putBoolean(IS_JOIN_GR_KEY, isJoinGr);

        SimpleActivity.show((ZMActivity) context, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), ChooseMovePanelistFragment.class.getName(), args, 0, 3, false, 2);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // isJoinGr must be read before bindDeclarationView, which chooses between the
            // backstage and webinar declaration from it.
            isJoinGr = arguments.getBoolean(IS_JOIN_GR_KEY);
        }
        setTitleRes(AppResources.string.zm_gr_plist_bottom_select_panelist_267913);

        setHeaderLayout(AppResources.layout.zm_move_panelist_header_view);
        bindDeclarationView(view);

        setFooterLayout(AppResources.layout.zm_remove_user_footer_view);
        bindFooterButton(view);

        ChooseMovePanelistAdapter listAdapter = new ChooseMovePanelistAdapter(getActivity(), isJoinGr);
        setParticipantsAdapter(listAdapter);
        setAdapterListener(this);

        // The manager keeps this adapter until onDestroyView clears it, so it never outlives the
        // view.
        ZmMovePanelistMgr.getInstance().setAdapter(listAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        ZmMovePanelistMgr.getInstance().setAdapter(null);
        super.onDestroyView();
    }

    private void bindFooterButton(@Nullable View view) {
        if (view == null) {
            return;
        }

        footerButton = view.findViewById(AppResources.ViewIds.footerButton);
        if (footerButton != null) {
            footerButton.setText(AppResources.string.zm_gr_plist_button_move_267913);
            footerButton.setOnClickListener(this);
        }
    }

    private void bindDeclarationView(@Nullable View view) {
        if (view == null) {
            return;
        }

        declarationView = view.findViewById(AppResources.ViewIds.ZMMovePanelistDeclaration);
        if (declarationView != null) {
            declarationView.setText(isJoinGr ? AppResources.string.zm_gr_plist_move_panelist_to_backstage_declaration_267913 : AppResources.string.zm_gr_plist_move_panelist_to_webinar_declaration_267913);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Other clicks go only to the superclass. The footer runs the move with the same flag used
        // to open the picker, then cleanUp, then closes.
        if (v == footerButton) {
            ZmMovePanelistMgr.getInstance().moveChoosenUsers(isJoinGr);
            ZmMovePanelistMgr.getInstance().cleanUp();
            dismiss();
        }
    }

    @Override
    public void refreshParticipants() {
        // When the manager reports that users can no longer be moved, the picker closes instead of
        // refreshing.
        if (ZmMovePanelistMgr.getInstance().canMoveUser()) {
            super.refreshParticipants();
        } else {
            dismiss();
        }
    }

    @Override
    public boolean isDefaultListMode() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (footerButton != null) {
            // Re-syncs the button with the manager's chosen set after returning: zero chosen users
            // leaves Move disabled, and one or more enables it.
            footerButton.setEnabled(ZmMovePanelistMgr.getInstance().getChosenUsersSet().size() > 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = getItemAtPosition(position);
        if (object instanceof MovePanelistItem) {
            MovePanelistItem user = (MovePanelistItem) object;
            Logger2.e(TAG, "onItemClick, name: " + user.getScreenName());
            if (footerButton != null) {
                // onClickUser returns the updated chosen count, for example 1 after the first
                // pick, which enables the button. Selection changes only when the footer button
                // exists.
                int chosenUsersCount = ZmMovePanelistMgr.getInstance().onClickUser(user);
                footerButton.setEnabled(chosenUsersCount > 0);
            }
        }
    }
}
