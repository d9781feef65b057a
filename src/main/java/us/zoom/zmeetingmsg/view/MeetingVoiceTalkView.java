package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of viewstub_meet_voice_talk_view (ViewstubMeetVoiceTalkViewBinding); no behaviour is written for it: no line of the code gives one. */
public class MeetingVoiceTalkView extends View {

    public MeetingVoiceTalkView(@NonNull Context context) {
        super(context);
    }

    public MeetingVoiceTalkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingVoiceTalkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
