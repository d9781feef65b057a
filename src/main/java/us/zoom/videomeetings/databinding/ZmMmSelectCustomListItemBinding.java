/*
 * Binds the custom list row layout to typed fields: a LinearLayout root holding an avatar, a
 * checked text view and a text label. Both inflate methods delegate to bind. bind checks the three
 * IDs in field order and either builds the object or throws for the first one missing, so the
 * fields are never partly filled.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmMmSelectCustomListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final TextView selectText;

  /**
   * Only bind calls this, once all three lookups have succeeded.
   */
  private ZmMmSelectCustomListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMCheckedTextView check,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.check = check;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectCustomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectCustomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params but
    // returns the root itself.
    View root = inflater.inflate(R.layout.zm_mm_select_custom_list_item, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectCustomListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the exception can name the missing view.
    int id;
    // The first failed lookup leaves id set to its own ID and jumps past the return to the throw.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The view is looked up as select_text. Renaming the Java field does not change which view
      // is found.
      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZmMmSelectCustomListItemBinding((LinearLayout) rootView, avatarView, check,
          selectText);
    }
    // Example: with avatarView and check present but select_text absent, id is R.id.select_text
    // and the exception message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
