package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.dataflow.DataFlowProvider;

/** The chat list's rows: one {@link ChatListItem} per chat of the messenger. */
public class ChatListDataProvider implements DataFlowProvider<String, ChatListItem2, ChatListItem> {
    @NonNull
    private final MessengerInstance messengerInst;

    public ChatListDataProvider(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @NonNull
    @Override
    public ChatListItem createItem(@NonNull ChatListItem2 source) {
        return new ChatListItem(source);
    }
}
