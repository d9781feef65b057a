/*
 * Binds a bottom-sheet layout with a NestedScrollView root to typed fields for two buttons and a
 * TextView. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * each child by id and either returns a binding with every field set or throws, naming the first
 * view it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipSmsReplyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button replyBtn;

  @NonNull
  public final TextView textDesc;

  private ZmSipSmsReplyBottomSheetBinding(@NonNull NestedScrollView rootView,
                                          @NonNull Button cancelBtn, @NonNull Button replyBtn,
                                          @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.replyBtn = replyBtn;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipSmsReplyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipSmsReplyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated layout root and not the parent.
    // The parent still shapes the layout params, and attaching happens just after.
    View root = inflater.inflate(AppResources.layout.zm_sip_sms_reply_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipSmsReplyBottomSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that could not be found.
    int id;
    missingId: {
      id = AppResources.ViewIds.cancelBtn;
      // Lookups go cancelBtn, replyBtn, textDesc; if replyBtn and textDesc are both absent, the
      // message names replyBtn.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.replyBtn;
      Button replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all three lookups succeed, so a root of
      // another type fails here with a ClassCastException rather than the missing-view message.
      return new ZmSipSmsReplyBottomSheetBinding((NestedScrollView) rootView, cancelBtn, replyBtn,
          textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
