/*
 * Holds typed references to the views of the live transcript search bar layout, so callers can
 * reach them without looking them up again. Either inflate overload parses the layout and passes
 * the new root to bind. bind can also be called on a root inflated elsewhere; it finds each
 * required child under that root and builds the holder through the private constructor. Every
 * field is final and is set once.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxLiveTranscriptSearchBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so one visibility change here applies to every view it references.
     */
    @NonNull
    public final Group gpRightBar;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivUp;

    @NonNull
    public final ZMSearchBar searchBar;

    @NonNull
    public final Button tvCancel;

    @NonNull
    public static ZmPbxLiveTranscriptSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, nothing is attached and the layout root gets no parent to build
        // layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxLiveTranscriptSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so this call returns the layout's own root rather than the
        // parent. When attachToParent is true the root is added afterwards, which needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.layout.zm_pbx_live_transcript_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPbxLiveTranscriptSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpRightBar, @NonNull ImageView ivDown, @NonNull ImageView ivUp, @NonNull ZMSearchBar searchBar, @NonNull Button tvCancel) {
        this.rootView = rootView;
        this.gpRightBar = gpRightBar;
        this.ivDown = ivDown;
        this.ivUp = ivUp;
        this.searchBar = searchBar;
        this.tvCancel = tvCancel;
    }


    @NonNull
    public static ZmPbxLiveTranscriptSearchBarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a null result it still holds that view's
        // ID. For example, a root lacking iv_up passes two checks, stops at the third, and the
        // exception names iv_up.
        int id = AppResources.ViewIds.gp_right_bar;
        Group gpRightBar = (Group) ViewBindings.findChildViewById(rootView, id);
        if (gpRightBar != null) {
            id = AppResources.ViewIds.iv_down;
            ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDown != null) {
                id = AppResources.ViewIds.iv_up;
                ImageView ivUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivUp != null) {
                    id = AppResources.ViewIds.search_bar;
                    ZMSearchBar searchBar = (ZMSearchBar) ViewBindings.findChildViewById(rootView, id);
                    if (searchBar != null) {
                        id = AppResources.ViewIds.tv_cancel;
                        Button tvCancel = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (tvCancel != null) {
                            // A root of another type fails this cast with ClassCastException
                            // instead of the missing-view error.
                            return new ZmPbxLiveTranscriptSearchBarBinding((ConstraintLayout) rootView, gpRightBar, ivDown, ivUp, searchBar, tvCancel);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
