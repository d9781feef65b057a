/*
 * Binds a LinearLayout root from the zm_directory_cate_item layout and its single
 * ZMSimpleEmojiTextView child, txtCateName. Both inflate overloads pass the inflated root to bind,
 * which throws if that child is absent, so every binding holds a non-null txtCateName.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmDirectoryCateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSimpleEmojiTextView txtCateName;

  private ZmDirectoryCateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSimpleEmojiTextView txtCateName) {
    this.rootView = rootView;
    this.txtCateName = txtCateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDirectoryCateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDirectoryCateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment is done afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_directory_cate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDirectoryCateItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtCateName;
      ZMSimpleEmojiTextView txtCateName = ViewBindings.findChildViewById(rootView, id);
      if (txtCateName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // rather than the missing-view exception.
      return new ZmDirectoryCateItemBinding((LinearLayout) rootView, txtCateName);
    }
    // Reached only when txtCateName was not found, so id always holds its id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
