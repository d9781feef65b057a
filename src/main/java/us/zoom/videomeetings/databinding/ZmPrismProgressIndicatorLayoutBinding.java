/*
 * Binds a progress indicator layout rooted at a ZMPrismFrameLayout, holding a Material
 * LinearProgressIndicator and a ZMPrismView named stopDot. inflate creates the root and passes it
 * to bind. bind looks up progressBar first and stopDot second, and throws a NullPointerException
 * naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismProgressIndicatorLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismFrameLayout rootView;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final ZMPrismView stopDot;

    @NonNull
    public static ZmPrismProgressIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismProgressIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutResId = AppResources.layout.zm_prism_progress_indicator_layout;
        // attachToRoot false keeps the returned view as the layout root for the cast in bind,
        // while parent, when given, supplies LayoutParams.
        View root = inflater.inflate(layoutResId, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismFrameLayout getRoot() {
        return rootView;
    }

    private ZmPrismProgressIndicatorLayoutBinding(@NonNull ZMPrismFrameLayout rootView,
            @NonNull LinearProgressIndicator progressBar, @NonNull ZMPrismView stopDot) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.stopDot = stopDot;
    }

    @NonNull
    public static ZmPrismProgressIndicatorLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so if progressBar is found but stopDot is missing,
        // it holds the stopDot id at the throw.
        int viewId;
        missingId: {
            viewId = AppResources.ViewIds.progressBar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, viewId);
            if (progressBar == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.stopDot;
            ZMPrismView stopDot = ViewBindings.findChildViewById(rootView, viewId);
            if (stopDot == null) {
                break missingId;
            }
            // The root must be a ZMPrismFrameLayout or the cast throws ClassCastException.
            return new ZmPrismProgressIndicatorLayoutBinding((ZMPrismFrameLayout) rootView, progressBar, stopDot);
        }
        // getResourceName resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
