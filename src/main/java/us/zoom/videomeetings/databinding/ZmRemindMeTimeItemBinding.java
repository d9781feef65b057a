/*
 * Binds a time item layout whose LinearLayout root doubles as the remindMeTimeLayout field, with
 * one TextView child looked up by id. inflate builds the tree and calls bind, which returns the
 * holder or throws naming the text view's id when it is absent.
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

public final class ZmRemindMeTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout remindMeTimeLayout;

  @NonNull
  public final TextView remindMeTimeText;

  @NonNull
  public static ZmRemindMeTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRemindMeTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView after inflating keeps the item root, not the parent, as what bind
    // wraps. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_remind_me_time_item, parent, false);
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

  private ZmRemindMeTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout remindMeTimeLayout, @NonNull TextView remindMeTimeText) {
    this.rootView = rootView;
    this.remindMeTimeLayout = remindMeTimeLayout;
    this.remindMeTimeText = remindMeTimeText;
  }

  @NonNull
  public static ZmRemindMeTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is looked up, so the exception can only ever name remind_me_time_text. A
    // non-LinearLayout root does not break out of the block; it throws ClassCastException at the
    // cast instead.
    missingId: {
      // The root view is also the time layout.
      LinearLayout remindMeTimeLayout = (LinearLayout) rootView;

      id = AppResources.id.remind_me_time_text;
      TextView remindMeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remindMeTimeText == null) {
        break missingId;
      }

      return new ZmRemindMeTimeItemBinding((LinearLayout) rootView, remindMeTimeLayout,
          remindMeTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
