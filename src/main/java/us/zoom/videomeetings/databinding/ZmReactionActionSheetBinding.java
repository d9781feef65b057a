/*
 * Binds the reaction action sheet layout with a ConstraintLayout root that contains a cancel
 * button, a menu view and an emoji reaction sending panel. The inflate overloads create the tree
 * and pass it to bind. bind casts the root and resolves the three children by id, stopping at the
 * first one missing with a NullPointerException that names it. The resulting binding exposes each
 * view through a final field for the caller's lifetime of that view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;

import us.zoom.videomeetings.R;

public final class ZmReactionActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, the same instance returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  /**
   * Bound as a plain View; callers must cast it to use any type-specific API.
   */
  @NonNull
  public final View menuList;

  @NonNull
  public final ZmEmojiReactionSendingPanel reactionEmojiSampleView;

  @NonNull
  public static ZmReactionActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment disabled here, the inflater returns the inflated root itself rather than the
    // parent, which is what bind needs to receive.
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_reaction_action_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmReactionActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull View menuList, @NonNull ZmEmojiReactionSendingPanel reactionEmojiSampleView) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
    this.reactionEmojiSampleView = reactionEmojiSampleView;
  }

  @NonNull
  public static ZmReactionActionSheetBinding bind(@NonNull View rootView) {
    // Cast happens first, so a root that is not a ConstraintLayout throws ClassCastException
    // before any child lookup.
    ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

    int id;
    // On a break, id holds the first missing view in the order btnCancel, menu_list,
    // reaction_emoji_sample_view, because each id is assigned just before its lookup.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.menu_list;
      View menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.reaction_emoji_sample_view;
      ZmEmojiReactionSendingPanel reactionEmojiSampleView = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmojiSampleView == null) {
        break missingId;
      }

      return new ZmReactionActionSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnCancel, menuList, reactionEmojiSampleView);
    }
    // Builds the exception message from the resource name of the failing id, so the message names
    // the missing view rather than a numeric id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
