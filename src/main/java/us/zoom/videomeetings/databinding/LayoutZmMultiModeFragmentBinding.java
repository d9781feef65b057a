/*
 * Binds the layout_zm_multi_mode_fragment layout to typed fields: two buttons, a content view
 * stub, a tab container, a chip filter layout and an included top bar. bind resolves each child by
 * ID in order and throws on the first missing one. The top bar is not stored as a view. It is
 * wrapped by LayoutZmCommTopbarBinding.bind, so the holder exposes that nested binding. Any
 * exception from the nested bind reaches the caller unchanged.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;
import us.zoom.videomeetings.AppResources;

public final class LayoutZmMultiModeFragmentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ZMPrismButton btnCancel;

  @NonNull public final ZMPrismButton btnFilter;

  /**
   * Holds the ViewStub as found at bind time; this holder does not change it when the stub is
   * inflated.
   */
  @NonNull public final ViewStub contentView;

  @NonNull public final ConstraintLayout layoutTabs;

  @NonNull public final ZMPrismChipFilterLayout tabLayout;

  /**
   * A nested binding rather than a view, so the top bar's own children are reached through this
   * field's members.
   */
  @NonNull public final LayoutZmCommTopbarBinding topBar;

  private LayoutZmMultiModeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismButton btnFilter,
      @NonNull ViewStub contentView, @NonNull ConstraintLayout layoutTabs,
      @NonNull ZMPrismChipFilterLayout tabLayout, @NonNull LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.contentView = contentView;
    this.layoutTabs = layoutTabs;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmMultiModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmMultiModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, and attaching is done
    // by hand. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_zm_multi_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmMultiModeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share this labeled block, and any null breaks out with id naming the failing
    // view.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnFilter;
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentView;
      ViewStub contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutTabs;
      ConstraintLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabLayout;
      ZMPrismChipFilterLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_bar;
      // Found as a plain View because the nested binding, not this class, decides the top bar's
      // concrete type. If the view is absent, top_bar is the ID reported.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after the top bar view was found, so the nested bind always receives a non-null
      // view.
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutZmMultiModeFragmentBinding((LinearLayout) rootView, btnCancel, btnFilter,
          contentView, layoutTabs, tabLayout, binding_topBar);
    }
    // Reached only through a break, so id always holds the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
