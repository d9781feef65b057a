/*
 * Immutable pair of two int codes, a message-instance type and a chat type, that can be passed in
 * Serializable form. Both equals and hashCode read only those two ints, so equal pairs always hash
 * alike and the pair can key hash-based collections.
 */
package us.zoom.component.features.chat.UI.msgapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

public class ZmMessageInstTypeInfo implements Serializable {
    private final int mChatType;
    private final int mZmMessageInstType;

    public ZmMessageInstTypeInfo(int zmMessageInstType, int chatType) {
        this.mZmMessageInstType = zmMessageInstType;
        this.mChatType = chatType;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass is never equal to a plain
     * instance, even with the same two values.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ZmMessageInstTypeInfo zmMessageInstTypeInfo = (ZmMessageInstTypeInfo) obj;
        if (this.mZmMessageInstType != zmMessageInstTypeInfo.mZmMessageInstType || this.mChatType != zmMessageInstTypeInfo.mChatType) {
            return false;
        }
        return true;
    }

    public int getChatType() {
        return this.mChatType;
    }

    public int getZmMessageInstType() {
        return this.mZmMessageInstType;
    }

    public int hashCode() {
        // Hashes in the same field order as equals compares them, so swapped values differ: (1,2)
        // gives 31*32+2 = 994, while (2,1) gives 31*33+1 = 1024.
        return Objects.hash(new Object[]{Integer.valueOf(this.mZmMessageInstType), Integer.valueOf(this.mChatType)});
    }

    @NonNull
    public String toString() {
        // With values 3 and 1 this yields "ZmMessageInstTypeInfo{mZmMessageInstType=3,
        // mChatType=1}".
        StringBuilder builder = new StringBuilder("ZmMessageInstTypeInfo{mZmMessageInstType=");
        builder.append(this.mZmMessageInstType);
        builder.append(", mChatType=");
        builder.append(this.mChatType);
        builder.append('}');
        return builder.toString();
    }
}
