/*
 * Forwards LiveData changes to one of three MMChatInfoFragment static handlers. The type fixed at
 * construction picks both the handler and the cast applied to the value.
 */
package us.zoom.zimmsg.chats.chatinfo;

import androidx.lifecycle.Observer;

import java.util.HashMap;

public final class ChatInfoObserver
        implements Observer {
    public final int type;
    public final MMChatInfoFragment fragment;

    public ChatInfoObserver(MMChatInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Type 0 has no body, so it leaves the switch and reaches the Boolean status branch. Type
        // 1 casts to HashMap, and any other type is treated as an Integer count.
        switch (this.type) {
            default: {
                Integer count = (Integer)object;
                MMChatInfoFragment.onCountChanged(this.fragment, count);
                return;
            }
            case 1: {
                HashMap hashMap = (HashMap)object;
                MMChatInfoFragment.onDataMapChanged(this.fragment, hashMap);
                return;
            }
            case 0: 
        }
        Boolean status = (Boolean)object;
        MMChatInfoFragment.onStatusChanged(this.fragment, status);
    }
}
