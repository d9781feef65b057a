/*
 * Binds the single child featureTypeTxt of layout zm_feature_list_header, a ZMCommonTextView under
 * a LinearLayout root. inflate builds the tree and calls bind. bind either wraps the root and
 * child in a new binding or throws a NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmFeatureListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView featureTypeTxt;

  /**
   * Private. bind passes only a found text view, so featureTypeTxt is never null.
   */
  private ZmFeatureListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView featureTypeTxt) {
    this.rootView = rootView;
    this.featureTypeTxt = featureTypeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFeatureListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeatureListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root instead of parent. Attachment
    // follows below when requested, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.zm_feature_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFeatureListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the child view is missing.
    int id;
    // id is assigned before the lookup, so the error path can name it, keeping the same shape as
    // bindings with many children.
    missingId: {
      id = ViewIds.featureTypeTxt;
      ZMCommonTextView featureTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (featureTypeTxt == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root is another
      // class.
      return new ZmFeatureListHeaderBinding((LinearLayout) rootView, featureTypeTxt);
    }
    // Reached only when featureTypeTxt is absent. getResourceName renders the id as a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
