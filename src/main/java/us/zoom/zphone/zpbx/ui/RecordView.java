/*
 * A centered vertical layout that stacks a small progress spinner above a record icon and shows
 * only one of them at a time. It tracks two flags: showLoading sets loading, showRecording and
 * resetRecordState clear it, showPaused sets paused, and showRecordIdle clears it. The icon
 * drawable follows the overridden setSelected: on when selected, off when not, and the disabled
 * drawable whenever the view is disabled.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.videomeetings.AppResources;

public class RecordView extends LinearLayout {

    private boolean isLoading = false;
    private boolean isPaused = false;

    private ImageView recordIcon;
    /**
     * Field initializers run after the super constructor, so getContext() is already usable here.
     */
    @NonNull
    private final ProgressBar progressBar =
            new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);

    public RecordView(Context context) {
        super(context);
        initViews();
    }

    public RecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The spinner is added first so it sits above the icon, and it starts hidden so the view
     * begins in the idle state with the off icon.
     */
    private void initViews() {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        addView(progressBar);

        recordIcon = new ImageView(getContext());
        recordIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        recordIcon.setImageDrawable(getResources().getDrawable(AppResources.drawable.zm_sip_ic_record_off));
        addView(recordIcon);
        progressBar.setVisibility(View.GONE);
        // Both children are excluded from accessibility.
        if (ZmOsUtils.isAtLeastJB()) {
            recordIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            progressBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isPaused() {
        return isPaused;
    }

    /**
     * Clears the loading flag but leaves the paused flag as it was.
     */
    public void showRecording() {
        progressBar.setVisibility(View.GONE);
        recordIcon.setVisibility(View.VISIBLE);
        if (isEnabled()) {
            recordIcon.setImageResource(AppResources.drawable.zm_sip_ic_record_on);
        }
        setSelected(true);
        isLoading = false;
    }

    /**
     * Clears both flags: showRecordIdle resets paused, and loading is reset here.
     */
    public void resetRecordState() {
        showRecordIdle();
        isLoading = false;
    }

    /**
     * Selection and the paused flag are left unchanged.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recordIcon.setVisibility(View.GONE);
        isLoading = true;
    }

    /**
     * Paused reuses the spinner in place of the icon and does not clear the loading flag.
     */
    public void showPaused() {
        setSelected(false);
        progressBar.setVisibility(View.VISIBLE);
        recordIcon.setVisibility(View.GONE);
        isPaused = true;
    }

    public void showRecordIdle() {
        setSelected(false);
        progressBar.setVisibility(View.GONE);
        recordIcon.setVisibility(View.VISIBLE);
        if (isEnabled()) {
            recordIcon.setImageDrawable(getResources().getDrawable(AppResources.drawable.zm_sip_ic_record_off));
        }
        isPaused = false;
    }

    /**
     * The icon is chosen before the enabled state changes, so enabling shows the off icon even
     * while selected, until setSelected runs again.
     */
    public void setRecordEnbaled(boolean enabled) {
        recordIcon.setImageResource(
                enabled ? AppResources.drawable.zm_sip_ic_record_off : AppResources.drawable.zm_sip_ic_record_disable);
        setEnabled(enabled);
    }

    /**
     * When disabled, the disabled drawable is shown whatever the selection.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (isEnabled()) {
            if (selected) {
                recordIcon.setImageResource(AppResources.drawable.zm_sip_ic_record_on);
            } else {
                recordIcon.setImageResource(AppResources.drawable.zm_sip_ic_record_off);
            }
        } else {
            recordIcon.setImageResource(AppResources.drawable.zm_sip_ic_record_disable);
        }
    }
}
