package com.belrozo.videobox.view.sip.videomail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of activity_sip_record_videomail (ActivitySipRecordVideomailBinding); no behaviour is written for it: no line of the code gives one. */
public class SipInRecordVideomailPanelView extends FrameLayout {

    public SipInRecordVideomailPanelView(@NonNull Context context) {
        super(context);
    }

    public SipInRecordVideomailPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SipInRecordVideomailPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
