/*
 * Message row that inflates a fixed split-meta layout into itself when built. Its bind ignores the
 * item, so the row never shows message data and never sets messageItem.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ChatMessageData;
import us.zoom.videomeetings.AppResources;

public class CommentSplitView extends AbsMessageView {

    public CommentSplitView(@Nullable Context context) {
        super(context);
        initViews();
    }

    public CommentSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflateLayout();
    }

    @Override
    public void bind(@NonNull ChatMessageData messageItem, boolean hideAvatar) {

    }

    /**
     * Runs from both constructors after the base constructor; since the layout is attached to this
     * view, each extra call adds another copy of its children.
     */
    public void inflateLayout() {
        View.inflate(getContext(), AppResources.layout.zm_comment_split_meta, this);
    }
}
