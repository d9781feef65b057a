/*
 * Wraps the inflated group-information layout, whose root is a LinearLayout, and exposes five
 * required child views as final fields. inflate builds the view tree and hands it to bind. bind
 * checks the five ids in field order and either builds the instance through the private
 * constructor or throws a NullPointerException naming the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.emoji.ZmIMEmojiEditText;

public final class ZmMmSetGroupInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ZmIMEmojiEditText edtTopic;

  @NonNull
  public final LinearLayout edtTopicContainer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView txtTopicDisplay;

  /**
   * Only assigns; bind has verified every argument is non-null before this runs.
   */
  private ZmMmSetGroupInformationBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ZmIMEmojiEditText edtTopic, @NonNull LinearLayout edtTopicContainer,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMPrismTextView txtTopicDisplay) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.edtTopic = edtTopic;
    this.edtTopicContainer = edtTopicContainer;
    this.topBar = topBar;
    this.txtTopicDisplay = txtTopicDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSetGroupInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSetGroupInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams; attaching, when asked for, is done by the
    // addView below.
    View root = inflater.inflate(AppResources.layout.zm_mm_set_group_information, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSetGroupInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // A break leaves this block with id set to the id that failed. Example: if edtTopicContainer
    // is missing, btnDone and edtTopic are found and id becomes edtTopicContainer's id. The
    // exception then names it, and topBar and txtTopicDisplay are not looked up.
    missingId: {
      id = AppResources.ViewIds.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtTopic;
      ZmIMEmojiEditText edtTopic = ViewBindings.findChildViewById(rootView, id);
      if (edtTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtTopicContainer;
      LinearLayout edtTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (edtTopicContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopicDisplay;
      ZMPrismTextView txtTopicDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicDisplay == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ZmMmSetGroupInformationBinding((LinearLayout) rootView, btnDone, edtTopic,
          edtTopicContainer, topBar, txtTopicDisplay);
    }
    // The message carries the failed id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
