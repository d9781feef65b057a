/*
 * Binds the zm_float_text_view layout, a FrameLayout root with one ZMCommonTextView child, to a
 * typed field; inflate builds the layout and delegates to bind.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFloatTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMCommonTextView textMsg;

  private ZmFloatTextViewBinding(@NonNull FrameLayout rootView, @NonNull ZMCommonTextView textMsg) {
    this.rootView = rootView;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFloatTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFloatTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_float_text_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFloatTextViewBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the one lookup either succeeds or throws at
    // once with the id's resource name.
    int id = AppResources.id.textMsg;
    ZMCommonTextView textMsg = ViewBindings.findChildViewById(rootView, id);
    if (textMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; finding the text view is not enough if the root has another
    // class.
    return new ZmFloatTextViewBinding((FrameLayout) rootView, textMsg);
  }
}
