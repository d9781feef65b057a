/*
 * Binds the picture-in-picture variant of the active-user video layout, whose only exposed view is
 * its FrameLayout root. That root is published both through getRoot and as activeVideoContainer.
 * The inflate overloads produce the view, and bind wraps it without any child lookup, so binding
 * never fails for a missing child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

/**
 * A 1:1 binding implementation of the zm_fragment_active_user_video_layout_for_pip.xml file.
 */
public final class ZmFragmentActiveUserVideoLayoutForPipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout activeVideoContainer;

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutForPipBinding inflate(
            @NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutForPipBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the explicit addView below decides attachment;
        // attachToParent true with a null parent fails there with a NullPointerException.
        View layout = layoutInflater.inflate(
                AppResources.layout.zm_fragment_active_user_video_layout_for_pip, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentActiveUserVideoLayoutForPipBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout activeVideoContainer) {
        this.rootView = rootView;
        this.activeVideoContainer = activeVideoContainer;
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutForPipBinding bind(
            @NonNull View view) {
        // An explicit guard on a @NonNull parameter. A view that is not a FrameLayout fails
        // instead with a ClassCastException at the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            FrameLayout renderRoot = (FrameLayout)view;
            // The same root object fills both fields.
            return new ZmFragmentActiveUserVideoLayoutForPipBinding((FrameLayout) view,
                    renderRoot);
        }
    }
}
