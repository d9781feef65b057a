/*
 * Binds a list-item layout with a LinearLayout root holding a divider, a selection image and three
 * text views for a level's title, tag and description. inflate creates the view tree and hands it
 * to bind; bind resolves the five children in order and returns a binding only when all are
 * present, otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final and set once, so the binding is a fixed view holder for one item.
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

public final class ZmClassificationLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView txtLevelDesc;

  @NonNull
  public final TextView txtLevelTag;

  @NonNull
  public final TextView txtLevelTitle;

  private ZmClassificationLabelItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgSelected, @NonNull TextView txtLevelDesc, @NonNull TextView txtLevelTag,
      @NonNull TextView txtLevelTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgSelected = imgSelected;
    this.txtLevelDesc = txtLevelDesc;
    this.txtLevelTag = txtLevelTag;
    this.txtLevelTitle = txtLevelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmClassificationLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmClassificationLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params suited to the parent
    // without adding it; addView below attaches it only when asked.
    View root = inflater.inflate(AppResources.layout.zm_classification_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmClassificationLabelItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can name it; for example, if divider and
    // imgSelected resolve but txtLevelDesc does not, the message names txt_level_desc.
    int id;
    missingId: {
      id = AppResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = AppResources.id.txt_level_desc;
      TextView txtLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelDesc == null) {
        break missingId;
      }

      id = AppResources.id.txt_level_tag;
      TextView txtLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelTag == null) {
        break missingId;
      }

      id = AppResources.id.txt_level_title;
      TextView txtLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelTitle == null) {
        break missingId;
      }

      // All five views are non-null here; the cast requires the root to be a LinearLayout.
      return new ZmClassificationLabelItemBinding((LinearLayout) rootView, divider, imgSelected,
          txtLevelDesc, txtLevelTag, txtLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
