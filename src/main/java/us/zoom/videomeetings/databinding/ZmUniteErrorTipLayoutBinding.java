/*
 * Binds the error-tip layout, a ConstraintLayout holding a refresh button, a tip image and an
 * error text. inflate builds the tree from its layout resource and passes it to bind, which
 * resolves the three children by id in a fixed order and fails on the first one missing. The
 * ConstraintLayout root is exposed twice, once through getRoot and once as the public
 * zmUniteErrorTipsCl field.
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

public final class ZmUniteErrorTipLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button zmUniteBtnRefresh;
    @NonNull
    public final ConstraintLayout zmUniteErrorTipsCl;
    @NonNull
    public final AppCompatImageView zmUniteIvTip;
    @NonNull
    public final TextView zmUniteTvErrorTip;

    @NonNull
    public static ZmUniteErrorTipLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmUniteErrorTipLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. The view is
        // attached by the addView call below, which runs before bind, so a failing bind leaves it
        // inside viewGroup.
        View root = layoutInflater.inflate(AppResources.layout.zm_unite_error_tip_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmUniteErrorTipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button zmUniteBtnRefresh, @NonNull ConstraintLayout zmUniteErrorTipsCl, @NonNull AppCompatImageView zmUniteIvTip, @NonNull TextView zmUniteTvErrorTip) {
        this.rootView = rootView;
        this.zmUniteBtnRefresh = zmUniteBtnRefresh;
        this.zmUniteErrorTipsCl = zmUniteErrorTipsCl;
        this.zmUniteIvTip = zmUniteIvTip;
        this.zmUniteTvErrorTip = zmUniteTvErrorTip;
    }

    @NonNull
    public static ZmUniteErrorTipLayoutBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.zm_unite_btn_refresh;
        Button refreshButton = (Button) ViewBindings.findChildViewById(view, id);
        if (refreshButton != null) {
            // ViewBindings.findChildViewById searches only the children of view, never view
            // itself, so the root is taken by a cast and reused for both rootView and
            // zmUniteErrorTipsCl. A root of another type throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = AppResources.ViewIds.zm_unite_iv_tip;
            AppCompatImageView tipView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (tipView != null) {
                id = AppResources.ViewIds.zm_unite_tv_error_tip;
                TextView errorTipView = (TextView) ViewBindings.findChildViewById(view, id);
                if (errorTipView != null) {
                    return new ZmUniteErrorTipLayoutBinding(rootLayout, refreshButton, rootLayout, tipView, errorTipView);
                }
            }
        }
        // getResourceName turns the last id tried into its package:type/name form for the message;
        // a missing tip image, for instance, reports the zm_unite_iv_tip id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
