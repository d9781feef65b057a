/*
 * Gives typed access to the views of R.layout.zm_mm_thread_titlebar_meeting_multitask, built
 * either by inflating that layout or by binding an existing root. The inflate overloads create the
 * tree and delegate to bind. bind resolves five children in sequence and takes the root
 * ConstraintLayout as panelTitleBar. It throws on the first absent view, so a returned binding
 * always has all seven fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmMmThreadTitlebarMeetingMultitaskBinding implements ViewBinding {

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageButton btnContextMenu;

    @NonNull
    public final TextView multiTaskLeftTitle;

    /**
     * Same object as panelTitleBar, because bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout panelTitleBar;

    @NonNull
    public final ZMCommonTextView txtModeration;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public static ZmMmThreadTitlebarMeetingMultitaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment. The caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmThreadTitlebarMeetingMultitaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is asked not to attach, so it returns the inflated root rather than parent.
        // The optional attachment follows as a separate addView.
        View root = inflater.inflate(R.layout.zm_mm_thread_titlebar_meeting_multitask, parent, false);
        // A true attachToParent with a null parent ends in a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmMmThreadTitlebarMeetingMultitaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageButton btnContextMenu, @NonNull TextView multiTaskLeftTitle, @NonNull ConstraintLayout panelTitleBar, @NonNull ZMCommonTextView txtModeration, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnContextMenu = btnContextMenu;
        this.multiTaskLeftTitle = multiTaskLeftTitle;
        this.panelTitleBar = panelTitleBar;
        this.txtModeration = txtModeration;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmMmThreadTitlebarMeetingMultitaskBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so if btnClose and btnContextMenu resolve but
        // multi_task_left_title does not, the message names R.id.multi_task_left_title.
        int id = R.id.btnClose;
        ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.btnContextMenu;
            ImageButton btnContextMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnContextMenu != null) {
                id = R.id.multi_task_left_title;
                TextView multiTaskLeftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (multiTaskLeftTitle != null) {
                    // panelTitleBar is not looked up. The root is cast to ConstraintLayout, which
                    // fails with ClassCastException if the layout root has another type.
                    ConstraintLayout panelTitleBar = (ConstraintLayout) rootView;
                    id = R.id.txtModeration;
                    ZMCommonTextView txtModeration = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtModeration != null) {
                        id = R.id.txtTitle;
                        ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            // panelTitleBar fills both the first constructor argument, rootView,
                            // and the fifth, panelTitleBar.
                            return new ZmMmThreadTitlebarMeetingMultitaskBinding(panelTitleBar, btnClose, btnContextMenu, multiTaskLeftTitle, panelTitleBar, txtModeration, txtTitle);
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. The message carries the resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
