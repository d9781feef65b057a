/*
 * Binds the layout zm_error_message_listview, whose LinearLayout root holds one required ListView.
 * The inflate overloads create the root, attach it by hand when asked, and pass it to bind. bind
 * resolves the list or throws with its resource name, so every instance carries a non-null list.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmErrorMessageListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView messageList;

  @NonNull
  public static ZmErrorMessageListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmErrorMessageListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept out of the inflater call so that the value passed to bind is the
    // root, not the parent.
    View root = inflater.inflate(AppResources.layout.zm_error_message_listview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmErrorMessageListviewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView messageList) {
    this.rootView = rootView;
    this.messageList = messageList;
  }

  @NonNull
  public static ZmErrorMessageListviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.messageList;
      // With a single required child, any lookup miss reports messageList.
      ListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new ZmErrorMessageListviewBinding((LinearLayout) rootView, messageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the name that getResourceName gives for the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
