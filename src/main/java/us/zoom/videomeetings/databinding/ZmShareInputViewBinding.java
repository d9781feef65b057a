/*
 * Wraps the share-input layout: it inflates the layout, finds fifteen required child views by
 * resource ID and keeps them as final fields beside the root LinearLayout. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance has all
 * of its views present. Lookups run in field order and stop at the first missing ID, which bind
 * reports by resource name in a NullPointerException. The root also serves as panelNoteView, so
 * those two fields refer to the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMCommandEditText;

public final class ZmShareInputViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind fills it by casting the view it was
   * given, and the same object is also exposed as panelNoteView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnShareAndCreate;

  @NonNull
  public final FrameLayout emojiPanel;

  @NonNull
  public final ImageButton forwardAlertClose;

  @NonNull
  public final LinearLayout forwardAlertLinear;

  @NonNull
  public final ZMPrismAvatarView noteAvatar;

  @NonNull
  public final LinearLayout noteEditLayout;

  @NonNull
  public final IMCommandEditText noteEditView;

  @NonNull
  public final ZMTextView noteShareContentTxt;

  @NonNull
  public final TextView noteShareFromTxt;

  @NonNull
  public final TextView noteShareGroupTxt;

  @NonNull
  public final TextView noteShareTimeTxt;

  /**
   * Not looked up by ID: bind assigns the root layout here, so any change made through this field
   * acts on the whole binding root.
   */
  @NonNull
  public final LinearLayout panelNoteView;

  @NonNull
  public final LinearLayout panelShareView;

  @NonNull
  public final TextView zmSsoLoginAlertTextview;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmShareInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params suited to that parent even though the
   * view is not attached yet. attachToParent true needs a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static ZmShareInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root itself comes back (attaching here would
    // return the parent instead), and bind can cast it to LinearLayout.
    View root = inflater.inflate(AppResources.layout.zm_share_input_view, parent, false);
    // Adding after inflation keeps the return value as the new view while still attaching it when
    // the caller asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private ZmShareInputViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnEmoji,
      @NonNull Button btnShare, @NonNull Button btnShareAndCreate, @NonNull FrameLayout emojiPanel,
      @NonNull ImageButton forwardAlertClose, @NonNull LinearLayout forwardAlertLinear,
      @NonNull ZMPrismAvatarView noteAvatar, @NonNull LinearLayout noteEditLayout,
      @NonNull IMCommandEditText noteEditView, @NonNull ZMTextView noteShareContentTxt,
      @NonNull TextView noteShareFromTxt, @NonNull TextView noteShareGroupTxt,
      @NonNull TextView noteShareTimeTxt, @NonNull LinearLayout panelNoteView,
      @NonNull LinearLayout panelShareView, @NonNull TextView zmSsoLoginAlertTextview) {
    this.rootView = rootView;
    this.btnEmoji = btnEmoji;
    this.btnShare = btnShare;
    this.btnShareAndCreate = btnShareAndCreate;
    this.emojiPanel = emojiPanel;
    this.forwardAlertClose = forwardAlertClose;
    this.forwardAlertLinear = forwardAlertLinear;
    this.noteAvatar = noteAvatar;
    this.noteEditLayout = noteEditLayout;
    this.noteEditView = noteEditView;
    this.noteShareContentTxt = noteShareContentTxt;
    this.noteShareFromTxt = noteShareFromTxt;
    this.noteShareGroupTxt = noteShareGroupTxt;
    this.noteShareTimeTxt = noteShareTimeTxt;
    this.panelNoteView = panelNoteView;
    this.panelShareView = panelShareView;
    this.zmSsoLoginAlertTextview = zmSsoLoginAlertTextview;
  }

  /**
   * Takes a view inflated from this layout. Each ID is searched among rootView's descendants with
   * ViewBindings.findChildViewById, and the root must be a LinearLayout or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static ZmShareInputViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the ID that failed. For example, if btnShare is absent, the break leaves id set
    // to its ID and the exception names that resource.
    missingId: {
      id = AppResources.ViewIds.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShareAndCreate;
      Button btnShareAndCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAndCreate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emojiPanel;
      FrameLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.forward_alert_close;
      ImageButton forwardAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (forwardAlertClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.forward_alert_linear;
      LinearLayout forwardAlertLinear = ViewBindings.findChildViewById(rootView, id);
      if (forwardAlertLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noteAvatar;
      ZMPrismAvatarView noteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (noteAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noteEditLayout;
      LinearLayout noteEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteEditLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noteEditView;
      IMCommandEditText noteEditView = ViewBindings.findChildViewById(rootView, id);
      if (noteEditView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noteShareContentTxt;
      ZMTextView noteShareContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteShareContentTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noteShareFromTxt;
      TextView noteShareFromTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteShareFromTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noteShareGroupTxt;
      TextView noteShareGroupTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteShareGroupTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noteShareTimeTxt;
      TextView noteShareTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteShareTimeTxt == null) {
        break missingId;
      }

      // The panel note view is the root layout itself.
      LinearLayout panelNoteView = (LinearLayout) rootView;

      // This lookup comes after the root cast above, so a root that is not a LinearLayout fails
      // with ClassCastException before panelShareView or zmSsoLoginAlertTextview is searched.
      id = AppResources.ViewIds.panelShareView;
      LinearLayout panelShareView = ViewBindings.findChildViewById(rootView, id);
      if (panelShareView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sso_login_alert_textview;
      TextView zmSsoLoginAlertTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSsoLoginAlertTextview == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. rootView is passed twice, once as the
      // root and once as panelNoteView.
      return new ZmShareInputViewBinding((LinearLayout) rootView, btnEmoji, btnShare,
          btnShareAndCreate, emojiPanel, forwardAlertClose, forwardAlertLinear, noteAvatar,
          noteEditLayout, noteEditView, noteShareContentTxt, noteShareFromTxt, noteShareGroupTxt,
          noteShareTimeTxt, panelNoteView, panelShareView, zmSsoLoginAlertTextview);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the message
    // says which view the layout lacks. It throws Resources.NotFoundException if the ID is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
