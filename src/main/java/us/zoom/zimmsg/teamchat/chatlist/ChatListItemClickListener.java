/*
 * Click listener installed on a chat list row's accessory and check views. Index 0 routes the
 * click to MMChatListAdapter.onAccessoryClick and any other index to onCheckChanged, passing the
 * captured holder and the clicked view.
 */
package us.zoom.zimmsg.teamchat.chatlist;

import android.view.View;

import us.zoom.proguard.ChatListItemViewHolder;

public final /* synthetic */ class ChatListItemClickListener implements View.OnClickListener {
    public final /* synthetic */ int index;
    public final /* synthetic */ MMChatListAdapter adapter;
    public final /* synthetic */ ChatListItemViewHolder holder;

    public /* synthetic */ ChatListItemClickListener(MMChatListAdapter adapter, ChatListItemViewHolder holder, int i) {
        this.index = i;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The holder is captured instead of a position, and the adapter looks up the item from
        // that holder when the click happens.
        switch (this.index) {
            case 0:
                this.adapter.onAccessoryClick(this.holder, view);
                return;
            default:
                this.adapter.onCheckChanged(this.holder, view);
                return;
        }
    }
}
