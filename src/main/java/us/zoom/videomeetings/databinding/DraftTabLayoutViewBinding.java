/*
 * Binds the draft tab layout, a ConstraintLayout root holding a tab text view and a
 * dynamic-text-size note bubble, to typed references. Every inflation goes through bind, which
 * requires both children. If either is missing, it throws a NullPointerException naming the first
 * one not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

public final class DraftTabLayoutViewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final ZMDynTextSizeTextView txtOptNoteBubble;

  @NonNull
  public static DraftTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the parent only supplies layout params and the inflated root is
    // returned for bind. addView below attaches only when asked, and then needs a non-null parent.
    final View root = inflater.inflate(AppResources.layout.draft_tab_layout_view, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DraftTabLayoutViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabText,
      @NonNull ZMDynTextSizeTextView txtOptNoteBubble) {
    this.rootView = rootView;
    this.tabText = tabText;
    this.txtOptNoteBubble = txtOptNoteBubble;
  }

  @NonNull
  public static DraftTabLayoutViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Children are checked in the order tabText then txtOptNoteBubble, so with both absent the
      // message names tabText.
      id = AppResources.ViewIds.tabText;
      TextView tabText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOptNoteBubble;
      ZMDynTextSizeTextView txtOptNoteBubble = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOptNoteBubble == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DraftTabLayoutViewBinding((ConstraintLayout) rootView, tabText, txtOptNoteBubble);
    }
    // id is left at the failed lookup's value; for example, it holds txtOptNoteBubble's id when
    // only the bubble is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
