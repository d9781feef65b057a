/*
 * Binds the web error view layout, which has no separate root of its own. inflate adds the
 * inflated content straight into the caller's ViewGroup, and bind then looks up a refresh button,
 * a tip image, and code, info and title texts under that parent. getRoot returns whatever view it
 * was bound to, typed as a plain View. Because nothing is inflated detached, only the two-argument
 * inflate exists, and it always attaches.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmUniteWebErrorViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button zmUniteBtnRefresh;
    @NonNull
    public final AppCompatImageView zmUniteIvTip;
    @NonNull
    public final TextView zmUniteTvErrorCode;
    @NonNull
    public final TextView zmUniteTvErrorInfo;
    @NonNull
    public final TextView zmUniteTvErrorTitle;

    private ZmUniteWebErrorViewBinding(@NonNull View rootView, @NonNull Button zmUniteBtnRefresh, @NonNull AppCompatImageView zmUniteIvTip, @NonNull TextView zmUniteTvErrorCode, @NonNull TextView zmUniteTvErrorInfo, @NonNull TextView zmUniteTvErrorTitle) {
        this.rootView = rootView;
        this.zmUniteBtnRefresh = zmUniteBtnRefresh;
        this.zmUniteIvTip = zmUniteIvTip;
        this.zmUniteTvErrorCode = zmUniteTvErrorCode;
        this.zmUniteTvErrorInfo = zmUniteTvErrorInfo;
        this.zmUniteTvErrorTitle = zmUniteTvErrorTitle;
    }

    @NonNull
    public static ZmUniteWebErrorViewBinding bind(@NonNull View view) {
        // The five lookups run in the order written and stop at the first null, leaving id on that
        // view's id for the message. A parent that already held a view with one of these ids may
        // resolve to that earlier view instead, because findChildViewById returns the first match
        // found among the parent's children in index order.
        int id = AppResources.ViewIds.zm_unite_btn_refresh;
        Button refreshButton = (Button) ViewBindings.findChildViewById(view, id);
        if (refreshButton != null) {
            id = AppResources.ViewIds.zm_unite_iv_tip;
            AppCompatImageView tipView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (tipView != null) {
                id = AppResources.ViewIds.zm_unite_tv_error_code;
                TextView errorCodeView = (TextView) ViewBindings.findChildViewById(view, id);
                if (errorCodeView != null) {
                    id = AppResources.ViewIds.zm_unite_tv_error_info;
                    TextView errorInfoView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (errorInfoView != null) {
                        id = AppResources.ViewIds.zm_unite_tv_error_title;
                        TextView errorTitleView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (errorTitleView != null) {
                            return new ZmUniteWebErrorViewBinding(view, refreshButton, tipView, errorCodeView, errorInfoView, errorTitleView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmUniteWebErrorViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // viewGroup is required because the inflated content is attached to it and it becomes the
        // bound root. A null parent throws with the message parent before any inflation happens.
        if (viewGroup != null) {
            layoutInflater.inflate(AppResources.layout.zm_unite_web_error_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
