/*
 * Gives final references to the label and sub-label text views of the zm_recording_option_item
 * layout, whose root is a ZMPrismLinearLayout. The inflate overloads inflate that layout
 * unattached, optionally add it to a parent, then call bind. bind finds txtLabel and txtSubLabel
 * by ID and throws, naming the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmRecordingOptionItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView txtLabel;

  @NonNull
  public final ZMPrismTextView txtSubLabel;

  private ZmRecordingOptionItemBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView txtLabel, @NonNull ZMPrismTextView txtSubLabel) {
    this.rootView = rootView;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRecordingOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRecordingOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_recording_option_item, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; addView on a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRecordingOptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below, while id keeps
    // the failing ID.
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

      // Both children are present here; the root cast requires the layout's top element to be a
      // ZMPrismLinearLayout.
      return new ZmRecordingOptionItemBinding((ZMPrismLinearLayout) rootView, txtLabel, txtSubLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
