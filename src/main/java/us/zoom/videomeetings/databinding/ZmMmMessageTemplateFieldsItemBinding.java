/*
 * Binds a row layout holding an edit icon, an expandable text area and a key label to typed
 * fields, so callers reach those views without repeated lookups. Either inflate overload creates
 * the layout and hands its root to bind. bind resolves the three children in a fixed order and
 * fails fast on the first one that is absent. The binding holds only final references, so it
 * reflects the view tree as it stood when bind ran.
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
import us.zoom.zmsg.view.mm.ExpandableTextLayout;

public final class ZmMmMessageTemplateFieldsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ExpandableTextLayout fieldsNormalLinear;

  @NonNull
  public final TextView key;

  @NonNull
  public static ZmMmMessageTemplateFieldsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateFieldsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params here and the root is added in the next step. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_fields_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMmMessageTemplateFieldsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView edit, @NonNull ExpandableTextLayout fieldsNormalLinear,
      @NonNull TextView key) {
    this.rootView = rootView;
    this.edit = edit;
    this.fieldsNormalLinear = fieldsNormalLinear;
    this.key = key;
  }

  @NonNull
  public static ZmMmMessageTemplateFieldsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fields_normal_linear;
      ExpandableTextLayout fieldsNormalLinear = ViewBindings.findChildViewById(rootView, id);
      if (fieldsNormalLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout whose top view is another type makes this cast
      // throw ClassCastException.
      return new ZmMmMessageTemplateFieldsItemBinding((LinearLayout) rootView, edit,
          fieldsNormalLinear, key);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
