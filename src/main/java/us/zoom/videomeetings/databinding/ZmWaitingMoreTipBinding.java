package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Binds an inflated layout with a LinearLayout root to four children: two LinearLayouts, an image
 * view and a text view. inflate creates the tree and delegates to bind. bind looks up each child
 * by ID in order and constructs the instance only if all are found. The first missing child is
 * reported through a NullPointerException.
 */
public final class ZmWaitingMoreTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChatPanel;

  @NonNull
  public final LinearLayout btnReport;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final TextView txtChat;

  /**
   * Private; reached only from bind with four views already confirmed non-null.
   */
  private ZmWaitingMoreTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChatPanel, @NonNull LinearLayout btnReport,
      @NonNull AppCompatImageView chatIcon, @NonNull TextView txtChat) {
    this.rootView = rootView;
    this.btnChatPanel = btnChatPanel;
    this.btnReport = btnReport;
    this.chatIcon = chatIcon;
    this.txtChat = txtChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWaitingMoreTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWaitingMoreTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attach is false; parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(AppResources.layout.zm_waiting_more_tip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWaitingMoreTipBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.btnChatPanel;
      LinearLayout btnChatPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPanel == null) {
        break missingId;
      }

      id = AppResources.id.btnReport;
      LinearLayout btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = AppResources.id.chatIcon;
      AppCompatImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = AppResources.id.txtChat;
      TextView txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout; otherwise ClassCastException is thrown.
      return new ZmWaitingMoreTipBinding((LinearLayout) rootView, btnChatPanel, btnReport, chatIcon,
          txtChat);
    }
    // For example, if btnChatPanel exists but btnReport does not, id is AppResources.id.btnReport.
    // chatIcon and txtChat are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
