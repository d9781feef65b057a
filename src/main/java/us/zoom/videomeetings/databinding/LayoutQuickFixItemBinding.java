/*
 * Binds a quick-fix list item: a ConstraintLayout root with two required ZMPrismTextView children,
 * tvNumber and tvQuickFixText. The inflate overloads create the view tree and defer to bind. bind
 * resolves both children by id and returns an immutable holder, or throws a NullPointerException
 * carrying the resource name of the first missing child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class LayoutQuickFixItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismTextView tvNumber;

  @NonNull
  public final ZMPrismTextView tvQuickFixText;

  @NonNull
  public static LayoutQuickFixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickFixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind receives the item root; attaching is done afterwards with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_quick_fix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutQuickFixItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismTextView tvNumber, @NonNull ZMPrismTextView tvQuickFixText) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvQuickFixText = tvQuickFixText;
  }

  @NonNull
  public static LayoutQuickFixItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // tvNumber is checked first, so if both children are missing the message names tvNumber.
    missingId: {
      id = AppResources.ViewIds.tvNumber;
      ZMPrismTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvQuickFixText;
      ZMPrismTextView tvQuickFixText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickFixText == null) {
        break missingId;
      }

      return new LayoutQuickFixItemBinding((ConstraintLayout) rootView, tvNumber, tvQuickFixText);
    }
    // id is read after the block and holds whichever lookup broke out; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
