/*
 * Binds a title layout whose root is a custom title-bar view holding five image buttons, three
 * linear layouts and two text views. Either inflate path ends in bind, which casts the root,
 * resolves the ten children in a fixed order and builds the binding only when all of them are
 * present. The root object is stored twice, as the private root behind getRoot and as the public
 * panelTitleBar, so both refer to the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmZoomEventInpersonTitleLayoutBinding implements ViewBinding {
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * Same instance as panelTitleBar. It is kept private and returned by getRoot with the
     * title-bar type rather than a plain View.
     */
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;
    @NonNull
    public final AppCompatImageView zeBtnAicPlus;
    @NonNull
    public final AppCompatImageView zeBtnChevron;
    @NonNull
    public final AppCompatImageView zeBtnInfo;
    @NonNull
    public final AppCompatImageView zeBtnQrcode;
    @NonNull
    public final AppCompatImageView zeBtnRefresh;
    @NonNull
    public final LinearLayout zeLeftLayout;
    @NonNull
    public final LinearLayout zeRightLayout;
    @NonNull
    public final TextView zeTxtSubtitle;
    @NonNull
    public final TextView zeTxtTitle;
    @NonNull
    public final LinearLayout zeTxtTitlesLayout;

    @NonNull
    public static ZmZoomEventInpersonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: the root is inflated and left unattached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmZoomEventInpersonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be generated. Adding to it happens
        // through addView when attachToParent is true, so a null parent with true throws a
        // NullPointerException.
        View root = inflater.inflate(AppResources.layout.zm_zoom_event_inperson_title_layout, parent, false);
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

    /**
     * Private; instances come only from bind, which checks that every child is non-null before
     * calling it.
     */
    private ZmZoomEventInpersonTitleLayoutBinding(@NonNull ZMIOSStyleTitlebarLayout rootView, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull AppCompatImageView zeBtnAicPlus, @NonNull AppCompatImageView zeBtnChevron, @NonNull AppCompatImageView zeBtnInfo, @NonNull AppCompatImageView zeBtnQrcode, @NonNull AppCompatImageView zeBtnRefresh, @NonNull LinearLayout zeLeftLayout, @NonNull LinearLayout zeRightLayout, @NonNull TextView zeTxtSubtitle, @NonNull TextView zeTxtTitle, @NonNull LinearLayout zeTxtTitlesLayout) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.zeBtnAicPlus = zeBtnAicPlus;
        this.zeBtnChevron = zeBtnChevron;
        this.zeBtnInfo = zeBtnInfo;
        this.zeBtnQrcode = zeBtnQrcode;
        this.zeBtnRefresh = zeBtnRefresh;
        this.zeLeftLayout = zeLeftLayout;
        this.zeRightLayout = zeRightLayout;
        this.zeTxtSubtitle = zeTxtSubtitle;
        this.zeTxtTitle = zeTxtTitle;
        this.zeTxtTitlesLayout = zeTxtTitlesLayout;
    }

    @NonNull
    public static ZmZoomEventInpersonTitleLayoutBinding bind(@NonNull View rootView) {
        // The cast happens before the lookups, so a root that is not a title-bar layout fails with
        // a ClassCastException even if all its children exist.
        ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;
        // Lookups run in this order: ze_btn_aic_plus, ze_btn_chevron, ze_btn_info, ze_btn_qrcode,
        // ze_btn_refresh, ze_left_layout, ze_right_layout, ze_txt_subtitle, ze_txt_title,
        // ze_txt_titles_layout. Each is attempted only after the previous one succeeded, and id is
        // reassigned just before each attempt.
        int id = AppResources.ViewIds.ze_btn_aic_plus;
        AppCompatImageView zeBtnAicPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (zeBtnAicPlus != null) {
            id = AppResources.ViewIds.ze_btn_chevron;
            AppCompatImageView zeBtnChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (zeBtnChevron != null) {
                id = AppResources.ViewIds.ze_btn_info;
                AppCompatImageView zeBtnInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (zeBtnInfo != null) {
                    id = AppResources.ViewIds.ze_btn_qrcode;
                    AppCompatImageView zeBtnQrcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (zeBtnQrcode != null) {
                        id = AppResources.ViewIds.ze_btn_refresh;
                        AppCompatImageView zeBtnRefresh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (zeBtnRefresh != null) {
                            id = AppResources.ViewIds.ze_left_layout;
                            LinearLayout zeLeftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (zeLeftLayout != null) {
                                id = AppResources.ViewIds.ze_right_layout;
                                LinearLayout zeRightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (zeRightLayout != null) {
                                    id = AppResources.ViewIds.ze_txt_subtitle;
                                    TextView zeTxtSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (zeTxtSubtitle != null) {
                                        id = AppResources.ViewIds.ze_txt_title;
                                        TextView zeTxtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (zeTxtTitle != null) {
                                            id = AppResources.ViewIds.ze_txt_titles_layout;
                                            LinearLayout zeTxtTitlesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (zeTxtTitlesLayout != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null. A child found with the right ID but a
                                                // different class fails its cast earlier instead.
                                                return new ZmZoomEventInpersonTitleLayoutBinding(panelTitleBar, panelTitleBar, zeBtnAicPlus, zeBtnChevron, zeBtnInfo, zeBtnQrcode, zeBtnRefresh, zeLeftLayout, zeRightLayout, zeTxtSubtitle, zeTxtTitle, zeTxtTitlesLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if the first four lookups succeed and ze_btn_refresh is absent, id was last
        // set to ze_btn_refresh. The message then ends with that ID's resource name, and the five
        // later children are never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
