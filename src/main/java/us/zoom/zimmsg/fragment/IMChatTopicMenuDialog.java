/*
 * Context menu for a chat session with two entries, channel name and description. onCreate fills a
 * MessageOperationHelper adapter, wires it and this listener into a
 * ReactionContextMenuDialog.Builder, and hands the builder to the base class. A click is resolved
 * by position to an item's action, which opens the matching editing screen for sessionId. The
 * channel name entry does nothing when the channel name is locked.
 */
package us.zoom.zimmsg.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageOperationHelper;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.dialog.IMReactionContextMenuDialog;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.MMSessionDescriptionFragment;
import us.zoom.zimmsg.view.mm.MMSetGroupInformationFragment;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

public class IMChatTopicMenuDialog extends IMReactionContextMenuDialog implements ReactionContextMenuDialog.ReactionEventListener {


    /**
     * Menu entry pairing a label with one of the action codes below; the constructor passes them
     * to BaseMenuItem in (action, label) order.
     */
    public static class TopicMenuItem extends BaseMenuItem {

        /**
         * 描述
         */
        public static final int ACTION_DESCRIPTION = 11;
        /**
         * 名称
         */
        public static final int ACTION_CHANNEL_NAME = 12;

        public TopicMenuItem(@NonNull String label, int action) {
            super(action, label);
        }
    }

    /**
     * Session whose description or name is edited; it is null when the no-argument constructor was
     * used, and is then forwarded as null.
     */
    @Nullable
    private final String sessionId;
    @Nullable
    private MessageOperationHelper<IMChatTopicMenuDialog.TopicMenuItem> menuAdapter;


    public IMChatTopicMenuDialog(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Android requires a public no-argument constructor to recreate fragments, but an instance
     * built this way has no session, so an error is logged.
     */
    public IMChatTopicMenuDialog() {
        this.sessionId = null;
        Logger2.error(IMChatTopicMenuDialog.class.getName(), "You should NOT use this class without parameter");
    }

    @Override
    public void onPanelOffset(int slideOffset) {
    }

    @Override
    public void onMenuItemClick(View v, int position) {

        int action;
        // Clicks before onCreate has built the adapter, or at a position with no item, are
        // ignored.
        IMChatTopicMenuDialog.TopicMenuItem menuItem = menuAdapter != null ?  menuAdapter.getItem(position) : null;
        if (menuItem == null) {
            return;
        }
        action = menuItem.getAction();
        if (action == IMChatTopicMenuDialog.TopicMenuItem.ACTION_DESCRIPTION) {
            MMSessionDescriptionFragment.show(this, sessionId, 0);
            return;
        } else if (action == IMChatTopicMenuDialog.TopicMenuItem.ACTION_CHANNEL_NAME) {
            // A locked channel name makes this entry a silent no-op.
            if (ChannelSessionUtils.isChannelNameLocked(ZoomMessengerHolder.getInstance(), sessionId)) {
                return;
            }
            MMSetGroupInformationFragment.show(this, sessionId, 0);
        }
    }

    @Override
    public void onSampleClick(@Nullable View v, @Nullable ChatMessageItem chatMessageItem) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        menuAdapter = new MessageOperationHelper<>(requireContext(), getMessengerInst());

        // List order fixes positions, with channel name first and description second. Clicks read
        // the action from the item, so reordering does not change behaviour.
        List<IMChatTopicMenuDialog.TopicMenuItem> dataSet = new ArrayList<>();
        dataSet.add(new IMChatTopicMenuDialog.TopicMenuItem(getString(AppResources.string.zm_mm_lbl_channel_name_108993),
                IMChatTopicMenuDialog.TopicMenuItem.ACTION_CHANNEL_NAME));
        dataSet.add(new IMChatTopicMenuDialog.TopicMenuItem(getString(AppResources.string.zm_mm_lbl_description_text_108993),
                IMChatTopicMenuDialog.TopicMenuItem.ACTION_DESCRIPTION));

        menuAdapter.setData(dataSet);
        ReactionContextMenuDialog.Builder builder =
                new ReactionContextMenuDialog.Builder(requireContext());
        builder
                .setAdapterAndListener(menuAdapter, this)
                .setOffset(ZmDeviceUtils.isTabletNew(requireContext()) ? 1 : 0)
                .setMenuEnabled(true);
        // Called after setData so the base dialog receives an adapter that is already filled.
        applyBuilder(builder);
    }

}
