package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatItemExtra;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmReactionEmojiDetailListFragmentBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One tab of the reaction detail dialog: who reacted to the message with the tab's emoji; a tap on a person opens
 * their profile (showMemberDetail, as the mode opens it).
 * Stand-in: the core tells who reacted (IThreadDataProvider.getMessageEmojiDetailInfo) in bytes that no proto of
 * the tree reads, so the list names only the signed-in user, when they reacted with the emoji (the reaction's own
 * flag says so).
 */
public abstract class ReactionEmojiDetailListFragment extends ZMFragment
        implements MMBuddyListAdapter.MMBuddyItemListener {
    private static final String ARG_EMOJI = "emoji";
    private static final String ARG_IS_MY_EMOJI = "isMyEmoji";

    @NonNull
    public abstract String getLogTag();

    /** Opens the profile of the person who reacted. */
    public abstract void showMemberDetail(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo buddy,
            @NonNull ZoomMessenger zoomMessenger);

    @NonNull
    public abstract ChatOption getChatOption();

    @NonNull
    public abstract MessengerInstance getMessengerInst();

    @NonNull
    public abstract NavContext getNavContext();

    /** The arguments of the page of one reaction. */
    @NonNull
    public static Bundle createArguments(@NonNull ChatItemExtra extra) {
        Bundle args = new Bundle();
        args.putString(ARG_EMOJI, extra.getEmoji());
        args.putBoolean(ARG_IS_MY_EMOJI, extra.isMyEmoji());
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmReactionEmojiDetailListFragmentBinding binding =
                ZmReactionEmojiDetailListFragmentBinding.inflate(inflater, container, false);
        MMBuddyListAdapter adapter = new MMBuddyListAdapter(getContext(), getMessengerInst(), getNavContext());
        adapter.setOnRecyclerViewListener(this);
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.setAdapter(adapter);
        adapter.setBuddyItems(loadReactors());
        binding.loadingProgress.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @NonNull
    private List<MMBuddyItem> loadReactors() {
        List<MMBuddyItem> items = new ArrayList<>();
        Bundle args = getArguments();
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        if (args != null && args.getBoolean(ARG_IS_MY_EMOJI) && myself != null) {
            items.add(new MMBuddyItem(getMessengerInst(), myself,
                    ZmBuddyMetaInfo.fromZoomBuddy(myself, getMessengerInst())));
        }
        return items;
    }

    @Override
    public void onClickBuddyItem(@Nullable MMBuddyItem item) {
        FragmentActivity activity = getActivity();
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ZmBuddyMetaInfo buddy = item == null ? null : item.getLocalContact();
        if (!(activity instanceof ZMActivity) || messenger == null || buddy == null) {
            return;
        }
        Logger2.i(getLogTag(), "onClickBuddyItem, jid:%s", buddy.getJid());
        showMemberDetail((ZMActivity) activity, buddy, messenger);
    }
}
