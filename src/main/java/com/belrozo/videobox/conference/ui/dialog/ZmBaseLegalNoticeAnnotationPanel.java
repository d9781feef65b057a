/*
 * A FrameLayout that inflates its question row into itself and decides its own visibility.
 * updateRecordStatus stores whether the meeting is being recorded, and refreshPanel shows the
 * panel only while that stored flag is true. Subclasses can resync the panel by calling the two
 * protected methods in that order. The close button hides the panel. The question opens a legal
 * notice dialog.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLayoutLegalNoticeQuestionAnnotationBinding;

/**
 * The legal notice over annotated shared content: shown while the meeting is recorded (annotations are captured
 * then, as AnnoBizApiImpl.isLegalNoticeAvailable says). Its question opens the notice, its close button hides it.
 */
public class ZmBaseLegalNoticeAnnotationPanel extends FrameLayout implements View.OnClickListener {
    @NonNull
    private final ZmLayoutLegalNoticeQuestionAnnotationBinding binding;
    /**
     * Stays false until updateRecordStatus runs, so the panel starts out hidden.
     */
    private boolean isRecording;

    public ZmBaseLegalNoticeAnnotationPanel(@NonNull Context context) {
        this(context, null);
    }

    public ZmBaseLegalNoticeAnnotationPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmBaseLegalNoticeAnnotationPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ZmLayoutLegalNoticeQuestionAnnotationBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvLegalNoticeQuestion.setText(R.string.zm_legal_notice_question_annotation);
        binding.btnClose.setOnClickListener(this);
        binding.tvLegalNoticeQuestion.setOnClickListener(this);
        // In the layout editor there is no meeting to ask, so the lookup is skipped and the flag
        // stays false.
        if (!isInEditMode()) {
            updateRecordStatus();
        }
        // Runs in every case, so in edit mode the panel is set to GONE.
        refreshPanel();
    }

    protected void updateRecordStatus() {
        isRecording = ConfContext2.getInstance().getRecordMgr().theMeetingisBeingRecording();
    }

    protected void refreshPanel() {
        setVisibility(isRecording ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnClose) {
            // Close only hides the view. A later refreshPanel while the meeting is still recorded
            // shows the panel again.
            setVisibility(GONE);
        } else if (v == binding.tvLegalNoticeQuestion && getContext() instanceof FragmentActivity) {
            ZMLegalNoticeAlertDialog.showWithResources(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    ZMLegalNoticeAlertDialog.TYPE_5, R.string.zm_legal_notice_question_annotation,
                    R.string.zm_legal_notice_tip_annotation);
        }
    }
}
