/*
 * Binds a sticker setting item: a RelativeLayout root with a sticker image, a progress bar, and
 * two plain views for a selection background and its line. bind checks the four children by ID in
 * that order and builds the holder only when all of them exist. The inflate overloads inflate
 * zm_sticker_setting_item and pass it to bind, and getRoot returns the root layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmStickerSettingItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imgSticker;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View selectBGLineView;
    @NonNull
    public final View selectBGView;
    @NonNull
    private final RelativeLayout rootView;

    private ZmStickerSettingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSticker, @NonNull ProgressBar progressBar, @NonNull View selectBGLineView, @NonNull View selectBGView) {
        this.rootView = rootView;
        this.imgSticker = imgSticker;
        this.progressBar = progressBar;
        this.selectBGLineView = selectBGLineView;
        this.selectBGView = selectBGView;
    }

    @NonNull
    public static ZmStickerSettingItemBinding bind(@NonNull View view) {
        // Because id is reassigned before each lookup, a missing child is reported by the ID of
        // the first one absent. With imgSticker and progressBar found but selectBGLineView
        // missing, the message names selectBGLineView.
        int id = AppResources.ViewIds.imgSticker;
        ImageView imgSticker = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imgSticker != null) {
            id = AppResources.ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = AppResources.ViewIds.selectBGLineView;
                // selectBGLineView and selectBGView are kept as plain View, so no cast can fail
                // for them here.
                View selectBGLineView = ViewBindings.findChildViewById(view, id);
                if (selectBGLineView != null) {
                    id = AppResources.ViewIds.selectBGView;
                    View selectBGView = ViewBindings.findChildViewById(view, id);
                    if (selectBGView != null) {
                        // The root is cast to RelativeLayout only after all four children are
                        // found; a different root type throws ClassCastException here.
                        return new ZmStickerSettingItemBinding((RelativeLayout)view, imgSticker, progressBar, selectBGLineView, selectBGView);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmStickerSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmStickerSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent, if given, only supplies layout parameters.
        // Passing true for attachToParent with a null parent throws at addView.
        View view = inflater.inflate(AppResources.layout.zm_sticker_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
