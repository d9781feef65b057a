/*
 * Wraps a chat input menu layout so its six image buttons and one operation container can be used
 * as typed fields instead of repeated ID lookups. inflate adds the layout's views directly into a
 * caller-supplied parent, then calls bind on that parent, so the parent becomes the root. bind
 * finds every required child by ID in a fixed order. It either returns a fully populated,
 * immutable instance or throws, naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmChatInputTextMenusGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnCancelSchedule;

  @NonNull
  public final ImageButton btnEditSchedule;

  @NonNull
  public final ImageButton cancelEditButton;

  @NonNull
  public final ImageButton confirmEditButton;

  @NonNull
  public final LinearLayout opeartionParentLayout;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageButton voiceButton;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these views is null.
   */
  private ZmChatInputTextMenusGroupBinding(@NonNull View rootView,
      @NonNull ImageButton btnCancelSchedule, @NonNull ImageButton btnEditSchedule,
      @NonNull ImageButton cancelEditButton, @NonNull ImageButton confirmEditButton,
      @NonNull LinearLayout opeartionParentLayout, @NonNull ImageButton sendButton,
      @NonNull ImageButton voiceButton) {
    this.rootView = rootView;
    this.btnCancelSchedule = btnCancelSchedule;
    this.btnEditSchedule = btnEditSchedule;
    this.cancelEditButton = cancelEditButton;
    this.confirmEditButton = confirmEditButton;
    this.opeartionParentLayout = opeartionParentLayout;
    this.sendButton = sendButton;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The labeled block lets any failed lookup skip the constructor and jump to the error path.
   * Because id is reassigned before each lookup, it still holds the failing ID when the block
   * exits. If both sendButton and voiceButton are absent, the message names sendButton, since it
   * is checked first.
   */
  @NonNull
  public static ZmChatInputTextMenusGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancelSchedule;
      ImageButton btnCancelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSchedule == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEditSchedule;
      ImageButton btnEditSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSchedule == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancelEditButton;
      ImageButton cancelEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirmEditButton;
      ImageButton confirmEditButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmEditButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.opeartionParentLayout;
      LinearLayout opeartionParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (opeartionParentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.voiceButton;
      ImageButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      return new ZmChatInputTextMenusGroupBinding((View) rootView, btnCancelSchedule,
          btnEditSchedule, cancelEditButton, confirmEditButton, opeartionParentLayout, sendButton,
          voiceButton);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmChatInputTextMenusGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are placed directly under it and bind then
    // treats parent itself as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the views to parent, so they are
    // already in the hierarchy when bind searches it.
    inflater.inflate(AppResources.layout.zm_chat_input_text_menus_group, parent);
    return bind(parent);
  }
}
