/*
 * Gives typed access to a LinearLayout-rooted layout holding a prompt TextView and an EditText.
 * The inflate methods build the layout and pass its root to bind. bind requires both children by
 * id, inputPromt first, and throws naming the first one it cannot find. Otherwise it returns a new
 * instance holding the root and both views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmInputurlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputPromt;

  @NonNull
  public final EditText inputurl;

  @NonNull
  public static ZmInputurlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInputurlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the new root, not the parent, comes back for bind; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.zm_inputurl, parent, false);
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

  private ZmInputurlBinding(@NonNull LinearLayout rootView, @NonNull TextView inputPromt,
      @NonNull EditText inputurl) {
    this.rootView = rootView;
    this.inputPromt = inputPromt;
    this.inputurl = inputurl;
  }

  @NonNull
  public static ZmInputurlBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.inputPromt;
      TextView inputPromt = ViewBindings.findChildViewById(rootView, id);
      if (inputPromt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inputurl;
      EditText inputurl = ViewBindings.findChildViewById(rootView, id);
      if (inputurl == null) {
        break missingId;
      }

      return new ZmInputurlBinding((LinearLayout) rootView, inputPromt, inputurl);
    }
    // Reached only via a break: if inputPromt exists but inputurl does not, id holds inputurl's
    // id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
