/*
 * Binds twenty-four child views of the zm_mm_add_buddy_search layout, rooted at a RelativeLayout,
 * to public final fields. Either inflate overload creates the view tree and passes its root to
 * bind. bind searches for each view by id in declaration order, stops at the first one absent, and
 * reports it by resource name in a NullPointerException. Only a fully resolved tree reaches the
 * private constructor, so callers can use every field without null checks. The binding holds
 * references only and does no further work.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmAddBuddySearchBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the inflated root to that class; getRoot returns it
   * with that narrowed type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionPanel;

  @NonNull
  public final LinearLayout actionSharePanel;

  @NonNull
  public final TextView actionShareText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout addPanel;

  @NonNull
  public final ZMPrismAvatarView avatar;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout chatPanel;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final LinearLayout emailPanel;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView invitationSentText;

  @NonNull
  public final LinearLayout newMessageBanner;

  @NonNull
  public final TextView newMessageBannerText;

  @NonNull
  public final TextView noteCharCounter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final LinearLayout sentPanel;

  /**
   * The generic lookup result is checked against the declared type when assigned in bind. A view
   * of another class under this id therefore fails there with ClassCastException, and the same
   * holds for every typed field.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so any view class carrying this id is accepted and no narrower type check
   * applies.
   */
  @NonNull
  public final View viewRight;

  /**
   * Private and called only from bind after all twenty-four lookups succeed, so no field is ever
   * null. The argument order in bind must match this parameter list, because many parameters share
   * a type such as TextView or LinearLayout, and a swap would still compile.
   */
  private ZmMmAddBuddySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionPanel, @NonNull LinearLayout actionSharePanel,
      @NonNull TextView actionShareText, @NonNull TextView actionText,
      @NonNull LinearLayout addPanel, @NonNull ZMPrismAvatarView avatar, @NonNull Button btnBack,
      @NonNull LinearLayout chatPanel, @NonNull LinearLayout contentPanel,
      @NonNull EditText editText, @NonNull EditText editText2, @NonNull LinearLayout emailPanel,
      @NonNull TextView emailText, @NonNull TextView errorText,
      @NonNull TextView invitationSentText, @NonNull LinearLayout newMessageBanner,
      @NonNull TextView newMessageBannerText, @NonNull TextView noteCharCounter,
      @NonNull ProgressBar progressBar, @NonNull TextView screenName,
      @NonNull LinearLayout sentPanel, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull TextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.actionPanel = actionPanel;
    this.actionSharePanel = actionSharePanel;
    this.actionShareText = actionShareText;
    this.actionText = actionText;
    this.addPanel = addPanel;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.chatPanel = chatPanel;
    this.contentPanel = contentPanel;
    this.editText = editText;
    this.editText2 = editText2;
    this.emailPanel = emailPanel;
    this.emailText = emailText;
    this.errorText = errorText;
    this.invitationSentText = invitationSentText;
    this.newMessageBanner = newMessageBanner;
    this.newMessageBannerText = newMessageBannerText;
    this.noteCharCounter = noteCharCounter;
    this.progressBar = progressBar;
    this.screenName = screenName;
    this.sentPanel = sentPanel;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmAddBuddySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmAddBuddySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params. attachToRoot is false so the inflater returns
    // the layout's root, which is the view bind expects.
    View root = inflater.inflate(AppResources.layout.zm_mm_add_buddy_search, parent, false);
    // Attaching by hand after inflation means passing true requires a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmAddBuddySearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Labeled block used as the single exit for every failed lookup: break skips the constructor
    // and lands on the exception code with id still set.
    missingId: {
      // Lookups follow field order. If actionPanel and actionSharePanel exist but actionShareText
      // does not, the block exits on the third lookup, and the remaining twenty-one views are
      // never searched.
      id = AppResources.ViewIds.actionPanel;
      RelativeLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.actionSharePanel;
      LinearLayout actionSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (actionSharePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.actionShareText;
      TextView actionShareText = ViewBindings.findChildViewById(rootView, id);
      if (actionShareText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addPanel;
      LinearLayout addPanel = ViewBindings.findChildViewById(rootView, id);
      if (addPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatar;
      ZMPrismAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chatPanel;
      LinearLayout chatPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emailPanel;
      LinearLayout emailPanel = ViewBindings.findChildViewById(rootView, id);
      if (emailPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.invitationSentText;
      TextView invitationSentText = ViewBindings.findChildViewById(rootView, id);
      if (invitationSentText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.newMessageBanner;
      LinearLayout newMessageBanner = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBanner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.newMessageBannerText;
      TextView newMessageBannerText = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBannerText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noteCharCounter;
      TextView noteCharCounter = ViewBindings.findChildViewById(rootView, id);
      if (noteCharCounter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.screenName;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sentPanel;
      LinearLayout sentPanel = ViewBindings.findChildViewById(rootView, id);
      if (sentPanel == null) {
        break missingId;
      }

      // The resource id is title_bar while the field is titleBar, so an error for this view names
      // title_bar. Renaming the layout id means changing this constant, while the public field can
      // keep its name.
      id = AppResources.ViewIds.title_bar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all child lookups; a root of another class
      // throws ClassCastException even when every child was found.
      return new ZmMmAddBuddySearchBinding((RelativeLayout) rootView, actionPanel, actionSharePanel,
          actionShareText, actionText, addPanel, avatar, btnBack, chatPanel, contentPanel, editText,
          editText2, emailPanel, emailText, errorText, invitationSentText, newMessageBanner,
          newMessageBannerText, noteCharCounter, progressBar, screenName, sentPanel, titleBar,
          txtTitle, viewRight);
    }
    // For a missing actionShareText, the message is the fixed prefix followed by the
    // package-qualified name ending in id/actionShareText, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
