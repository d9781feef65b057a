/*
 * Header for the reaction menu that shows one SMS message inside a container from its inflated
 * layout. Each constructor inflates the layout and finds the container. bindSmsItem then creates a
 * row view for the item's row type and adds it, and once a click listener is set, taps anywhere on
 * the header go to it.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

public class PBXReactionContextMenuHeaderView extends FrameLayout {

    private LinearLayout messageContainer;

    @Nullable
    private AbsSmsView smsView;

    public PBXReactionContextMenuHeaderView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public PBXReactionContextMenuHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PBXReactionContextMenuHeaderView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zm_mm_pbx_reaction_emoji_context_menu_header_view, this);
        messageContainer = findViewById(R.id.message_view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (hasOnClickListeners()) {
                performClick();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void bindSmsItem(@Nullable SmsItem item, int insetBottom, boolean compact,
        int selectedIndex) {
        if (item == null) {
            return;
        }
        // The view class follows the item's row type. A null item, or a type with no view, leaves
        // the header empty.
        smsView = SmsItem.createView(getContext(), item.getRowType());
        if (smsView == null) {
            return;
        }
        // Full width, with insetBottom as the height. Each call adds another view to the
        // container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, insetBottom);
        smsView.setSmsItem(item);
        if (smsView instanceof PBXMessageMultipleView) {
            ((PBXMessageMultipleView) smsView).showAttachmentProgress(compact, selectedIndex);
        }
        messageContainer.addView(smsView, layoutParams);
    }
}
