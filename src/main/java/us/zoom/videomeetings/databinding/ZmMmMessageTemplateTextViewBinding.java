/*
 * Binds a ConstraintLayout-rooted layout that pairs a ZMTextAreaEditText with a ZMTextView,
 * exposed as editText and textView. Inflation follows a two-step path: create the tree and
 * optionally attach it to parent, then let bind resolve both ids beneath the root. bind throws on
 * the first id it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMTextAreaEditText;

public final class ZmMmMessageTemplateTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMTextAreaEditText editText;

  @NonNull
  public final ZMTextView textView;

  private ZmMmMessageTemplateTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMTextAreaEditText editText, @NonNull ZMTextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout params; attaching with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateTextViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // edit_text is checked first, so a layout missing both views reports edit_text.
      id = AppResources.ViewIds.edit_text;
      ZMTextAreaEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_view;
      ZMTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied to the root itself, which findChildViewById never
      // inspects, so only this cast checks the root's type.
      return new ZmMmMessageTemplateTextViewBinding((ConstraintLayout) rootView, editText,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
