/*
 * Wraps the inflated main screen layout, whose root must be a FrameLayout, and keeps a typed
 * reference to its single keyboard detector child. Both inflate methods end in bind, which looks
 * up that child and throws, naming its ID, when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

public final class ZmMmSelectContactsMainScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  private ZmMmSelectContactsMainScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ZMKeyboardDetector keyboardDetector) {
    this.rootView = rootView;
    this.keyboardDetector = keyboardDetector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectContactsMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectContactsMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. false keeps the returned view the layout root,
    // not parent.
    View root = inflater.inflate(R.layout.zm_mm_select_contacts_main_screen, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectContactsMainScreenBinding bind(@NonNull View rootView) {
    int id = R.id.keyboardDetector;
    ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
    if (keyboardDetector == null) {
      // With a single lookup no labeled block is needed. The message carries the
      // package:type/entry name of the keyboard detector ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException when the root is not a FrameLayout.
    return new ZmMmSelectContactsMainScreenBinding((FrameLayout) rootView, keyboardDetector);
  }
}
