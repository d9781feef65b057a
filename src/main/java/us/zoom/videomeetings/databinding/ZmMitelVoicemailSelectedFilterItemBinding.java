/*
 * Binds the single text view of the zm_mitel_voicemail_selected_filter_item layout, whose root is
 * a ZMPrismFrameLayout. The inflate overloads create the layout and pass its root to bind. bind
 * looks up filterTitleText by id and either builds the binding through the private constructor or
 * throws a NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMitelVoicemailSelectedFilterItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismTextView filterTitleText;

  private ZmMitelVoicemailSelectedFilterItemBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismTextView filterTitleText) {
    this.rootView = rootView;
    this.filterTitleText = filterTitleText;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMitelVoicemailSelectedFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMitelVoicemailSelectedFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mitel_voicemail_selected_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMitelVoicemailSelectedFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.filterTitleText;
      ZMPrismTextView filterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleText == null) {
        break missingId;
      }

      // The root is cast unchecked to ZMPrismFrameLayout, so binding a root view of another class
      // fails with ClassCastException.
      return new ZmMitelVoicemailSelectedFilterItemBinding((ZMPrismFrameLayout) rootView, filterTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
