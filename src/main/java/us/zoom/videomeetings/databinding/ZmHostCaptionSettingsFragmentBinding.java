/*
 * Binds a settings layout rooted in a LinearLayout to eleven typed, non-null view fields. The
 * inflate overloads produce the root and delegate to bind. bind resolves each id in declaration
 * order and constructs the instance only after all of them resolve. Otherwise it throws, naming
 * the first unresolved id. Nothing is shared between instances, and fields never change after
 * construction.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmHostCaptionSettingsFragmentBinding implements ViewBinding {
    /**
     * Private so the root is reached only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final ZMCheckedTextView captionChx;

    @NonNull
    public final LinearLayout captionLock;

    @NonNull
    public final ZMCheckedTextView captionLockChx;

    @NonNull
    public final ZMCommonTextView captionLockDes;

    @NonNull
    public final TextView captionLockTxt;

    @NonNull
    public final TextView captionTxt;

    @NonNull
    public final LinearLayout optionAllowCaption;

    @NonNull
    public final ZMSettingsCategory optionLockCaption;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView txtTitle;

    /**
     * Convenience form: no parent, nothing attached, and the root has no container-derived layout
     * params.
     */
    @NonNull
    public static ZmHostCaptionSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so the root receives matching layout params.
     * Attachment is done separately with addView and only when attachToParent is true, which then
     * requires a non-null parent. bind runs after attachment, so a missing view still throws after
     * the root was added.
     */
    @NonNull
    public static ZmHostCaptionSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_host_caption_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private so that bind, which checks every view first, is the only way to get an instance.
     */
    private ZmHostCaptionSettingsFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnBack, @NonNull ZMCheckedTextView captionChx,
            @NonNull LinearLayout captionLock, @NonNull ZMCheckedTextView captionLockChx,
            @NonNull ZMCommonTextView captionLockDes, @NonNull TextView captionLockTxt,
            @NonNull TextView captionTxt, @NonNull LinearLayout optionAllowCaption,
            @NonNull ZMSettingsCategory optionLockCaption,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.captionChx = captionChx;
        this.captionLock = captionLock;
        this.captionLockChx = captionLockChx;
        this.captionLockDes = captionLockDes;
        this.captionLockTxt = captionLockTxt;
        this.captionTxt = captionTxt;
        this.optionAllowCaption = optionAllowCaption;
        this.optionLockCaption = optionLockCaption;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
    }

    /**
     * findChildViewById is generic, and its result is cast to the declared local type at the
     * assignment. A view that has the right id but the wrong class, such as a plain layout where
     * ZMSettingsCategory is expected, therefore throws ClassCastException there rather than taking
     * the missing-view path. Only a null result, meaning no descendant of the root has that id,
     * leads to the throw below.
     */
    @NonNull
    public static ZmHostCaptionSettingsFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step writes id before the lookup, so after a break id identifies exactly the
            // lookup that failed. For example, a layout lacking captionLockDes breaks at that
            // step, and the message names captionLockDes even though the earlier four lookups
            // succeeded.
            id = AppResources.ViewIds.btnBack;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.captionChx;
            ZMCheckedTextView captionChx = ViewBindings.findChildViewById(rootView, id);
            if (captionChx == null) {
                break missingId;
            }

            id = AppResources.ViewIds.captionLock;
            LinearLayout captionLock = ViewBindings.findChildViewById(rootView, id);
            if (captionLock == null) {
                break missingId;
            }

            id = AppResources.ViewIds.captionLockChx;
            ZMCheckedTextView captionLockChx = ViewBindings.findChildViewById(rootView, id);
            if (captionLockChx == null) {
                break missingId;
            }

            id = AppResources.ViewIds.captionLockDes;
            ZMCommonTextView captionLockDes = ViewBindings.findChildViewById(rootView, id);
            if (captionLockDes == null) {
                break missingId;
            }

            id = AppResources.ViewIds.captionLockTxt;
            TextView captionLockTxt = ViewBindings.findChildViewById(rootView, id);
            if (captionLockTxt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.captionTxt;
            TextView captionTxt = ViewBindings.findChildViewById(rootView, id);
            if (captionTxt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAllowCaption;
            LinearLayout optionAllowCaption = ViewBindings.findChildViewById(rootView, id);
            if (optionAllowCaption == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionLockCaption;
            ZMSettingsCategory optionLockCaption = ViewBindings.findChildViewById(rootView, id);
            if (optionLockCaption == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Runs only when all eleven lookups found views. The cast requires the inflated root
            // to be a LinearLayout.
            return new ZmHostCaptionSettingsFragmentBinding((LinearLayout) rootView, btnBack,
                    captionChx, captionLock, captionLockChx, captionLockDes, captionLockTxt,
                    captionTxt, optionAllowCaption, optionLockCaption, panelTitleBar, txtTitle);
        }
        // Converts the failing id to its resource name. This lookup itself throws
        // Resources.NotFoundException for an id that is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so no caller ever holds a binding with an unbound
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
