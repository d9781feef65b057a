/*
 * Binds the five views of the zm_dialpad_num layout to typed fields under a LinearLayout root: two
 * ImageViews, two TextViews and an inner LinearLayout. The inflate overloads build the tree and
 * pass its root to bind. bind looks each view up in order and only then builds the immutable
 * binding; a missing view ends in an exception instead.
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

public final class ZmDialpadNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNum;

  @NonNull
  public final ImageView imgNumDes;

  @NonNull
  public final LinearLayout panelKey;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtNumDes;

  /**
   * Only bind calls this, after checking every argument for null, which is what backs the NonNull
   * annotations on the public fields.
   */
  private ZmDialpadNumBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNum,
      @NonNull ImageView imgNumDes, @NonNull LinearLayout panelKey, @NonNull TextView txtNum,
      @NonNull TextView txtNumDes) {
    this.rootView = rootView;
    this.imgNum = imgNum;
    this.imgNumDes = imgNumDes;
    this.panelKey = panelKey;
    this.txtNum = txtNum;
    this.txtNumDes = txtNumDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialpadNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialpadNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only provides layout parameters. Attachment, if
    // requested, is done by the next step and then requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_dialpad_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialpadNumBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // The checks run in field order. If both imgNumDes and txtNum are missing, only imgNumDes is
      // reported, because the first break skips the rest.
      id = AppResources.ViewIds.imgNum;
      ImageView imgNum = ViewBindings.findChildViewById(rootView, id);
      if (imgNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgNumDes;
      ImageView imgNumDes = ViewBindings.findChildViewById(rootView, id);
      if (imgNumDes == null) {
        break missingId;
      }

      // panelKey is searched among the root's descendants like the others, so it is a separate
      // LinearLayout from the root, not the root itself.
      id = AppResources.ViewIds.panelKey;
      LinearLayout panelKey = ViewBindings.findChildViewById(rootView, id);
      if (panelKey == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNum;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNumDes;
      TextView txtNumDes = ViewBindings.findChildViewById(rootView, id);
      if (txtNumDes == null) {
        break missingId;
      }

      return new ZmDialpadNumBinding((LinearLayout) rootView, imgNum, imgNumDes, panelKey, txtNum,
          txtNumDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
