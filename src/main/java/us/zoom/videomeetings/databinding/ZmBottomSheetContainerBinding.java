/*
 * Binds the views of the bottom sheet container layout, including a nested layout that gets its
 * own NewCohostTipBinding. Inflation feeds the root into bind, which resolves five plain children
 * by id. It also finds the nested layout's root view and binds it, then reuses the root itself for
 * the field naming the sheet root. A missing required view stops bind with an exception naming it,
 * and the constructor is called only after every lookup succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmBottomSheetContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final RelativeLayout bottomSheetContentContainer;
  @NonNull
  public final FrameLayout containerRoot;
  @NonNull
  public final AppCompatTextView fragmentLoadingText;
  @NonNull
  public final FrameLayout multitaskingTitleContainer;
  /**
   * A child binding object rather than a view; the nested layout's own views are reached through
   * it.
   */
  @NonNull
  public final NewCohostTipBinding newCohostTip;
  @NonNull
  public final LinearLayoutCompat pullBarContainer;
  /**
   * Refers to the same RelativeLayout as rootView, exposed publicly under this name.
   */
  @NonNull
  public final RelativeLayout zmMultitaskingBottomSheetRoot;

  @NonNull
  public static ZmBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned for binding; a non-null
    // parent only contributes layout params unless attachToParent asks for addView.
    View root = inflater.inflate(AppResources.layout.zm_bottom_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmBottomSheetContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContentContainer, @NonNull FrameLayout containerRoot,
      @NonNull AppCompatTextView fragmentLoadingText, @NonNull FrameLayout multitaskingTitleContainer,
      @NonNull NewCohostTipBinding newCohostTip, @NonNull LinearLayoutCompat pullBarContainer,
      @NonNull RelativeLayout zmMultitaskingBottomSheetRoot) {
    this.rootView = rootView;
    this.bottomSheetContentContainer = bottomSheetContentContainer;
    this.containerRoot = containerRoot;
    this.fragmentLoadingText = fragmentLoadingText;
    this.multitaskingTitleContainer = multitaskingTitleContainer;
    this.newCohostTip = newCohostTip;
    this.pullBarContainer = pullBarContainer;
    this.zmMultitaskingBottomSheetRoot = zmMultitaskingBottomSheetRoot;
  }

  /**
   * The ordered lookups share one id variable, so the exception can name whichever view was
   * missing. The nested tip view is checked for null here before its own bind is called.
   */
  @NonNull
  public static ZmBottomSheetContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottom_sheet_content_container;
      RelativeLayout bottomSheetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentContainer == null) {
        break missingId;
      }

      id = ViewIds.container_root;
      FrameLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      id = ViewIds.fragment_loading_text;
      AppCompatTextView fragmentLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingText == null) {
        break missingId;
      }

      id = ViewIds.multitasking_title_container;
      FrameLayout multitaskingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (multitaskingTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.new_cohost_tip;
      // Looked up as a plain View because only its root is needed to create the nested binding.
      View newCohostTip = ViewBindings.findChildViewById(rootView, id);
      if (newCohostTip == null) {
        break missingId;
      }
      // The constructor stores this nested binding, not the raw view found just above.
      NewCohostTipBinding binding_newCohostTip = NewCohostTipBinding.bind(newCohostTip);

      id = ViewIds.pull_bar_container;
      LinearLayoutCompat pullBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullBarContainer == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, because findChildViewById searches only the root's
      // descendants and would not return the root itself.
      RelativeLayout zmMultitaskingBottomSheetRoot = (RelativeLayout) rootView;

      return new ZmBottomSheetContainerBinding((RelativeLayout) rootView,
          bottomSheetContentContainer, containerRoot, fragmentLoadingText,
          multitaskingTitleContainer, binding_newCohostTip, pullBarContainer,
          zmMultitaskingBottomSheetRoot);
    }
    // id names the view whose lookup returned null; when it is the nested tip view, its id is the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
