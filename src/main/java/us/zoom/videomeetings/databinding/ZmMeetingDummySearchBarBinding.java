/*
 * Binds a layout made of a single LinearLayout, exposing that one view both as the root and as
 * edtSearchDummy. inflate creates the layout and hands its root to bind. bind makes no child
 * lookup, so it cannot fail on a missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMeetingDummySearchBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Aliases rootView: both fields always hold the same object.
     */
    @NonNull
    public final LinearLayout edtSearchDummy;

    @NonNull
    public static ZmMeetingDummySearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added by hand, so a null parent is then not allowed.
     */
    @NonNull
    public static ZmMeetingDummySearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_meeting_dummy_search_bar, parent, false);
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

    private ZmMeetingDummySearchBarBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout edtSearchDummy) {
        this.rootView = rootView;
        this.edtSearchDummy = edtSearchDummy;
    }

    @NonNull
    public static ZmMeetingDummySearchBarBinding bind(@NonNull View rootView) {
        // Casting null to LinearLayout succeeds without error, so this check keeps a null root
        // from producing a holder with two null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast twice, once for each field, and a non-LinearLayout root fails with
        // ClassCastException.
        return new ZmMeetingDummySearchBarBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
