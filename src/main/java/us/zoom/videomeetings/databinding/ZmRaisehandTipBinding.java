/*
 * Builds a typed holder for the raise-hand tip layout, a LinearLayout root with an image and a
 * text view under it. Either inflate overload creates the view tree and then hands it to bind.
 * bind looks up each required child by id and fails fast if any is absent, so a returned binding
 * always has every field set. Callers keep the binding and reach the views through its final
 * fields instead of calling findViewById again.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmRaisehandTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field; a
   * change made through either name affects one view.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgRaiseHand;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public static ZmRaisehandTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRaisehandTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag keeps the inflater from attaching, so attaching is left to the explicit addView below.
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_raisehand_tip, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since the nullable parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmRaisehandTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView imgRaiseHand, @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.content = content;
    this.imgRaiseHand = imgRaiseHand;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public static ZmRaisehandTipBinding bind(@NonNull View rootView) {
    LinearLayout content = (LinearLayout) rootView;

    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first missing view, checked in the order imgRaiseHand, then txtMessage.
    missingId: {
      id = R.id.imgRaiseHand;
      ImageView imgRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (imgRaiseHand == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ZmRaisehandTipBinding((LinearLayout) rootView, content, imgRaiseHand, txtMessage);
    }
    // Turns the failing numeric id into its resource name so the exception message names the
    // missing view rather than a bare integer.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
