/*
 * Inflates or wraps the link-insert layout and hands back typed references to its root
 * LinearLayout and its two EditText children. Both inflate overloads end in bind, which looks up
 * each child by ID and throws if one is absent. Only then does bind call the private constructor,
 * so a built instance holds every view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmRichTextLinkInsertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText areInsertLinkEdit;

  @NonNull
  public final EditText contextText;

  @NonNull
  public static ZmRichTextLinkInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent, when given, only supplies layout params, and
   * addView does the attaching. The parent must be non-null whenever attachToParent is true, or
   * addView fails.
   */
  @NonNull
  public static ZmRichTextLinkInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_rich_text_link_insert, parent, false);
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

  private ZmRichTextLinkInsertBinding(@NonNull LinearLayout rootView,
      @NonNull EditText areInsertLinkEdit, @NonNull EditText contextText) {
    this.rootView = rootView;
    this.areInsertLinkEdit = areInsertLinkEdit;
    this.contextText = contextText;
  }

  /**
   * IDs are checked in field order, so the exception names only the first missing view. The root
   * must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ZmRichTextLinkInsertBinding bind(@NonNull View rootView) {
    @NonNull String missingId;
    @NonNull int id;
    id = AppResources.ViewIds.are_insert_link_edit;
    EditText areInsertLinkEdit = ViewBindings.findChildViewById(rootView, id);
    if (areInsertLinkEdit == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.contextText;
    EditText contextText = ViewBindings.findChildViewById(rootView, id);
    if (contextText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ZmRichTextLinkInsertBinding((LinearLayout) rootView, areInsertLinkEdit, contextText
        );
  }
}
