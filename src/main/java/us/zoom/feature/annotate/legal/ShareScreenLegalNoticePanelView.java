/*
 * A panel that starts hidden, holding a close button, a clickable question and a tip text, all
 * filled from the int array returned by getScreenRect on the IAnnoBizApi. Tapping the question
 * swaps it for the tip in place. Closing sets the draw type to SHAER_SCREEN on the biz API and
 * hides the panel. No dialog is opened and no draw-type state is kept.
 */
package us.zoom.feature.annotate.legal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;
import us.zoom.proguard.AnnoManager;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLayoutAnnoSharescreenLegalNoticeBinding;

public class ShareScreenLegalNoticePanelView extends FrameLayout implements View.OnClickListener {

    @NonNull
    private final ZmLayoutAnnoSharescreenLegalNoticeBinding binding;

    public ShareScreenLegalNoticePanelView(@NonNull Context context) {
        this(context, null);
    }

    public ShareScreenLegalNoticePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ZmLayoutAnnoSharescreenLegalNoticeBinding.inflate(LayoutInflater.from(context), this, true);
        setupViews();
    }

    public void hidePanel() {
        IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
        if (bizApi != null) {
            // The draw type is fixed rather than stored, so every close sets SHAER_SCREEN whatever
            // was active before.
            bizApi.setDrawType(AnnoDrawType.SHAER_SCREEN);
        }

        setVisibility(GONE);
    }

    public void setupViews() {
        if (isInEditMode()) {
            return;
        }

        // The panel starts hidden; the tip's starting visibility comes from the layout.
        setVisibility(GONE);

        binding.btnClose.setOnClickListener(this);
        binding.tvLegalNoticeQuestion.setOnClickListener(this);

        updateTexts();
    }

    public void updateTexts() {
        IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
        if (bizApi == null) {
            return;
        }

        int[] screenRect = bizApi.getScreenRect();
        // Arrays shorter than two are rejected before element 1 is read; an empty or one-element
        // array leaves both texts as the layout defines them.
        if (screenRect.length < 2) {
            return;
        }

        // Each element is a string resource ID applied on its own, and zero skips that view; for
        // example {questionRes, 0} sets only the question and its description.
        if (screenRect[0] != 0) {
            binding.tvLegalNoticeQuestion.setText(screenRect[0]);
            binding.tvLegalNoticeQuestion.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(screenRect[0])));
        }
        if (screenRect[1] != 0) {
            binding.tvLegalNoticeTip.setText(screenRect[1]);
        }
    }

    public void showTipView() {
        // This swap is one-way: nothing here shows the question again or hides the tip, and only
        // hidePanel hides the whole panel.
        binding.tvLegalNoticeQuestion.setVisibility(GONE);
        binding.tvLegalNoticeTip.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnClose) {
            hidePanel();
        } else if (v == binding.tvLegalNoticeQuestion) {
            showTipView();
        }
    }
}
