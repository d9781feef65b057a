/*
 * Binds a message row, a LinearLayout with an edit icon and an expandable text area, to typed
 * fields. inflate creates the row from its layout resource, and bind resolves edit then
 * textLayout. bind returns the binding or throws with the name of the first missing id. The same
 * edit view id is also resolved by the fields-item binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.ExpandableTextLayout;

public final class ZmMmMessageTemplateMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ExpandableTextLayout textLayout;

  @NonNull
  public static ZmMmMessageTemplateMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment explicit; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_message_item, parent, false);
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

  private ZmMmMessageTemplateMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView edit, @NonNull ExpandableTextLayout textLayout) {
    this.rootView = rootView;
    this.edit = edit;
    this.textLayout = textLayout;
  }

  @NonNull
  public static ZmMmMessageTemplateMessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textLayout;
      ExpandableTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a LinearLayout.
      return new ZmMmMessageTemplateMessageItemBinding((LinearLayout) rootView, edit, textLayout);
    }
    // Turns the numeric id of the failed lookup into its resource name, for example the textLayout
    // id when edit was found but textLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
