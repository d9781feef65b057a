/*
 * Full-screen participant picker for removing users from the meeting, built on
 * SelectParticipantsFragment. launch opens it through SimpleActivity without arguments.
 * ZmRemoveParticipantMgr holds the ChooseRemoveParticipantAdapter while the view exists and tracks
 * which users are chosen. Row taps toggle users, and the footer view removes the chosen users,
 * cleans up and dismisses.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ChooseRemoveParticipantAdapter;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.RemoveParticipantItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class ChooseRemoveParticipantFragment extends SelectParticipantsFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "ChooseRemoveParticipantFragment";
    @Nullable
    private View footerView;

    /**
     * Ignores any context that is not a ZMActivity, including null.
     */
    public static void launch(@Nullable Context context) {
        if (!(context instanceof ZMActivity)) {
            return;
        }

        SimpleActivity.show((ZMActivity) context, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), ChooseRemoveParticipantFragment.class.getName(), null, 0, 3, false, 2);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitleRes(AppResources.string.zm_btn_remove);

        setFooterLayout(AppResources.layout.zm_remove_user_footer_view);
        bindFooterButton(view);

        ChooseRemoveParticipantAdapter listAdapter = new ChooseRemoveParticipantAdapter(getActivity());
        setParticipantsAdapter(listAdapter);
        setAdapterListener(this);

        // The manager keeps this adapter only until onDestroyView sets it back to null.
        ZmRemoveParticipantMgr.getInstance().setAdapter(listAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        ZmRemoveParticipantMgr.getInstance().setAdapter(null);
        super.onDestroyView();
    }

    private void bindFooterButton(@Nullable View view) {
        if (view == null) {
            return;
        }

        footerView = view.findViewById(AppResources.ViewIds.footerButton);
        if (footerView != null) {
            footerView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The superclass handles the click first. Only the footer then removes the chosen users,
        // runs cleanUp and closes the picker.
        if (v == footerView) {
            ZmRemoveParticipantMgr.getInstance().removeChoosenUsers();
            ZmRemoveParticipantMgr.getInstance().cleanUp();
            dismiss();
        }
    }

    @Override
    public void refreshParticipants() {
        // Closes the picker when the manager says removal is no longer possible, rather than
        // refreshing the list.
        if (ZmRemoveParticipantMgr.getInstance().canRemoveUser()) {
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

        if (footerView != null) {
            // Enables the footer only when at least one user is chosen, so it stays disabled on a
            // fresh open with an empty set.
            footerView.setEnabled(ZmRemoveParticipantMgr.getInstance().getChosenUsersSet().size() > 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = getItemAtPosition(position);
        if (object instanceof RemoveParticipantItem) {
            RemoveParticipantItem user = (RemoveParticipantItem) object;
            Logger2.e(TAG, "onItemClick, name: " + user.getScreenName());
            if (footerView != null) {
                // The returned count drives the footer state: toggling off the only chosen user
                // gives 0 and disables it. No toggle happens when the footer view is missing.
                int chosenUsersCount = ZmRemoveParticipantMgr.getInstance().onClickUser(user);
                footerView.setEnabled(chosenUsersCount > 0);
            }
        }
    }
}
