/*
 * Holds typed references to the views of the zm_normal_message_button_tip layout under its
 * LinearLayout root. inflate creates the layout and passes its root to bind; bind finds
 * panelContent and the three text views in order and returns the binding only when all four exist,
 * otherwise it throws naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNormalMessageButtonTipBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the given view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final ZMCommonTextView txtButton;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmNormalMessageButtonTipBinding inflate(@NonNull LayoutInflater inflater) {
      // Creates a detached instance; the caller decides where to add getRoot().
      return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalMessageButtonTipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, not the parent, which is what bind must
    // receive.
    View root = inflater.inflate(AppResources.layout.zm_normal_message_button_tip, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmNormalMessageButtonTipBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout panelContent, @NonNull ZMCommonTextView txtButton,
        @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.panelContent = panelContent;
    this.txtButton = txtButton;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  /**
   * Searches only below rootView; a root that is not a LinearLayout fails at the cast in the
   * return.
   */
  @NonNull
  public static ZmNormalMessageButtonTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id so that the message after the block names whichever view
      // broke the chain.
      id = AppResources.ViewIds.panelContent;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtButton;
      ZMCommonTextView txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when none of the four lookups broke out of the block.
      return new ZmNormalMessageButtonTipBinding((LinearLayout) rootView, panelContent, txtButton,
          txtMessage, txtTitle);
    }
    // For example, if txtMessage is absent, panelContent and txtButton were found, id equals the
    // txtMessage id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
