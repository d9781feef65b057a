/*
 * Binds the video effects tab panel layout, whose root is a HorizontalScrollView holding four tab
 * TextViews. A binding can be made through inflate, or by calling bind on an included view, as
 * ZmPbxVideoEffectContentViewBinding does for its tabContainer. bind looks up the four tabs in
 * order and throws on the first missing id. The private constructor only receives views that
 * passed those checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxViewVideoEffectsTabPanelBinding implements ViewBinding {
    @NonNull
    public final TextView tabItemAvatars;

    @NonNull
    public final TextView tabItemBackgrounds;

    @NonNull
    public final TextView tabItemEffects;

    @NonNull
    public final TextView tabItemFilters;

    /**
     * Must be a HorizontalScrollView, since bind casts the view it is given. In the nested case it
     * is the view found under the tabContainer id of the content layout.
     */
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public static ZmPbxViewVideoEffectsTabPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxViewVideoEffectsTabPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. The manual addView below means attachToParent
        // may be true only with a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_pbx_view_video_effects_tab_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    private ZmPbxViewVideoEffectsTabPanelBinding(@NonNull HorizontalScrollView rootView,
            @NonNull TextView tabItemAvatars, @NonNull TextView tabItemBackgrounds,
            @NonNull TextView tabItemEffects, @NonNull TextView tabItemFilters) {
        this.rootView = rootView;
        this.tabItemAvatars = tabItemAvatars;
        this.tabItemBackgrounds = tabItemBackgrounds;
        this.tabItemEffects = tabItemEffects;
        this.tabItemFilters = tabItemFilters;
    }

    @NonNull
    public static ZmPbxViewVideoEffectsTabPanelBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before each lookup so the message from getResourceName names the tab
        // that was missing. Avatars, backgrounds, effects and filters are checked in that order.
        id = AppResources.ViewIds.tabItemAvatars;
        TextView tabItemAvatars = (TextView) ViewBindings.findChildViewById(view, id);
        if (tabItemAvatars == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.tabItemBackgrounds;
        TextView tabItemBackgrounds = (TextView) ViewBindings.findChildViewById(view, id);
        if (tabItemBackgrounds == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.tabItemEffects;
        TextView tabItemEffects = (TextView) ViewBindings.findChildViewById(view, id);
        if (tabItemEffects == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.tabItemFilters;
        TextView tabItemFilters = (TextView) ViewBindings.findChildViewById(view, id);
        if (tabItemFilters == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast after all four lookups, so a missing tab is reported before a wrong
        // root class.
        return new ZmPbxViewVideoEffectsTabPanelBinding((HorizontalScrollView) view, tabItemAvatars,
                tabItemBackgrounds, tabItemEffects, tabItemFilters);
    }
}
