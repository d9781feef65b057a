/*
 * Wraps the inflated image-pager layout and keeps direct references to ten of its child views, so
 * callers reach them without repeated id lookups. An instance is created either through inflate,
 * which inflates the layout resource and passes the root to bind, or through bind on a view that
 * is already inflated. bind looks up every child by id in a fixed order and constructs the
 * instance only when all of them are present; otherwise it throws, naming the first id it could
 * not find. Every reference is final, so an instance stays tied to one view tree for its whole
 * life.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.videomeetings.AppResources;

/**
 * Each public field is assigned once by the private constructor and is non-null, because bind
 * never builds an instance while any lookup has returned null.
 */
@SuppressWarnings("all")
public final class ZmPickerFragmentImagePagerBinding implements ViewBinding {
    /**
     * Holds the exact view given to bind, cast to FrameLayout, so a root of any other type makes
     * bind fail with ClassCastException even after every child was found.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView actualSizeLabel;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final CheckBox chkSelect;

    @NonNull
    public final CheckBox enableSelectedImagesOriginalSizeCb;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView photoHorizontalRecycler;

    @NonNull
    public final CheckBox rbSource;

    @NonNull
    public final ConstraintLayout totalActualSizeLayout;

    @NonNull
    public final TextView totalSizeText;

    @NonNull
    public final ViewPager vpPhotos;

    /**
     * Inflates without a parent, so no container is available to build layout params for the root,
     * and the result is left detached.
     */
    @NonNull
    public static ZmPickerFragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerFragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params that suit
        // parent without adding the view; the attach step is done separately below.
        final View root = inflater.inflate(AppResources.layout.zm_picker_fragment_image_pager, parent, 
            false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if the layout lacks an expected id the root has
        // already been added to parent when bind throws.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private and called only from bind, once all lookups have succeeded; the parameter order here
     * is the order bind passes its locals in.
     */
    private ZmPickerFragmentImagePagerBinding(@NonNull FrameLayout rootView,
            @NonNull TextView actualSizeLabel, @NonNull ConstraintLayout bottomBar, @NonNull CheckBox chkSelect,
            @NonNull CheckBox enableSelectedImagesOriginalSizeCb, @NonNull View line,
            @NonNull RecyclerView photoHorizontalRecycler,
            @NonNull CheckBox rbSource, @NonNull ConstraintLayout totalActualSizeLayout,
            @NonNull TextView totalSizeText,
            @NonNull ViewPager vpPhotos) {
        super();
        this.rootView = rootView;
        this.actualSizeLabel = actualSizeLabel;
        this.bottomBar = bottomBar;
        this.chkSelect = chkSelect;
        this.enableSelectedImagesOriginalSizeCb = enableSelectedImagesOriginalSizeCb;
        this.line = line;
        this.photoHorizontalRecycler = photoHorizontalRecycler;
        this.rbSource = rbSource;
        this.totalActualSizeLayout = totalActualSizeLayout;
        this.totalSizeText = totalSizeText;
        this.vpPhotos = vpPhotos;
    }

    @NonNull
    public static ZmPickerFragmentImagePagerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls out
        // of the nested ifs it still holds the failing id. For example, if actual_size_label and
        // bottomBar resolve but chkSelect does not, id equals AppResources.ViewIds.chkSelect and
        // the message ends with that resource's name.
        int id = AppResources.ViewIds.actual_size_label;
        // findChildViewById returns null when no matching child exists beneath rootView, which is
        // what each following null check relies on; assigning to a typed local also casts the
        // result, so a view of the wrong class throws ClassCastException here.
        final TextView actualSizeLabel = ViewBindings.findChildViewById(rootView, id);
        if (actualSizeLabel != null) {
            id = AppResources.ViewIds.bottomBar;
            final ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar != null) {
                id = AppResources.ViewIds.chkSelect;
                final CheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
                if (chkSelect != null) {
                    id = AppResources.ViewIds.enable_selected_images_original_size_cb;
                    final CheckBox enableSelectedImagesOriginalSizeCb = ViewBindings.findChildViewById(rootView, id);
                    if (enableSelectedImagesOriginalSizeCb != null) {
                        id = AppResources.ViewIds.line;
                        final View line = ViewBindings.findChildViewById(rootView, id);
                        if (line != null) {
                            id = AppResources.ViewIds.photoHorizontalRecycler;
                            final RecyclerView photoHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
                            if (photoHorizontalRecycler != null) {
                                id = AppResources.ViewIds.rbSource;
                                final CheckBox rbSource = ViewBindings.findChildViewById(rootView, id);
                                if (rbSource != null) {
                                    id = AppResources.ViewIds.total_actual_size_layout;
                                    final ConstraintLayout totalActualSizeLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (totalActualSizeLayout != null) {
                                        id = AppResources.ViewIds.total_size_text;
                                        final TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
                                        if (totalSizeText != null) {
                                            id = AppResources.ViewIds.vp_photos;
                                            final ViewPager vpPhotos = ViewBindings.findChildViewById(rootView, id);
                                            if (vpPhotos != null) {
                                                // Reached only when all ten lookups are non-null.
                                                return new ZmPickerFragmentImagePagerBinding(
                                                    (FrameLayout)rootView, actualSizeLabel, bottomBar, chkSelect,
                                                    enableSelectedImagesOriginalSizeCb, line, photoHorizontalRecycler,
                                                    rbSource, totalActualSizeLayout, totalSizeText, vpPhotos);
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
        // Shared exit for every failed lookup: the id recorded last is turned into its resource
        // name for the message, and the failure is raised as NullPointerException instead of
        // returning null.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
