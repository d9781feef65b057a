/*
 * A panel that starts hidden and offers a close button and a clickable legal-notice question.
 * Closing it hands the stored AnnoDrawType back to the IAnnoBizApi from AnnoManager and hides it.
 * Tapping the question hides it and opens a ZMLegalNoticeAlertDialog. The texts come from the int
 * array returned by getScreenRect, whose first two elements are used as string resource IDs for
 * the question text and the dialog. Call setAnnoDrawType before the panel hides, or OTHER is what
 * gets handed back; refreshLegalNoticeIfDialogShown re-opens the dialog only when one of type 5
 * already exists.
 */
package us.zoom.feature.annotate.legal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;
import us.zoom.proguard.ActivityUtils;
import us.zoom.proguard.AnnoManager;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLayoutAnnoLegalNoticeBinding;

public class AnnoLegalNoticePanelView extends FrameLayout implements View.OnClickListener {
    @NonNull
    private final ZmLayoutAnnoLegalNoticeBinding binding;

    @NonNull
    private AnnoDrawType drawType = AnnoDrawType.OTHER;

    public AnnoLegalNoticePanelView(@NonNull Context context) {
        this(context, null);
    }

    public AnnoLegalNoticePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this FrameLayout makes the binding's views children of the panel itself, so
        // GONE on the panel hides them all.
        binding = ZmLayoutAnnoLegalNoticeBinding.inflate(LayoutInflater.from(context), this, true);
        setupViews();
    }

    public void hidePanel() {
        IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
        if (bizApi != null) {
            bizApi.setDrawType(drawType);
        }
        setVisibility(GONE);
    }

    public void setupViews() {
        // In the layout editor AnnoManager and the listeners are skipped, leaving the preview with
        // the layout's own visibility and text.
        if (isInEditMode()) {
            return;
        }

        // The panel starts hidden; callers must make it visible.
        setVisibility(GONE);
        binding.btnClose.setOnClickListener(this);
        binding.tvLegalNoticeQuestion.setOnClickListener(this);

        updateQuestionText();
    }

    public void refreshLegalNoticeIfDialogShown() {
        // Returns quietly when no FragmentActivity can be found for this view.
        final FragmentActivity activity = ActivityUtils.getFragmentActivity(this);
        if (activity == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // When a dialog of type 5 is already present, showLegalNoticeDialog runs again; it
        // re-reads getScreenRect and also hides this panel.
        ZMLegalNoticeAlertDialog dialog = ZMLegalNoticeAlertDialog.findByType(fragmentManager, 5);
        if (dialog != null) {
            showLegalNoticeDialog();
        }
    }

    public void updateQuestionText() {
        IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
        if (bizApi == null) {
            return;
        }

        int titleId = bizApi.getScreenRect()[0];
        // A zero element means no resource, so the layout's default text and content description
        // stay.
        if (titleId != 0) {
            binding.tvLegalNoticeQuestion.setText(titleId);
            // The accessibility description wraps the question text in the
            // zm_accessibility_button_99142 format string.
            binding.tvLegalNoticeQuestion.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(titleId)));
        }
    }

    public void showLegalNoticeDialog() {
        // Hiding comes first, so the draw type is restored even when the dialog is not shown
        // afterwards.
        hidePanel();

        Context context = getContext();
        // This uses getContext directly, not the ActivityUtils lookup used for refreshing; any
        // other context type returns with the panel already hidden.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
        if (bizApi == null) {
            return;
        }

        int[] screenRect = bizApi.getScreenRect();
        // Both IDs must be non-zero; for example {questionRes, 0} hides the panel but opens no
        // dialog.
        if (screenRect[0] != 0 && screenRect[1] != 0) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            ZMLegalNoticeAlertDialog.showWithResources(fragmentManager, 5, screenRect[0], screenRect[1]);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnClose) {
            hidePanel();
        } else if (v == binding.tvLegalNoticeQuestion) {
            showLegalNoticeDialog();
        }
    }

    public void setAnnoDrawType(@NonNull AnnoDrawType drawType) {
        this.drawType = drawType;
    }
}
