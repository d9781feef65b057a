/*
 * List adapter for call history menu items. It resolves row avatars through the messenger and,
 * after the base binding, shows a bubble icon on rows whose action is 28 or 24 when the history
 * manager reports a call note for the adapter's phone number.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager;

public class SipHistoryListAdapter<T extends BaseMenuItem> extends BaseListAdapter2<T> {
    @Nullable
    String phoneNumber;

    public SipHistoryListAdapter(Context context, @Nullable String phoneNumber) {
        super(context);
        this.phoneNumber = phoneNumber;
    }

    @Nullable
    @Override
    public String getItemIconPath(@Nullable Object jid) {
        return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), jid);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        T item = getItem(position);
        ImageView ivBubble = holder.itemView.findViewById(AppResources.ViewIds.ivBubble);
        // Rows whose layout lacks the bubble view are left as the base class bound them.
        if (ivBubble != null) {
            boolean needShow;
            // The note lookup runs only after the action check passes. GONE is set explicitly so a
            // recycled row does not keep a visible bubble.
            needShow = item != null && (item.getAction() == 28 || item.getAction() == 24);
            if (needShow) {
                needShow = PbxCallHistoryManager.getInstance().hasCallNote(phoneNumber);
            }
            if (needShow) {
                ivBubble.setVisibility(View.VISIBLE);
            } else {
                ivBubble.setVisibility(View.GONE);
            }
        }
    }
}
