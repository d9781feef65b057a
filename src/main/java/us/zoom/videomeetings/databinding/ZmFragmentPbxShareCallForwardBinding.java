/*
 * Binds a share layout whose ConstraintLayout root holds twenty required views of mixed types:
 * buttons, text views, an EditText, nested layouts, plain dividers and several custom widgets.
 * Callers obtain the binding from inflate, which inflates the layout and calls bind, or by calling
 * bind on an existing root. bind resolves the twenty child ids in field order and aborts at the
 * first absent one with a NullPointerException that names it. Otherwise it passes all twenty views
 * and the root to the private constructor. The fields are final references into that one view
 * tree, with no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmFragmentPbxShareCallForwardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; getRoot returns it with
   * the same narrowed type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnShare;

  /**
   * The three divider fields are typed as plain View, so the lookup accepts any view class at
   * those ids.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final IMPresenceStateView imgPresence;

  /**
   * A nested ConstraintLayout looked up by id like the other fields. Only rootView is taken
   * directly from the argument to bind.
   */
  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final TextView message;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView recordDetail;

  @NonNull
  public final TextView selectedNum;

  @NonNull
  public final EditText shareContent;

  @NonNull
  public final LinearLayout shareWithClickView;

  @NonNull
  public final TextView tvDeleteDraft;

  @NonNull
  public final ZMDynTextSizeTextView tvDraft;

  /**
   * Typed as Button, while tvDeleteDraft is a TextView and tvDraft a ZMDynTextSizeTextView. The
   * assignments in bind enforce these types, so changing a view's class in the layout must be
   * matched here.
   */
  @NonNull
  public final Button tvSaveDraft;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView userName;

  /**
   * Private, because bind is its only caller. bind passes the views in field order after all
   * twenty null checks have passed.
   */
  private ZmFragmentPbxShareCallForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Button btnCancel, @NonNull Button btnShare,
      @NonNull View divider0, @NonNull View divider1, @NonNull View divider2,
      @NonNull IMPresenceStateView imgPresence, @NonNull ConstraintLayout infoContainer,
      @NonNull RelativeLayout layoutAvatar, @NonNull TextView message,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView recordDetail,
      @NonNull TextView selectedNum, @NonNull EditText shareContent,
      @NonNull LinearLayout shareWithClickView, @NonNull TextView tvDeleteDraft,
      @NonNull ZMDynTextSizeTextView tvDraft, @NonNull Button tvSaveDraft,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnCancel = btnCancel;
    this.btnShare = btnShare;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imgPresence = imgPresence;
    this.infoContainer = infoContainer;
    this.layoutAvatar = layoutAvatar;
    this.message = message;
    this.panelTitleBar = panelTitleBar;
    this.recordDetail = recordDetail;
    this.selectedNum = selectedNum;
    this.shareContent = shareContent;
    this.shareWithClickView = shareWithClickView;
    this.tvDeleteDraft = tvDeleteDraft;
    this.tvDraft = tvDraft;
    this.tvSaveDraft = tvSaveDraft;
    this.txtTitle = txtTitle;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, which leaves the caller to place the returned
   * root.
   */
  @NonNull
  public static ZmFragmentPbxShareCallForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxShareCallForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets it supply layout params without
    // adding the view. The explicit addView below does the attaching, and it throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_share_call_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a lookup failure throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxShareCallForwardBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved. The shared failure path reads it to name the view that was
    // missing.
    int id;
    // Each null result breaks out of this block, skips the constructor and falls through to the
    // throw. The block ends only by return or break.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recordDetail;
      TextView recordDetail = ViewBindings.findChildViewById(rootView, id);
      if (recordDetail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.selectedNum;
      TextView selectedNum = ViewBindings.findChildViewById(rootView, id);
      if (selectedNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareContent;
      EditText shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareWithClickView;
      LinearLayout shareWithClickView = ViewBindings.findChildViewById(rootView, id);
      if (shareWithClickView == null) {
        break missingId;
      }

      // The three draft ids are snake_case resource names bound to camelCase fields. Renaming an
      // id in the layout means updating these lookups, not just the field names.
      id = AppResources.ViewIds.tv_delete_draft;
      TextView tvDeleteDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDraft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_draft;
      ZMDynTextSizeTextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_save_draft;
      Button tvSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDraft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last of the twenty lookups. For example, if only userName is absent, all earlier lookups
      // succeed, id stays at AppResources.ViewIds.userName, and the message below names it.
      id = AppResources.ViewIds.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The ConstraintLayout cast throws a
      // ClassCastException if the layout's root is of another type.
      return new ZmFragmentPbxShareCallForwardBinding((ConstraintLayout) rootView, avatarView,
          btnCancel, btnShare, divider0, divider1, divider2, imgPresence, infoContainer,
          layoutAvatar, message, panelTitleBar, recordDetail, selectedNum, shareContent,
          shareWithClickView, tvDeleteDraft, tvDraft, tvSaveDraft, txtTitle, userName);
    }
    // getResourceName yields the id's package:type/entry name, or throws
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, which matches the non-null
    // contract of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
