/*
 * Binds a single-page layout: a LinearLayout root holding one TouchImageView. inflate builds it
 * from the layout resource and calls bind. bind finds the image view by id, throws
 * NullPointerException naming that id if it is absent, and wraps both views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmPdfPageBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TouchImageView imageview;

    @NonNull
    public static ZmPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPdfPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent may be true only with a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(AppResources.layout.zm_pdf_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPdfPageBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView imageview) {
        this.rootView = rootView;
        this.imageview = imageview;
    }

    @NonNull
    public static ZmPdfPageBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.imageview;
        TouchImageView imageview = (TouchImageView) ViewBindings.findChildViewById(view, id);
        if (imageview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast only after the child lookup, so a missing image view is reported before
        // a wrong root class.
        return new ZmPdfPageBinding((LinearLayout) view, imageview);
    }
}
