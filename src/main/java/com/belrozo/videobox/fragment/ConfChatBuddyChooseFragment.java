package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo;
import com.belrozo.videobox.view.ConfChatBuddyListView;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting participant picker (shown by SimpleActivity): the participants a message can go to, listed by the
 * page's own list view (a subclass inflates it into the layout's ViewStub). Tapping one ends the page with the
 * pick as its result: the participant's node id (0 = everyone), and with EXTRA_NEED_BUDDY_INFO also the name and
 * the "everyone" flag, as ConfSelectedBuddyInfo reads them.
 */
public abstract class ConfChatBuddyChooseFragment extends ZMDialogFragment {
    public static final String EXTRA_NEED_BUDDY_INFO = "EXTRA_NEED_BUDDY_INFO";

    /** Node id of the "everyone" entry. */
    private static final long NODE_ID_EVERYONE = 0L;

    @Nullable
    private ConfChatBuddyListView buddyListView;

    /** The page's participant list: the one already inflated under {@code inflatedId}, else the stub's. */
    @Nullable
    public abstract ConfChatBuddyListView findOrInflateBuddyListView(@NonNull View rootView, @IdRes int viewStubId,
            @IdRes int inflatedId);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_webinar_chat_buddychoose, container, false);
        view.findViewById(R.id.btnBack).setOnClickListener(v -> finishFragment(true));
        ViewStub stub = view.findViewById(R.id.webinarChatBuddyListView);
        if (stub != null && stub.getInflatedId() == View.NO_ID) {
            stub.setInflatedId(R.id.buddyListView);
        }
        buddyListView = findOrInflateBuddyListView(view, R.id.webinarChatBuddyListView, R.id.buddyListView);
        if (buddyListView != null) {
            buddyListView.setOnBuddySelectedListener(this::onBuddySelected);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (buddyListView != null) {
            buddyListView.refreshBuddyList();
        }
    }

    private void onBuddySelected(@NonNull ConfChatAttendeeItem item) {
        Intent result = new Intent();
        result.putExtra(ConfSelectedBuddyInfo.EXTRA_USER_ID, item.nodeID);
        Bundle args = getArguments();
        if (args != null && args.getBoolean(EXTRA_NEED_BUDDY_INFO, false)) {
            result.putExtra(ConfSelectedBuddyInfo.EXTRA_NAME, item.name);
            result.putExtra(ConfSelectedBuddyInfo.EXTRA_ALL, item.nodeID == NODE_ID_EVERYONE);
        }
        finishFragment(Activity.RESULT_OK, result);
    }
}
