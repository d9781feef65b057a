package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;

/** The meeting chat's rules (see {@link ChatOption}), read from the meeting's messenger. */
public final class ChatOptionProvider {
    private static final ChatOption MEETING_CHAT_OPTION = new ChatOption() {
        @NonNull
        @Override
        public MessengerInstance getMessengerInst() {
            return MeetingMessengerHolder.getMessenger();
        }
    };

    private ChatOptionProvider() {
    }

    @NonNull
    public static ChatOption getChatOption() {
        return MEETING_CHAT_OPTION;
    }
}
