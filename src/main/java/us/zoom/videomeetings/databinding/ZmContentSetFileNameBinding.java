/*
 * Binds the zm_content_set_file_name layout, a LinearLayout root holding one EditText, so callers
 * get that field without looking it up. bind requires the EditText and throws NullPointerException
 * naming its id when it is absent. The inflate overloads create the layout first and then delegate
 * to bind.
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

public final class ZmContentSetFileNameBinding implements ViewBinding {
  @NonNull()
  private final LinearLayout rootView;

  @NonNull()
  public final EditText edtFileName;

  private ZmContentSetFileNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtFileName) {
    this.rootView = rootView;
    this.edtFileName = edtFileName;
  }

  @Override
  @NonNull()
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull()
  public static ZmContentSetFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull()
  public static ZmContentSetFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and passing false keeps the return value as the
    // layout's own root for bind.
    View root = inflater.inflate(AppResources.layout.zm_content_set_file_name, parent, false);
         // attachToParent set to true requires a non-null parent, because addView is called on it
         // directly.
         if (attachToParent) {
           parent.addView(root);
                 }
    return bind(root);
  }

  @NonNull()
  public static ZmContentSetFileNameBinding bind(@NonNull View rootView) {
    // With a single lookup, the only missing-view error this can raise names edtFileName. The root
    // is cast to LinearLayout only after that lookup succeeds.
    int id;
    missingId: {
      id = AppResources.ViewIds.edtFileName;
      EditText edtFileName = ViewBindings.findChildViewById(rootView, id);
      if (edtFileName == null) {
        break missingId;
      }

      return new ZmContentSetFileNameBinding((LinearLayout) rootView, edtFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
