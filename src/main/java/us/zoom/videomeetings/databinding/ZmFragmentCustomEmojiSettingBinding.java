/*
 * Binds the custom emoji settings layout to a holder with its LinearLayout root and nine required
 * child views, each kept in a final public field. Both inflate overloads inflate the layout
 * resource and pass the root to bind. bind looks up every child by id in a fixed order, then
 * either builds the holder or throws on the first view it cannot find. The fields are set once, so
 * a holder stays tied to the one view tree it was bound from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentCustomEmojiSettingBinding implements ViewBinding {
  /**
   * The root view given to bind, kept with its concrete type so getRoot can return it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyListTipsText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout panelTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZMDynTextSizeTextView txtAction;

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static ZmFragmentCustomEmojiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCustomEmojiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When a parent is given, it only supplies layout
    // params, and attaching is done below as a separate step.
    View root = inflater.inflate(AppResources.layout.zm_fragment_custom_emoji_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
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

  private ZmFragmentCustomEmojiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull Button btnClose, @NonNull Button deleteButton,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyListTipsText,
      @NonNull ProgressBar loadingView, @NonNull FrameLayout panelTitleBar,
      @NonNull RecyclerView recyclerView, @NonNull ZMDynTextSizeTextView txtAction) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.btnClose = btnClose;
    this.deleteButton = deleteButton;
    this.emptyLayout = emptyLayout;
    this.emptyListTipsText = emptyListTipsText;
    this.loadingView = loadingView;
    this.panelTitleBar = panelTitleBar;
    this.recyclerView = recyclerView;
    this.txtAction = txtAction;
  }

  @NonNull
  public static ZmFragmentCustomEmojiSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips construction.
    missingId:
    {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. For example, if addButton and btnClose resolve but deleteButton does not, id holds
      // deleteButton's id and no later child is looked up.
      id = AppResources.ViewIds.addButton;
      Button addButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.deleteButton;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyLayout;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyListTipsText;
      TextView emptyListTipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListTipsText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loadingView;
      ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      FrameLayout panelTitleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAction;
      ZMDynTextSizeTextView txtAction = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the root to be a
      // LinearLayout, or it fails with ClassCastException.
      return new ZmFragmentCustomEmojiSettingBinding((LinearLayout) rootView, addButton, btnClose, deleteButton, emptyLayout, emptyListTipsText, loadingView, panelTitleBar, recyclerView, txtAction);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
