/*
 * Resolves an error tip layout: a refresh button, an icon and an error text inside a
 * ConstraintLayout top view. bind looks the three ids up below the given view in that order and
 * stops at the first absent one with a NullPointerException that names it. It uses the cast top
 * view as both rootView and zmZappErrorTips. inflate builds the layout detached, adds it to a
 * parent when asked, and binds the new view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmZappErrorTipLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRefresh;

    @NonNull
    public final AppCompatImageView ivTip;

    @NonNull
    public final TextView tvErrorTip;

    /**
     * The same object as rootView; bind passes the cast top view for both.
     */
    @NonNull
    public final ConstraintLayout zmZappErrorTips;

    private ZmZappErrorTipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRefresh, @NonNull AppCompatImageView ivTip, @NonNull TextView tvErrorTip, @NonNull ConstraintLayout zmZappErrorTips) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.ivTip = ivTip;
        this.tvErrorTip = tvErrorTip;
        this.zmZappErrorTips = zmZappErrorTips;
    }

    @NonNull
    public static ZmZappErrorTipLayoutBinding bind(@NonNull View view) {
        // i is set before each lookup so it still holds the failing id at the throw. If ivTip is
        // missing, i is ivTip's id and tvErrorTip is never searched.
        int i = AppResources.ViewIds.btnRefresh;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = AppResources.ViewIds.ivTip;
            // Cast to AppCompatImageView, so the layout must declare that class or a subclass
            // under this id, or binding fails with ClassCastException.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = AppResources.ViewIds.tvErrorTip;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The top view is cast rather than looked up, since the lookups search only
                    // below view; a non-ConstraintLayout root fails here with ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    return new ZmZappErrorTipLayoutBinding(constraintLayout, button, appCompatImageView, textView, constraintLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmZappErrorTipLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmZappErrorTipLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached so a given parent only supplies layout params. Passing z as true
        // requires a non-null viewGroup, because addView is called on it.
        View view = layoutInflater.inflate(AppResources.layout.zm_zapp_error_tip_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
