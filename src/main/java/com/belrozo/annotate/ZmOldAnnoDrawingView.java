/*
 * An annotation drawing view that reports whether the current shared content is a whiteboard and
 * reacts to the conference save-annotation UI command. When attached to a FragmentActivity, it
 * registers an observer that calls saveAnnotation on each change of that command. Detaching
 * removes the registered observers, so observers are only active between attach and detach.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.ShareOutContentInfo;

@Deprecated
public class ZmOldAnnoDrawingView extends ZmBaseAnnoDrawingView {

    /**
     * Holds the observers added in onAttachedToWindow so that onDetachedFromWindow can remove them
     * again.
     */
    @NonNull
    protected ConfLiveDataRegistry mAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

    public ZmOldAnnoDrawingView(@NonNull Context context) {
        super(context);
    }

    public ZmOldAnnoDrawingView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmOldAnnoDrawingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isSharingWhiteboard() {
        // A null or non-whiteboard share content fails the instanceof check, so this returns false
        // in both cases.
        return RenderApiHolder.INSTANCE.getDi().getShareApi().getShareContent() instanceof ShareOutContentInfo.WhiteBoardContent;
    }

    private void initConfUICmdLiveData(@NonNull FragmentActivity activity) {
        // The raw Observer type lets observers of different value types share one map keyed by
        // command type; only the save command is registered here.
        HashMap<ZmConfUICmdType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean payload is ignored, so every change of this command triggers a save.
                saveAnnotation();
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(activity, activity, observerHashMap);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In a layout preview there is no conference activity, so no observers are registered.
        if (isInEditMode()) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        // Registration needs a FragmentActivity; any other context is reported and skipped, which
        // leaves the view without a save observer.
        if (!(getContext() instanceof FragmentActivity)) {
            ErrorReporter.report(new ClassCastException("ZmNewAnnoDrawingView-> onAttachedToWindow: " + getContext()));
            return;
        }

        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity != null) {
            initConfUICmdLiveData(activity);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in onAttachedToWindow, so a later attach registers a fresh
        // set of observers.
        mAddOrRemoveConfLiveDataImpl.removeObservers();
    }
}
