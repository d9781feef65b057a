/*
 * Wraps an inflated zm_sip_more_action_item layout, a LinearLayout root holding an ImageView and
 * two TextViews, so callers get typed references. inflate creates the layout unattached, adds it
 * to a parent if asked, then calls bind. bind finds each child by ID and throws, naming the first
 * one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipMoreActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtSubLabel;

  /**
   * Only bind calls this, after confirming all three children exist.
   */
  private ZmSipMoreActionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView txtLabel, @NonNull TextView txtSubLabel) {
    this.rootView = rootView;
    this.iv = iv;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipMoreActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipMoreActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's own root, not the parent; adding
    // it to the parent happens separately below.
    View root = inflater.inflate(AppResources.layout.zm_sip_more_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipMoreActionItemBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so that after a break the exception names the missing view.
    int id;
    missingId: {
      // Lookups go iv, txtLabel, txtSubLabel; if iv is present but txtLabel is not, the break
      // skips txtSubLabel and reports txtLabel.
      id = AppResources.ViewIds.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubLabel;
      TextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to LinearLayout, so binding a view with
      // another root type fails here.
      return new ZmSipMoreActionItemBinding((LinearLayout) rootView, iv, txtLabel, txtSubLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
