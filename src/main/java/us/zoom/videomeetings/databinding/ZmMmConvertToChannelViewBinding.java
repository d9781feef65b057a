/*
 * Binds the zm_mm_convert_to_channel_view layout to typed references. inflate builds the tree and
 * hands it to bind, which searches for the button, the icon and the message text by id and throws
 * on the first one that is absent. rootLayout is not searched for but taken from the root itself,
 * so rootLayout and rootView are the same ZMPrismConstraintLayout object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmConvertToChannelViewBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton btnConvert;

    @NonNull
    public final ZMPrismImageView imgIcon;

    /**
     * Same object as rootView. It is reachable as a public field, while rootView is reachable only
     * through getRoot.
     */
    @NonNull
    public final ZMPrismConstraintLayout rootLayout;

    @NonNull
    public final ZMPrismTextView txtConvertMessage;

    @NonNull
    public static ZmMmConvertToChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmMmConvertToChannelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the check below, so bind
        // always gets the layout's root.
        View root = inflater.inflate(AppResources.layout.zm_mm_convert_to_channel_view, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    private ZmMmConvertToChannelViewBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismButton btnConvert, @NonNull ZMPrismImageView imgIcon,
            @NonNull ZMPrismConstraintLayout rootLayout, @NonNull ZMPrismTextView txtConvertMessage) {
        this.rootView = rootView;
        this.btnConvert = btnConvert;
        this.imgIcon = imgIcon;
        this.rootLayout = rootLayout;
        this.txtConvertMessage = txtConvertMessage;
    }

    @NonNull
    public static ZmMmConvertToChannelViewBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error after the block can name the missing
        // view.
        int viewId;

        // A missing child leaves the block with its id kept for the error message.
        missingId: {
            viewId = AppResources.ViewIds.btnConvert;
            ZMPrismButton btnConvert = ViewBindings.findChildViewById(rootView, viewId);
            if (btnConvert == null) {
                break missingId;
            }

            // Reached only when btnConvert was found; if imgIcon is then missing, the message
            // names imgIcon and txtConvertMessage is never searched.
            viewId = AppResources.ViewIds.imgIcon;
            ZMPrismImageView imgIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (imgIcon == null) {
                break missingId;
            }

            // No lookup is needed because the root is this view, so this step cannot break out. A
            // root of another type throws ClassCastException here, before txtConvertMessage is
            // searched.
            ZMPrismConstraintLayout rootLayout = (ZMPrismConstraintLayout) rootView;
            viewId = AppResources.ViewIds.txtConvertMessage;
            ZMPrismTextView txtConvertMessage = ViewBindings.findChildViewById(rootView, viewId);
            if (txtConvertMessage == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as rootLayout.
            return new ZmMmConvertToChannelViewBinding((ZMPrismConstraintLayout) rootView, btnConvert, imgIcon,
                rootLayout, txtConvertMessage);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
