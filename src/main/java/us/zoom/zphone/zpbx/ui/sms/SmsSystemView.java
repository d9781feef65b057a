/*
 * A message-list row that shows an SmsItem's text in the txtMessage TextView of the
 * zm_pbx_sms_sys_item layout. Both constructors inflate the layout and look up that view, so
 * setSmsItem only writes text. The row reports no SmsItem and no on-screen message rectangle.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

public class SmsSystemView extends AbsSmsView {
    protected TextView messageView;

    public SmsSystemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflateLayout();
        this.messageView = (TextView) findViewById(AppResources.ViewIds.txtMessage);
    }

    /**
     * A null message clears the text. When the inflated layout has no txtMessage view, the method
     * does nothing.
     */
    private void setMessage(@Nullable CharSequence message) {
        TextView textView = this.messageView;
        if (textView != null) {
            if (message != null) {
                textView.setText(message);
            } else {
                textView.setText("");
            }
        }
    }

    /**
     * Runs from the constructor before messageView is looked up. Because it is public, a subclass
     * can override it.
     */
    public void inflateLayout() {
        View.inflate(getContext(), AppResources.layout.zm_pbx_sms_sys_item, this);
    }

    @Override
    @Nullable
    public Rect getMessageLocationOnScreen() {
        return null;
    }

    @Override
    @Nullable
    public SmsItem getSmsItem() {
        return null;
    }

    public SmsSystemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    @Override
    public void setSmsItem(@NonNull SmsItem smsItem) {
        setMessage(smsItem.getMessageText());
    }
}
