/*
 * Lists the members of one group chat and reports back the member the user taps. showMembersList
 * picks the route: on tablets it hands off to MMSearchMembersListDialogFragment, and elsewhere it
 * packs the group id and options into arguments and opens this fragment in its own activity for a
 * result. onViewCreated hides the invite and search controls of the shared members layout, wires
 * the top bar and the list adapter, and fills the adapter once from the messenger's group. A tap
 * ends in selectMember, which sets the activity result, also sets the tablet fragment result on
 * tablets, and then closes the page.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.view.mm.MMBuddyListAdapter;

/**
 * The search filters' "sent by" picker for a group chat: the group's members; the one tapped goes back to the
 * filters page under {@link #RESULT_SELECTED_BUDDY_JID}. Full screen on phones, the dialog subclass on tablets.
 */
public class MMSearchMembersListFragment extends ZMDialogFragment {

    /**
     * ARG_GROUP_JID carries the group's id in. RESULT_SELECTED_BUDDY_JID is the key for the chosen
     * member's jid in both the result Intent and the tablet result Bundle.
     */
    public static final String ARG_GROUP_JID = "groupJid";
    public static final String RESULT_SELECTED_BUDDY_JID = "memberSelectedBuddyJid";

    @Nullable
    private MMBuddyListAdapter adapter;

    public static void showMembersList(@NonNull Fragment parent, @NonNull String sessionId, int uiMode,
            @Nullable String selectedBuddyJid, int requestCode, String tag) {
        // On tablets the dialog route returns early, before any arguments are built here.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSearchMembersListDialogFragment.showMembersList(parent, sessionId, uiMode, selectedBuddyJid, requestCode, tag);
            return;
        }
        Bundle args = new Bundle();
        // The sessionId is stored under ARG_GROUP_JID, the key onViewCreated reads to load the
        // members.
        args.putString(ARG_GROUP_JID, sessionId);
        args.putInt("uiMode", uiMode);
        args.putString("selectedBuddyJid", selectedBuddyJid);
        // The activity result set in selectMember comes back to parent under requestCode.
        SimpleActivity.show(parent, MMSearchMembersListFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    @Override
    public void dismiss() {
        // The top bar's back and cancel and a completed selection all close the page through this
        // one call.
        finishFragment(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_mm_session_members, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lookup is null-checked, so a layout variant without the invite button or the search
        // field is tolerated.
        View addMemberButton = view.findViewById(R.id.invite_img);
        if (addMemberButton != null) {
            addMemberButton.setVisibility(View.GONE);
        }
        View searchDummy = view.findViewById(R.id.edtSearchDummy);
        if (searchDummy != null) {
            searchDummy.setVisibility(View.GONE);
        }
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            });
        }
        adapter = new MMBuddyListAdapter(getContext(), ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance(),
                false);
        adapter.setEmptyView(view.findViewById(R.id.emptyLinear));
        adapter.setOnRecyclerViewListener(new MMBuddyListAdapter.MMBuddyItemListener() {
            @Override
            public void onClickBuddyItem(@Nullable MMBuddyItem item) {
                // Only a non-null item triggers a selection. Its jid is passed on as is, even when
                // null, because selectMember accepts null.
                if (item != null) {
                    selectMember(item.getBuddyJid());
                }
            }

            // Long presses do nothing on this page.
            @Override
            public void onItemLongClick(@Nullable MMBuddyItem item) {
            }
        });
        RecyclerView list = view.findViewById(R.id.members_recycler_view);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
        }
        Bundle args = getArguments();
        // Members are loaded once, synchronously, when the view is created. With no arguments, a
        // null group id is passed on to loadMembers.
        adapter.setBuddyItems(loadMembers(args == null ? null : args.getString(ARG_GROUP_JID)));
    }

    /** The member goes back as the activity's result on phones and as the fragment result on tablets. */
    private void selectMember(@Nullable String jid) {
        // The same Intent carries the jid as the activity result on every device, whenever an
        // activity is attached.
        Intent result = new Intent();
        result.putExtra(RESULT_SELECTED_BUDDY_JID, jid);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, result);
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            Bundle args = getArguments();
            // On tablets the original arguments are copied and the jid added, so the result Bundle
            // also holds the group id and the other options sent in. Missing arguments start from
            // an empty Bundle.
            Bundle resultArgs = args == null ? new Bundle() : new Bundle(args);
            resultArgs.putString(RESULT_SELECTED_BUDDY_JID, jid);
            setTabletFragmentResult(resultArgs);
        }
        // Both results are set before the page closes.
        dismiss();
    }

    /** The group's members the messenger knows; none for an unknown group or before sign-in. */
    @NonNull
    private static List<MMBuddyItem> loadMembers(@Nullable String groupJid) {
        List<MMBuddyItem> items = new ArrayList<>();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupJid);
        if (group == null) {
            return items;
        }
        // Members are read by index up to the group's count, and null entries are skipped, so the
        // list can be shorter than the count. For example, a count of 5 with one null entry gives
        // 4 items.
        int count = group.getBuddyCount();
        for (int i = 0; i < count; i++) {
            ZoomBuddy buddy = group.getBuddyAt(i);
            if (buddy != null) {
                items.add(new MMBuddyItem(ZoomMessengerHolder.getInstance(), buddy,
                        ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance())));
            }
        }
        return items;
    }
}
