/*
 * Binds the voicemail-topic management screen's layout to typed fields: the add, done and turn-off
 * buttons, the topic category and its RecyclerView, the top bar and two text labels. inflate
 * builds the view tree and passes its root to bind, while bind alone serves callers that already
 * own an inflated view. bind checks all eight child views in turn and only then constructs the
 * binding, throwing on the first one it cannot find, so every public field of a returned object is
 * set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxVoicemailTopicsManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddTopic;

  @NonNull
  public final ZMPrismButton btnDone;

  @NonNull
  public final Button btnTurnOff;

  @NonNull
  public final ZMSettingsCategory catTopics;

  @NonNull
  public final RecyclerView listTopics;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final ZMCommonTextView txtTopicTitle;

  @NonNull
  public static ZmFragmentPbxVoicemailTopicsManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller decides later where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailTopicsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; passing parent with false only lets the
    // parent supply layout params for the root.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_voicemail_topics_manage, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked for attachment, and a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentPbxVoicemailTopicsManageBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddTopic,
      @NonNull ZMPrismButton btnDone, @NonNull Button btnTurnOff, @NonNull ZMSettingsCategory catTopics,
      @NonNull RecyclerView listTopics, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtDesc,
      @NonNull ZMCommonTextView txtTopicTitle) {
    this.rootView = rootView;
    this.btnAddTopic = btnAddTopic;
    this.btnDone = btnDone;
    this.btnTurnOff = btnTurnOff;
    this.catTopics = catTopics;
    this.listTopics = listTopics;
    this.topBar = topBar;
    this.txtDesc = txtDesc;
    this.txtTopicTitle = txtTopicTitle;
  }

  @NonNull
  public static ZmFragmentPbxVoicemailTopicsManageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the single failure path: it bypasses the return and
    // leaves id set to the view that could not be found.
    missingId: {
      id = AppResources.ViewIds.btnAddTopic;
      Button btnAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDone;
      ZMPrismButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTurnOff;
      Button btnTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catTopics;
      ZMSettingsCategory catTopics = ViewBindings.findChildViewById(rootView, id);
      if (catTopics == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listTopics;
      RecyclerView listTopics = ViewBindings.findChildViewById(rootView, id);
      if (listTopics == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopicTitle;
      ZMCommonTextView txtTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned non-null views; a root that is not a
      // LinearLayout throws ClassCastException at this cast.
      return new ZmFragmentPbxVoicemailTopicsManageBinding((LinearLayout) rootView, btnAddTopic,
          btnDone, btnTurnOff, catTopics, listTopics, topBar, txtDesc, txtTopicTitle);
    }
    // The resource name of the first missing ID makes the NullPointerException message point at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
