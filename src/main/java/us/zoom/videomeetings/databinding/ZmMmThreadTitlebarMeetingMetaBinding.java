/*
 * Inflates or wraps the R.layout.zm_mm_thread_titlebar_meeting_meta view tree and keeps typed
 * references to its required views, so callers avoid repeated findViewById calls. Both inflate
 * overloads end in bind, which can also be called directly on a view already inflated from this
 * layout. bind looks up each child in a fixed order and throws on the first missing one, or passes
 * every reference to the private constructor. The root view fills two fields, rootView and
 * panelTitleBar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmThreadTitlebarMeetingMetaBinding implements ViewBinding {

    @NonNull
    public final Button btnBack;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final LinearLayout panelTitleRight;

    /**
     * Returned by getRoot; bind stores the same ZMIOSStyleTitlebarLayout object here as in
     * panelTitleBar.
     */
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;

    @NonNull
    public final ConstraintLayout title;

    @NonNull
    public final ZMCommonTextView txtModeration;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public static ZmMmThreadTitlebarMeetingMetaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied, and the root is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmThreadTitlebarMeetingMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root, not the
        // parent. Passing parent still lets the root's layout attributes produce matching layout
        // params. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.zm_mm_thread_titlebar_meeting_meta, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        return this.rootView;
    }

    private ZmMmThreadTitlebarMeetingMetaBinding(@NonNull ZMIOSStyleTitlebarLayout rootView, @NonNull Button btnBack, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleRight, @NonNull ConstraintLayout title, @NonNull ZMCommonTextView txtModeration, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.panelTitleBar = panelTitleBar;
        this.panelTitleRight = panelTitleRight;
        this.title = title;
        this.txtModeration = txtModeration;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmMmThreadTitlebarMeetingMetaBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so the exception at the end names the
        // first view that was missing. For example, if btnBack is found but panelTitleRight is
        // not, id is R.id.panelTitleRight when control falls through.
        int id = R.id.btnBack;
        Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            // The root itself serves as panelTitleBar and is cast, not searched for. A root of any
            // other type raises ClassCastException.
            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;
            id = R.id.panelTitleRight;
            LinearLayout panelTitleRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTitleRight != null) {
                id = R.id.title;
                ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.txtModeration;
                    ZMCommonTextView txtModeration = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtModeration != null) {
                        id = R.id.txtTitle;
                        ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            // The same root object is passed for both the rootView and
                            // panelTitleBar parameters.
                            return new ZmMmThreadTitlebarMeetingMetaBinding(panelTitleBar, btnBack, panelTitleBar, panelTitleRight, title, txtModeration, txtTitle);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null. getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
