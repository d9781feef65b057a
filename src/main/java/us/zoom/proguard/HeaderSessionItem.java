package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A chat list row that heads a group of chats rather than showing one (the chat list adapter's header rows). */
public class HeaderSessionItem extends ChatListItem2 {
    public HeaderSessionItem(@NonNull MessengerInstance messengerInst, @NonNull NavContext navContext) {
        super(messengerInst, navContext);
    }
}
