/*
 * Wraps an inflated slider layout so callers reach its content container and four edge indicator
 * frames through typed final fields instead of repeated lookups. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up each child by id in a fixed order and builds
 * the object only when all five are found; otherwise it throws NullPointerException naming the
 * first missing id. The instance only holds references to views in the tree it was bound to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutSliderBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout indicatorBottom;

  @NonNull
  public final FrameLayout indicatorLeft;

  @NonNull
  public final FrameLayout indicatorRight;

  @NonNull
  public final FrameLayout indicatorTop;

  private ZmLayoutSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout indicatorBottom,
      @NonNull FrameLayout indicatorLeft, @NonNull FrameLayout indicatorRight,
      @NonNull FrameLayout indicatorTop) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.indicatorBottom = indicatorBottom;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
    this.indicatorTop = indicatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the third argument, inflate uses the parent only to build layout params. The
    // root is attached, if asked, by addView below; with attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_layout_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutSliderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that
    // failed, and reaching the return means all five were found. For example, if indicatorLeft is
    // missing, the first two lookups succeed, id stays at indicatorLeft's id, and the throw below
    // names it.
    missingId: {
      id = AppResources.ViewIds.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.indicatorBottom;
      FrameLayout indicatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.indicatorLeft;
      FrameLayout indicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.indicatorRight;
      FrameLayout indicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.indicatorTop;
      FrameLayout indicatorTop = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTop == null) {
        break missingId;
      }

      return new ZmLayoutSliderBinding((ConstraintLayout) rootView, contentContainer,
          indicatorBottom, indicatorLeft, indicatorRight, indicatorTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
