/*
 * Gives typed access to the views of the zm_plist_search_dummy layout, whose root is a FrameLayout
 * holding a panel LinearLayout and a text view. inflate builds the tree and passes it to bind.
 * bind looks up the text view and then the panel by ID and returns a new instance, or throws
 * naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Provides direct reference to all the views inside a view.
 */
public final class ZmPlistSearchDummyBinding implements ViewBinding {
    /**
     * Root of the tree; unlike the panel field it is a FrameLayout, and getRoot returns it with
     * that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A reference to field {@code edtSearchDummy}.
     */
    @NonNull
    public final ZMCommonTextView edtSearchDummy;

    /**
     * A reference to field {@code panelEditSearchDummy}.
     */
    @NonNull
    public final LinearLayout panelEditSearchDummy;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistSearchDummyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistSearchDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true, the addView call
        // below adds the view to it.
        View view = inflater.inflate(AppResources.layout.zm_plist_search_dummy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private ZmPlistSearchDummyBinding(@NonNull FrameLayout rootView,
            @NonNull ZMCommonTextView edtSearchDummy, @NonNull LinearLayout panelEditSearchDummy) {
        this.rootView = rootView;
        this.edtSearchDummy = edtSearchDummy;
        this.panelEditSearchDummy = panelEditSearchDummy;
    }

    @NonNull
    public static ZmPlistSearchDummyBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id on the missing view. For example, if edtSearchDummy
        // is found but panelEditSearchDummy is not, the message names the panelEditSearchDummy
        // resource.
        missingId: {
            id = AppResources.ViewIds.edtSearchDummy;
            ZMCommonTextView edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummy == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelEditSearchDummy;
            LinearLayout panelEditSearchDummy = ViewBindings.findChildViewById(rootView, id);
            if (panelEditSearchDummy == null) {
                break missingId;
            }

            // The cast needs a FrameLayout root; any other view type makes it throw
            // ClassCastException.
            return new ZmPlistSearchDummyBinding((FrameLayout) rootView, edtSearchDummy,
                    panelEditSearchDummy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
