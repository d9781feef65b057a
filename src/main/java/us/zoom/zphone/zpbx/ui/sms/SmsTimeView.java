/*
 * A system-row variant that shows an SmsItem's message time, formatted by TimeFormatUtil, instead
 * of its text, reusing the layout and text view of SmsSystemView.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.TimeFormatUtil;

public class SmsTimeView extends SmsSystemView {
    public SmsTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setSmsItem(@NonNull SmsItem smsItem) {
        // Without an app context nothing is written, so the row keeps whatever text it showed
        // before.
        if (ZmBaseApplication.getAppContext() != null) {
            String timeText = TimeFormatUtil.formatDateTime(ZmBaseApplication.getAppContext(), smsItem.getMessageTime());
            // Any formatted text that contains "null" is replaced with a fixed placeholder string.
            if (timeText.contains("null")) {
                timeText = "Monday, 00:00 am";
            }
            TextView textView = this.messageView;
            if (textView != null) {
                textView.setText(timeText);
            }
        }
    }

    public SmsTimeView(Context context) {
        super(context);
    }
}
