/*
 * An IME-style command text field for SMS that stops the paste menu action while the SMS paste
 * restriction toggle is on. Instead of pasting, it shows an alert with a title, a message and an
 * OK button. Every other context-menu action goes through unchanged.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.proguard.FeatureToggle;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMCommandEditText;

public class SmsCommandEditText extends IMCommandEditText {

    public SmsCommandEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SmsCommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsCommandEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only the paste item is intercepted; returning false means no paste is done. Without a
        // context, no dialog is shown, but the paste is still refused.
        if (id == android.R.id.paste && FeatureToggle.isSmsPasteRestricted()) {
            Context context = getContext();
            if (context != null) {
                ZMPrismAlertDialogBuilder builder = new ZMPrismAlertDialogBuilder(context);
                builder.setTitle(
                                context.getString(AppResources.string.zm_sip_restrictions_not_allow_sms_paste_dialog_title_935656))
                        .setMessage(context.getString(AppResources.string.zm_sip_restrictions_not_allow_sms_paste_dialog_content_935656))
                        .setPositiveButton(context.getString(AppResources.string.zm_btn_ok), null);
                builder.show();
            }
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
