/*
 * Binds the feedback screen layout to typed fields: the send button, the feedback text field, an
 * options scroll panel, a send panel, the top bar and four status texts. inflate builds the tree
 * from the layout resource and delegates to bind, which checks the nine children in declaration
 * order and throws on the first one absent. Every field is final and set once by the private
 * constructor, so a binding never holds a null view. getRoot exposes the LinearLayout root that
 * callers place on screen.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final ScrollView panelOptions;

  /**
   * This is a child LinearLayout, distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout panelSendFeedback;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtSending;

  @NonNull
  public final TextView txtSentFailed;

  @NonNull
  public final TextView txtThanks;

  @NonNull
  public final TextView txtWelcome;

  @NonNull
  public static ZmFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int layoutRes = AppResources.layout.zm_feedback;
    // A given parent only provides layout params. With false, inflate returns the inflated root
    // rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(layoutRes, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  private ZmFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText edtFeedback, @NonNull ScrollView panelOptions,
      @NonNull LinearLayout panelSendFeedback, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtSending, @NonNull TextView txtSentFailed, @NonNull TextView txtThanks,
      @NonNull TextView txtWelcome) {
    // Only bind calls this constructor, after every lookup has succeeded, so none of these
    // arguments is null.
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtFeedback = edtFeedback;
    this.panelOptions = panelOptions;
    this.panelSendFeedback = panelSendFeedback;
    this.topBar = topBar;
    this.txtSending = txtSending;
    this.txtSentFailed = txtSentFailed;
    this.txtThanks = txtThanks;
    this.txtWelcome = txtWelcome;
  }

  @NonNull
  public static ZmFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtFeedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSendFeedback;
      LinearLayout panelSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (panelSendFeedback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSending;
      TextView txtSending = ViewBindings.findChildViewById(rootView, id);
      if (txtSending == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSentFailed;
      TextView txtSentFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtSentFailed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtThanks;
      TextView txtThanks = ViewBindings.findChildViewById(rootView, id);
      if (txtThanks == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ZmFeedbackBinding((LinearLayout) rootView, btnSend, edtFeedback, panelOptions,
          panelSendFeedback, topBar, txtSending, txtSentFailed, txtThanks, txtWelcome);
    }
    // id holds the lookup that broke out of the block. For example, if the first five views are
    // found but txtSending is not, the message names txtSending's id, and the last three texts are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
