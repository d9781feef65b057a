/*
 * Binds the zm_mm_slash_command_item layout, whose root is a LinearLayout, to seven typed child
 * fields. inflate builds the views and calls bind, which finds each child by ID in a fixed order.
 * bind throws with the first absent ID, or else wraps root and children in a new instance. The
 * fields are final, so a binding always points at the views found when it was made.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSlashCommandItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives; another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slashCommandItemCommand;

  @NonNull
  public final TextView slashCommandItemCommandPrefix;

  @NonNull
  public final TextView slashCommandItemDec;

  @NonNull
  public final TextView slashCommandItemOwner;

  @NonNull
  public final ZMPrismAvatarView slashCommandItemOwnerAvatar;

  @NonNull
  public final LinearLayout slashCommandItemOwnerLinear;

  /**
   * Declared as plain View, so any view type with this ID satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View slashCommandItemTopBlank;

  /**
   * Reached only from bind, after all seven lookups returned non-null views.
   */
  private ZmMmSlashCommandItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slashCommandItemCommand, @NonNull TextView slashCommandItemCommandPrefix,
      @NonNull TextView slashCommandItemDec, @NonNull TextView slashCommandItemOwner,
      @NonNull ZMPrismAvatarView slashCommandItemOwnerAvatar,
      @NonNull LinearLayout slashCommandItemOwnerLinear, @NonNull View slashCommandItemTopBlank) {
    this.rootView = rootView;
    this.slashCommandItemCommand = slashCommandItemCommand;
    this.slashCommandItemCommandPrefix = slashCommandItemCommandPrefix;
    this.slashCommandItemDec = slashCommandItemDec;
    this.slashCommandItemOwner = slashCommandItemOwner;
    this.slashCommandItemOwnerAvatar = slashCommandItemOwnerAvatar;
    this.slashCommandItemOwnerLinear = slashCommandItemOwnerLinear;
    this.slashCommandItemTopBlank = slashCommandItemTopBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no container, leaving any later attachment to the caller.
   */
  @NonNull
  public static ZmMmSlashCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSlashCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater make root layout params for that
    // container while bind still receives the item's own root.
    View root = inflater.inflate(AppResources.layout.zm_mm_slash_command_item, parent, false);
    // Only here is the parent dereferenced, so a null parent is fine unless attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSlashCommandItemBinding bind(@NonNull View rootView) {
    // Tracks the ID currently searched; on a break it identifies the missing view for the message
    // below.
    int id;
    missingId: {
      id = AppResources.id.slash_command_item_command;
      TextView slashCommandItemCommand = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemCommand == null) {
        break missingId;
      }

      id = AppResources.id.slash_command_item_command_prefix;
      TextView slashCommandItemCommandPrefix = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemCommandPrefix == null) {
        break missingId;
      }

      id = AppResources.id.slash_command_item_dec;
      TextView slashCommandItemDec = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemDec == null) {
        break missingId;
      }

      id = AppResources.id.slash_command_item_owner;
      TextView slashCommandItemOwner = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemOwner == null) {
        break missingId;
      }

      id = AppResources.id.slash_command_item_owner_avatar;
      // The findChildViewById result is generic, so the cast to ZMPrismAvatarView happens at this
      // assignment.
      ZMPrismAvatarView slashCommandItemOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemOwnerAvatar == null) {
        break missingId;
      }

      id = AppResources.id.slash_command_item_owner_linear;
      LinearLayout slashCommandItemOwnerLinear = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemOwnerLinear == null) {
        break missingId;
      }

      id = AppResources.id.slash_command_item_top_blank;
      View slashCommandItemTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemTopBlank == null) {
        break missingId;
      }

      return new ZmMmSlashCommandItemBinding((LinearLayout) rootView, slashCommandItemCommand,
          slashCommandItemCommandPrefix, slashCommandItemDec, slashCommandItemOwner,
          slashCommandItemOwnerAvatar, slashCommandItemOwnerLinear, slashCommandItemTopBlank);
    }
    // If slash_command_item_owner were absent, for example, the three earlier lookups would pass,
    // id would hold that owner ID, and the message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
