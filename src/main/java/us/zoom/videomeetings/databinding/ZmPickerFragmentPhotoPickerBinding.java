/*
 * Binds the photo-picker screen layout, whose root is a LinearLayout, to nine typed child-view
 * fields. inflate creates the view tree from the layout resource and hands it to bind; bind can
 * also be called directly on an inflated root. bind resolves the children one by one by id and
 * only returns an instance when all nine exist, throwing with the first missing id's name
 * otherwise. The instance keeps no state besides these final references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Every public field is non-null and fixed for the instance's life, because the only construction
 * path runs through bind's checks.
 */
@SuppressWarnings("all")
public final class ZmPickerFragmentPhotoPickerBinding implements ViewBinding {
    /**
     * The same view object that bind received; bind casts it to LinearLayout, so inflating a
     * layout with another root type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actualSizeLabel;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final TextView btnPreview;

    @NonNull
    public final TextView button;

    @NonNull
    public final CheckBox enableSelectedImagesOriginalSizeCb;

    @NonNull
    public final CheckBox rbSource;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final ConstraintLayout totalActualSizeLayout;

    @NonNull
    public final TextView totalSizeText;

    /**
     * Delegates with a null parent and no attaching, so the root's layout params are not resolved
     * against any container.
     */
    @NonNull
    public static ZmPickerFragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerFragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, but still gets parent so it can generate matching
        // layout params; adding to parent is handled by the branch below.
        final View root = inflater.inflate(AppResources.layout.zm_picker_fragment_photo_picker, parent, 
            false);
        // A null parent combined with attachToParent true makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after the optional attach, so a missing child makes bind throw while the
        // root stays attached to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind invokes this, after checking each argument; keeping the parameter order in line
     * with the call in bind is required, since three TextView and two CheckBox parameters could be
     * swapped without a compile error.
     */
    private ZmPickerFragmentPhotoPickerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actualSizeLabel, @NonNull ConstraintLayout bottomBar, @NonNull TextView btnPreview,
            @NonNull TextView button, @NonNull CheckBox enableSelectedImagesOriginalSizeCb, @NonNull CheckBox rbSource,
            @NonNull RecyclerView rvPhotos, @NonNull ConstraintLayout totalActualSizeLayout,
            @NonNull TextView totalSizeText) {
        super();
        this.rootView = rootView;
        this.actualSizeLabel = actualSizeLabel;
        this.bottomBar = bottomBar;
        this.btnPreview = btnPreview;
        this.button = button;
        this.enableSelectedImagesOriginalSizeCb = enableSelectedImagesOriginalSizeCb;
        this.rbSource = rbSource;
        this.rvPhotos = rvPhotos;
        this.totalActualSizeLayout = totalActualSizeLayout;
        this.totalSizeText = totalSizeText;
    }

    @NonNull
    public static ZmPickerFragmentPhotoPickerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; when one returns null the nested ifs are skipped and
        // id identifies that view. For instance, if btnPreview is absent, lookups stop there and
        // button is never searched for.
        int id = AppResources.ViewIds.actual_size_label;
        // Returns null when no child with this id is beneath rootView; the assignment casts to
        // TextView, so a child of an incompatible class throws ClassCastException.
        final TextView actualSizeLabel = ViewBindings.findChildViewById(rootView, id);
        if (actualSizeLabel != null) {
            id = AppResources.ViewIds.bottomBar;
            final ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar != null) {
                id = AppResources.ViewIds.btnPreview;
                final TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
                if (btnPreview != null) {
                    id = AppResources.ViewIds.button;
                    final TextView button = ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        id = AppResources.ViewIds.enable_selected_images_original_size_cb;
                        final CheckBox enableSelectedImagesOriginalSizeCb = ViewBindings.findChildViewById(rootView, id);
                        if (enableSelectedImagesOriginalSizeCb != null) {
                            id = AppResources.ViewIds.rbSource;
                            final CheckBox rbSource = ViewBindings.findChildViewById(rootView, id);
                            if (rbSource != null) {
                                id = AppResources.ViewIds.rv_photos;
                                final RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
                                if (rvPhotos != null) {
                                    id = AppResources.ViewIds.total_actual_size_layout;
                                    final ConstraintLayout totalActualSizeLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (totalActualSizeLayout != null) {
                                        id = AppResources.ViewIds.total_size_text;
                                        final TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
                                        if (totalSizeText != null) {
                                            // Reached only when all nine lookups succeeded.
                                            return new ZmPickerFragmentPhotoPickerBinding(
                                                (LinearLayout)rootView, actualSizeLabel, bottomBar, btnPreview, button,
                                                enableSelectedImagesOriginalSizeCb, rbSource, rvPhotos,
                                                totalActualSizeLayout, totalSizeText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Common failure path: the last assigned id is converted to its resource name to build the
        // message, and a NullPointerException is thrown rather than returning null.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
