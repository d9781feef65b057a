package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The voice-record hint panel of the SMS page (zm_pbx_sms's panelVoiceRcdHint): a plain container its layout shows while
 * a voice message is being held; the chat's hold-to-talk panel is VoiceRecordView2.
 */
public class VoiceRecordView extends LinearLayout {

    public VoiceRecordView(Context context) {
        super(context);
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
