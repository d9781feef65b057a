package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_mm_voice_talk_record_view (ZmMmVoiceTalkRecordViewBinding); no behaviour is written for it: no line of the code gives one. */
public class VoiceTalkRecordProgressBar extends ProgressBar {

    public VoiceTalkRecordProgressBar(@NonNull Context context) {
        super(context);
    }

    public VoiceTalkRecordProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTalkRecordProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
