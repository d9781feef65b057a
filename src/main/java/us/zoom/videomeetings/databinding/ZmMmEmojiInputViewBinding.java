/*
 * Binds a layout that is inflated straight into a caller-supplied parent. It exposes a FrameLayout
 * content area, three LinearLayout panels and a ViewStub. inflate adds the layout's views to the
 * parent and then binds the parent itself, so getRoot returns that parent rather than a separate
 * layout root. bind looks up the five views in order and throws on the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmEmojiInputViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contextViewGroup;
    @NonNull
    public final LinearLayout panelEmojiType;
    @NonNull
    public final LinearLayout panelStickerType;
    @NonNull
    public final LinearLayout panelType;
    /**
     * Typed as plain View because the root is whatever view was passed to bind or inflate. No cast
     * is ever applied to it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ViewStub stickerStub;

    private ZmMmEmojiInputViewBinding(@NonNull View rootView, @NonNull FrameLayout contextViewGroup, @NonNull LinearLayout panelEmojiType, @NonNull LinearLayout panelStickerType, @NonNull LinearLayout panelType, @NonNull ViewStub stickerStub) {
        this.rootView = rootView;
        this.contextViewGroup = contextViewGroup;
        this.panelEmojiType = panelEmojiType;
        this.panelStickerType = panelStickerType;
        this.panelType = panelType;
        this.stickerStub = stickerStub;
    }

    @NonNull
    public static ZmMmEmojiInputViewBinding bind(@NonNull View rootView) {
        String missingId;
        FrameLayout contextViewGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.contextViewGroup);
        if (contextViewGroup == null) {
            missingId = rootView.getResources().getResourceName(AppResources.ViewIds.contextViewGroup);
        } else {
            LinearLayout panelEmojiType = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelEmojiType);
            if (panelEmojiType == null) {
                missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelEmojiType);
            } else {
                LinearLayout panelStickerType = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelStickerType);
                if (panelStickerType == null) {
                    missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelStickerType);
                } else {
                    LinearLayout panelType = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelType);
                    if (panelType == null) {
                        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelType);
                    } else {
                        ViewStub stickerStub = (ViewStub) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.stickerStub);
                        if (stickerStub != null) {
                            // rootView is passed on without a cast, so any container type works as
                            // root as long as all five children are below it.
                            return new ZmMmEmojiInputViewBinding(rootView, contextViewGroup, panelEmojiType, panelStickerType, panelType, stickerStub);
                        }
                        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.stickerStub);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMmEmojiInputViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup root) {
        // This check runs despite the @NonNull annotation because the annotation is not enforced
        // at runtime. A null parent fails here with the message parent instead of somewhere inside
        // the inflater.
        if (root == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to root. Its return value is
        // ignored because bind then works on root directly.
        layoutInflater.inflate(AppResources.layout.zm_mm_emoji_input_view, root);
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
