/*
 * Binds the zm_sip_caller_list_item layout, a ZMPrismRelativeLayout root with three
 * ZMPrismTextView children: txtLabel, txtSubLabel and verifiedCallerText. Either inflate overload
 * builds the tree and passes it to bind. bind finds the three children in that order and builds
 * the binding only when all are present; the first missing one is named in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSipCallerListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismRelativeLayout rootView;

  @NonNull
  public final ZMPrismTextView txtLabel;

  @NonNull
  public final ZMPrismTextView txtSubLabel;

  @NonNull
  public final ZMPrismTextView verifiedCallerText;

  /**
   * Private, so instances come only from bind, after all three text views have been found.
   */
  private ZmSipCallerListItemBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull ZMPrismTextView txtLabel, @NonNull ZMPrismTextView txtSubLabel,
      @NonNull ZMPrismTextView verifiedCallerText) {
    this.rootView = rootView;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
    this.verifiedCallerText = verifiedCallerText;
  }

  @Override
  @NonNull
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipCallerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipCallerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching happens only through the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_sip_caller_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallerListItemBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error message.
    int id;
    // id follows the current lookup. For example, if only verifiedCallerText is missing, the first
    // two lookups pass and the exception names verifiedCallerText.
    missingId: {
      id = AppResources.ViewIds.txtLabel;
      ZMPrismTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubLabel;
      ZMPrismTextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.verifiedCallerText;
      ZMPrismTextView verifiedCallerText = ViewBindings.findChildViewById(rootView, id);
      if (verifiedCallerText == null) {
        break missingId;
      }

      // The root must be a ZMPrismRelativeLayout; any other type throws ClassCastException after
      // all lookups have passed.
      return new ZmSipCallerListItemBinding((ZMPrismRelativeLayout) rootView, txtLabel, txtSubLabel,
          verifiedCallerText);
    }
    // Only reached by a break, with id holding the missing child's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
