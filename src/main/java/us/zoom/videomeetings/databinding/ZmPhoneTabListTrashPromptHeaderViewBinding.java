/*
 * Inflates the phone tab list trash prompt header, a FrameLayout holding one text view, and keeps
 * a reference to that text view. With a single required child, bind checks it with one if and
 * throws a NullPointerException naming its id when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPhoneTabListTrashPromptHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtMsg;

  /**
   * Only called by bind once txtMsg has been found.
   */
  private ZmPhoneTabListTrashPromptHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneTabListTrashPromptHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneTabListTrashPromptHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent gives layout params only; the addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_phone_tab_list_trash_prompt_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneTabListTrashPromptHeaderViewBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.txtMsg;
    TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with the txtMsg id was found below the root, and that id's
    // resource name goes into the exception message.
    if (txtMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException when the layout's root is not a FrameLayout.
    return new ZmPhoneTabListTrashPromptHeaderViewBinding((FrameLayout) rootView, txtMsg);
  }
}
