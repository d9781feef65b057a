/*
 * Gives typed access to a confirmation layout with a LinearLayout root and four named children:
 * two buttons, a ZMCheckedTextView and a LinearLayout panel. Both inflate overloads finish in
 * bind, which finds the four children in declaration order. If one is missing, bind throws a
 * NullPointerException naming the first missing id before any object is built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

/**
 * View binding for the {@code zm_mute_all_confirm} layout.
 *
 * @see AppResources.layout#zm_mute_all_confirm
 */
public final class ZmMuteAllConfirmBinding implements ViewBinding {
    /**
     * Same view that was passed to bind, narrowed to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnMuteAll;

    @NonNull
    public final ZMCheckedTextView chkAllowUnmute;

    @NonNull
    public final LinearLayout panelAllowUnmute;

    private ZmMuteAllConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnMuteAll, @NonNull ZMCheckedTextView chkAllowUnmute,
            @NonNull LinearLayout panelAllowUnmute) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnMuteAll = btnMuteAll;
        this.chkAllowUnmute = chkAllowUnmute;
        this.panelAllowUnmute = panelAllowUnmute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMuteAllConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the resource get no params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMuteAllConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_mute_all_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMuteAllConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = AppResources.ViewIds.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // btnCancel is checked first, so if both buttons are missing the reported id is
            // btnCancel's.
            id = AppResources.ViewIds.btnMuteAll;
            Button btnMuteAll = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteAll == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAllowUnmute;
            ZMCheckedTextView chkAllowUnmute = ViewBindings.findChildViewById(rootView, id);
            if (chkAllowUnmute == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelAllowUnmute;
            LinearLayout panelAllowUnmute = ViewBindings.findChildViewById(rootView, id);
            if (panelAllowUnmute == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null; the LinearLayout cast can
            // still throw ClassCastException for another root type.
            return new ZmMuteAllConfirmBinding((LinearLayout) rootView, btnCancel, btnMuteAll,
                    chkAllowUnmute, panelAllowUnmute);
        }
        // id here is the last one assigned before the break, which is the first lookup that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
