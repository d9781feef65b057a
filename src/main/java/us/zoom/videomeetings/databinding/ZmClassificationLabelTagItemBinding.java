/*
 * Binds a small item layout, rooted at a LinearLayout, that holds a single text view. Creation
 * goes through inflate, which passes the inflated tree to bind, or straight through bind on an
 * existing view; bind fails with a NullPointerException naming the id when the text view is
 * absent.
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

public final class ZmClassificationLabelTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtOrTag;

  private ZmClassificationLabelTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtOrTag) {
    this.rootView = rootView;
    this.txtOrTag = txtOrTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmClassificationLabelTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmClassificationLabelTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the parent only shapes layout
    // params, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_classification_label_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmClassificationLabelTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.txtOrTag;
      TextView txtOrTag = ViewBindings.findChildViewById(rootView, id);
      if (txtOrTag == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the cast requires the root to be a LinearLayout.
      return new ZmClassificationLabelTagItemBinding((LinearLayout) rootView, txtOrTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
