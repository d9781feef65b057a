/*
 * Binds one list-item layout whose root is a LinearLayout holding a single text view for a custom
 * tag title. inflate builds the view and passes it to bind, which finds the text view by id and
 * throws a NullPointerException naming that id when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmClassificationLabelCustomTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLevelCustomTagTitle;

  private ZmClassificationLabelCustomTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtLevelCustomTagTitle) {
    this.rootView = rootView;
    this.txtLevelCustomTagTitle = txtLevelCustomTagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmClassificationLabelCustomTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmClassificationLabelCustomTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_classification_label_custom_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmClassificationLabelCustomTagItemBinding bind(@NonNull View rootView) {
    int id;
    // Single-lookup form of the labeled-block pattern: a null result breaks out to the error path,
    // otherwise the block returns.
    missingId: {
      id = AppResources.id.txt_level_custom_tag_title;
      TextView txtLevelCustomTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelCustomTagTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ZmClassificationLabelCustomTagItemBinding((LinearLayout) rootView,
          txtLevelCustomTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
