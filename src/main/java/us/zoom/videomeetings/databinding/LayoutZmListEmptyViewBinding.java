/*
 * Binds the layout_zm_list_empty_view layout, made of an icon, three text views and a sub-tips
 * frame, to typed fields. inflate creates the view tree and hands it to bind. bind resolves each
 * child by ID in order and throws on the first one missing. One public field refers to the root
 * itself rather than to a child.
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

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class LayoutZmListEmptyViewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Same object as the private root, exposed as a field so callers can reach the container
   * directly.
   */
  @NonNull public final ConstraintLayout emptyLayout;

  @NonNull public final ZMPrismImageView ivIcon;

  @NonNull public final FrameLayout layoutSubTips;

  @NonNull public final ZMPrismTextView tvReact;

  @NonNull public final ZMPrismTextView tvSubTips;

  @NonNull public final ZMPrismTextView tvTips;

  private LayoutZmListEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ZMPrismImageView ivIcon,
      @NonNull FrameLayout layoutSubTips, @NonNull ZMPrismTextView tvReact,
      @NonNull ZMPrismTextView tvSubTips, @NonNull ZMPrismTextView tvTips) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivIcon = ivIcon;
    this.layoutSubTips = layoutSubTips;
    this.tvReact = tvReact;
    this.tvSubTips = tvSubTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the view passed to bind is the layout
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.layout_zm_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmListEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as emptyLayout, so it needs no lookup or null check. A root of any other
      // type fails this cast before any child is searched.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      // Lookups run in this order: icon, sub-tips frame, react text, sub-tips text, tips text. The
      // first one absent decides which ID is reported.
      id = AppResources.ViewIds.ivIcon;
      ZMPrismImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutSubTips;
      FrameLayout layoutSubTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvReact;
      ZMPrismTextView tvReact = ViewBindings.findChildViewById(rootView, id);
      if (tvReact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSubTips;
      ZMPrismTextView tvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTips;
      ZMPrismTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the same root object.
      return new LayoutZmListEmptyViewBinding((ConstraintLayout) rootView, emptyLayout, ivIcon,
          layoutSubTips, tvReact, tvSubTips, tvTips);
    }
    // Reached only through a break, with id set to the view that was missing. getResourceName
    // turns that number into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
