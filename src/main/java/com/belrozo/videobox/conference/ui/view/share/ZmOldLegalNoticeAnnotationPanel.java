/*
 * Keeps a legal-notice panel in step with the meeting's recording status while the view is
 * attached to a window. On attach, if the hosting context is a FragmentActivity, it registers an
 * observer for command 98 with the registry, passing the activity as both arguments. Each non-null
 * value triggers updateRecordStatus and then refreshPanel. On detach, the registry's observers are
 * removed.
 */
package com.belrozo.videobox.conference.ui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.ui.dialog.ZmBaseLegalNoticeAnnotationPanel;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;

@Deprecated
public class ZmOldLegalNoticeAnnotationPanel extends ZmBaseLegalNoticeAnnotationPanel {
    private static final String TAG = "ZmNewLegalNoticeAnnotationPanel";

    @NonNull
    protected ConfLiveDataRegistry annotationHelper = new ConfLiveDataRegistry();

    public ZmOldLegalNoticeAnnotationPanel(@NonNull Context context) {
        super(context);
    }

    public ZmOldLegalNoticeAnnotationPanel(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmOldLegalNoticeAnnotationPanel(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The map holds a single entry, command id to observer. It is built fresh on every attach, so
     * it relies on onDetachedFromWindow clearing the registry in between.
     */
    private void registerRecordStatusObserver(@NonNull FragmentActivity activity) {
        SparseArray<Observer> map = new SparseArray<>();
        map.put(98 /* CMD_CONF_RECORD_STATUS */,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isRecording) {
                        Logger2.info(TAG, "onChanged: ");
                        // A null status is reported and ignored, so the panel keeps whatever state
                        // it last showed.
                        if (isRecording == null) {
                            ErrorReporter.reportNull("CMD_CONF_RECORD_STATUS");
                            return;
                        }
                        // The record status is updated before the panel is redrawn, so
                        // refreshPanel sees the new value.
                        updateRecordStatus();
                        refreshPanel();
                    }
                });
        annotationHelper.addConfCmdObservers(activity, activity, map);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Layout previews and a missing context skip registration entirely.
        if (isInEditMode() || getContext() == null) {
            return;
        }

        // A context that is not a FragmentActivity is reported as an error instead of being cast.
        // In that case the panel never observes recording status.
        if (!(getContext() instanceof FragmentActivity)) {
            ErrorReporter.report(
                    new ClassCastException("ZmNewLegalNoticeAnnotationPanel-> onAttachedToWindow: "
                            + getContext()));
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) getContext();
        if (fragmentActivity != null) {
            registerRecordStatusObserver(fragmentActivity);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This clears what onAttachedToWindow registered, so reattaching starts from an empty
        // registry.
        annotationHelper.removeObservers();
    }
}
