package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager;

/**
 * Extends the base list binding with a call-note bubble on history rows.
 */
public class SipHistoryListAdapter<T extends BaseMenuItem> extends BaseListAdapter2<T> {
    @Nullable
    String phoneNumber;

    /**
     * phoneNumber may be null and is passed to hasCallNote unchanged.
     */
    public SipHistoryListAdapter(Context context, @Nullable String phoneNumber) {
        super(context);
        this.phoneNumber = phoneNumber;
    }

    @Nullable
    @Override
    public String getAvatarUrl(@Nullable Object jid) {
        return AvatarUtils.getAvatarUrl(ZoomMessengerHolder.getInstance(), jid);
    }

    @Override
    public void bind(@NonNull ListDataAdapter.RecyclerViewHolder holder, @Nullable T item) {
        super.bind(holder, item);
        ImageView ivBubble = holder.itemView.findViewById(AppResources.ViewIds.ivBubble);
        if (ivBubble != null) {
            boolean needShow;
            // Only actions 24 and 28 can show the bubble. The note check uses the adapter's single
            // phone number, not the item, so every qualifying row shows or hides together.
            needShow = item != null && (item.getAction() == 28 || item.getAction() == 24);
            if (needShow) {
                // Checked second so the history manager is only queried for qualifying rows.
                needShow = PbxCallHistoryManager.obtainInstance().hasCallNote(phoneNumber);
            }
            if (needShow) {
                ivBubble.setVisibility(View.VISIBLE);
            } else {
                ivBubble.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ListDataAdapter.RecyclerViewHolder holder, int position) {
        T item = (T) getItem(position);
        // View type 3 rows are bound as headers and never reach the bubble logic.
        if (holder.getItemViewType() == 3) {
            bindHeader(holder, item);
        } else {
            bind(holder, item);
        }
    }
}
