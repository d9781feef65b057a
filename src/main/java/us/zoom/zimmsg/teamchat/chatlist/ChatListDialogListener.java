/*
 * Carries a flag, a context and a string into a dialog button handler; each click forwards all
 * three, plus the dialog and the clicked button index, to
 * MMChatListRecyclerView.onPickUpChatClicked.
 */
package us.zoom.zimmsg.teamchat.chatlist;

import android.content.Context;
import android.content.DialogInterface;

public final /* synthetic */ class ChatListDialogListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ Context context;
    public final /* synthetic */ String text;

    public /* synthetic */ ChatListDialogListener(Context context, String str, boolean z) {
        this.flag = z;
        this.context = context;
        this.text = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MMChatListRecyclerView.onPickUpChatClicked(this.flag, this.context, this.text, dialogInterface, i);
    }
}
