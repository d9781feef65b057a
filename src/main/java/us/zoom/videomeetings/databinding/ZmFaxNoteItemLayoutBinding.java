/*
 * Binds the six child views of layout zm_fax_note_item_layout to final fields: an avatar, a
 * button, a linear layout and three text views. The inflate overloads build the tree and pass its
 * root to bind. bind looks each child up in declaration order. It then either constructs the
 * binding or throws a NullPointerException naming the first id it could not find.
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

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmFaxNoteItemLayoutBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ConstraintLayout. The layout's root element
   * must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMPrismButton btMore;

  @NonNull
  public final ZMPrismLinearLayout layoutInfo;

  @NonNull
  public final ZMPrismTextView tvDate;

  @NonNull
  public final ZMPrismTextView tvName;

  @NonNull
  public final ZMPrismTextView tvNote;

  /**
   * Only bind calls this, and only after confirming that every argument is non-null.
   */
  private ZmFaxNoteItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMPrismButton btMore,
      @NonNull ZMPrismLinearLayout layoutInfo, @NonNull ZMPrismTextView tvDate,
      @NonNull ZMPrismTextView tvName, @NonNull ZMPrismTextView tvNote) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btMore = btMore;
    this.layoutInfo = layoutInfo;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFaxNoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxNoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get layout params. Any attachment is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_fax_note_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. If a found view's class does not match its field
   * type, the typed assignment fails with ClassCastException.
   */
  @NonNull
  public static ZmFaxNoteItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // With id set before each lookup, a missing tvDate breaks out after avatarView, btMore and
    // layoutInfo succeeded. id is left equal to ViewIds.tvDate for the message, and tvName and
    // tvNote are never searched.
    missingId: {
      id = ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.btMore;
      ZMPrismButton btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      id = ViewIds.layoutInfo;
      ZMPrismLinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = ViewIds.tvDate;
      ZMPrismTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      ZMPrismTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tvNote;
      ZMPrismTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new ZmFaxNoteItemLayoutBinding((ConstraintLayout) rootView, avatarView, btMore,
          layoutInfo, tvDate, tvName, tvNote);
    }
    // Resolves id to its resource name, so the error names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
