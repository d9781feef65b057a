/*
 * Binds the voicemail-topic edit screen's layout to typed fields, so callers reach its three
 * buttons, the description editor and its scroll view, the title bar and the text labels without
 * repeated view lookups. Callers either use inflate, which builds the layout and hands the result
 * to bind, or call bind directly on a view built elsewhere. bind resolves all ten child views and
 * constructs the object only when every one is found; otherwise it throws, so a returned binding
 * never holds a null field.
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

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxVoicemailTopicsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etTopicDesc;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ScrollView scrollTopicDesc;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtLimitError;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtTopicName;

  @NonNull
  public static ZmFragmentPbxVoicemailTopicsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailTopicsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is still
    // passed so the root's layout params are generated from it, and attachment happens through the
    // explicit addView below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_voicemail_topics_edit, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, so callers asking for
      // attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentPbxVoicemailTopicsEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull Button btnSave, @NonNull EditText etTopicDesc,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ScrollView scrollTopicDesc,
      @NonNull TextView txtDesc, @NonNull TextView txtLimitError, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtTopicName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etTopicDesc = etTopicDesc;
    this.panelTitleBar = panelTitleBar;
    this.scrollTopicDesc = scrollTopicDesc;
    this.txtDesc = txtDesc;
    this.txtLimitError = txtLimitError;
    this.txtTitle = txtTitle;
    this.txtTopicName = txtTopicName;
  }

  @NonNull
  public static ZmFragmentPbxVoicemailTopicsEditBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a failed lookup it holds the ID of the view that was
    // absent.
    int id;
    // Each null check breaks out of this block, which skips the constructor and falls through to
    // the exception below; lookups run in field order, so only the first absent view is reported
    // even if several are missing.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etTopicDesc;
      EditText etTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTopicDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollTopicDesc;
      ScrollView scrollTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopicDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLimitError;
      TextView txtLimitError = ViewBindings.findChildViewById(rootView, id);
      if (txtLimitError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopicName;
      TextView txtTopicName = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type fails
      // here with a ClassCastException, after all ten lookups have already succeeded.
      return new ZmFragmentPbxVoicemailTopicsEditBinding((LinearLayout) rootView, btnCancel,
          btnDelete, btnSave, etTopicDesc, panelTitleBar, scrollTopicDesc, txtDesc, txtLimitError,
          txtTitle, txtTopicName);
    }
    // Converts the numeric ID into its resource name for a readable message, so a layout lacking
    // the save button reports that view's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
