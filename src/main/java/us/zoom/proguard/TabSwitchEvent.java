package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Posted on the app's event bus to bring the main screen to a tab before a page opens on it (tablets
 * switch to the chats tab before opening a chat that was just created).
 */
public class TabSwitchEvent {

    /** Why the tab switches: a chat was just created ({@link #create()}). */
    public static final class Type {
        public static final int CREATE = 1;

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        @NonNull
        public static Type create() {
            return new Type(CREATE);
        }

        public int getValue() {
            return value;
        }
    }

    @NonNull
    private final Type type;

    public TabSwitchEvent(@NonNull Type type) {
        this.type = type;
    }

    @NonNull
    public Type getType() {
        return type;
    }
}
