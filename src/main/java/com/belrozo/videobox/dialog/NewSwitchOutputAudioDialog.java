/*
 * Lists the audio outputs available in the meeting and lets the user switch between them.
 * buildAudioOutputList reads the audio manager and produces one item per usable output, with the
 * current one marked. createContentView puts these items into a RecyclerView. A tap switches the
 * output and schedules a refresh on the handler. Audio manager callbacks and onResume rebuild the
 * list through refreshList, which dismisses the dialog once the list comes back empty. Pending
 * runnables are cancelled in onStop and onDestroyView, and the listener is removed in onPause.
 */
package com.belrozo.videobox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AudioMgrHolder;
import us.zoom.proguard.AudioOutputEvents;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.RecyclerItemClickListener;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class NewSwitchOutputAudioDialog extends ZMDialogFragment implements
    AudioOutputEvents.AudioStateListener {

  /**
   * Null until createContentView succeeds; refreshList does nothing while it is null.
   */
  private AudioOutputAdapter adapter;
  private boolean isPendingUpdate;
  private boolean isDismissing;

  @NonNull
  private Handler handler = new Handler();

  @NonNull
  private Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      refreshList();
    }
  };

  @NonNull
  private Runnable dismissRunnable = new Runnable() {
    @Override
    public void run() {
      dismiss();
    }
  };


  @Nullable
  private ArrayList<AudioOutputItem> buildAudioOutputList() {
    ArrayList<AudioOutputItem> items = new ArrayList<>();

    // Returns null rather than an empty list when there is no own user or no current audio object.
    // Callers use CollectionUtils.isEmpty, so null and empty are handled the same way.
    if (ConfContext2.getInstance().getUserList().getMyself() == null) {
      return null;
    }

    if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
      return null;
    }

    // Each item is marked selected by comparing its type with this value.
    int uAudioType = AudioMgrHolder.getInstance().getAudioMgr().getSelectedAudioOutput();

    // While audio is not connected the list stays empty. That leads to an empty dialog at creation
    // or to dismissal on refresh.
    if (AudioMgrHolder.getInstance().getAudioMgr().isAudioConnected()) {
      boolean isBluetoothHeadsetAvailable = AudioMgrHolder.getInstance().getAudioMgr()
                                                              .isBluetoothHeadsetAvailable();
      boolean iswiredHeadsetAvailable = AudioMgrHolder.getInstance().getAudioMgr()
                                                          .isWiredHeadsetAvailable();

      // Output types: 0 speaker, 1 earpiece, 2 wired headset, 3 bluetooth
      if (isBluetoothHeadsetAvailable) {
        items.add(
                new AudioOutputItem(3,
                        getString(AppResources.string.zm_mi_bluetooth),
            3 == uAudioType));
      }

      if (iswiredHeadsetAvailable) {
        items.add(new AudioOutputItem(2,
                        getString(AppResources.string.zm_mi_wired_headset),
            2 == uAudioType));
      }

      items.add(new AudioOutputItem(0, getString(AppResources.string.zm_lbl_speaker),
          0 == uAudioType));

      if (getContext() != null && ZmDeviceUtils.isFeatureTelephonySupported(
          getContext())) {
        // The earpiece is offered only when the device supports telephony and no wired headset is
        // present.
        if (!iswiredHeadsetAvailable) {
          items.add(new AudioOutputItem(1,
              getString(AppResources.string.zm_lbl_earpiece),
              1 == uAudioType));
        }
      }
    }

    return items;
  }

  @Nullable
  private View createContentView() {
    // A themed context, so the inflated rows and the layout manager use the dialog's material
    // theme.
    Context context = new ContextThemeWrapper(getActivity(), AppResources.style.ZMDialog_Material);
    @SuppressLint("InflateParams")
    View contentView = View.inflate(context, AppResources.layout.zm_recyclerview_dialog_switch_audio, null);

    RecyclerView recyclerView = contentView.findViewById(AppResources.ViewIds.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));

    ArrayList<AudioOutputItem> items = buildAudioOutputList();
    // The list is built after inflation. An empty result discards the inflated view and makes
    // onCreateDialog fall back to an empty dialog.
    if (CollectionUtils.isEmpty(items)) {
      return null;
    }

    adapter = new AudioOutputAdapter(items);
    recyclerView.setAdapter(adapter);
    RecyclerItemClickListener listener = new RecyclerItemClickListener(context,
        new RecyclerItemClickListener.OnItemClickListener() {
          @Override
          public void onItemClick(View view, int pos) {
            AudioOutputItem item = adapter.getItem(pos);
            if (item == null) {
              return;
            }
            // Compared against getAudioSourceType, not the getSelectedAudioOutput value used to
            // mark items. A tap on an item whose type equals the source type does nothing.
            int uAudioType = AudioMgrHolder.getInstance().getAudioMgr().getAudioSourceType();
            if (item.getType() != uAudioType) {

              final FragmentActivity activity = getActivity();
              if (activity == null) {
                return;
              }

              AudioMgrHolder.getInstance().getAudioMgr().switchAudioOutput(activity,
                  ConfContext2.getInstance().getConfStatusObj(
                      ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType()),
                  item.getType());
              // refresh the list to update the selection state
              handler.postDelayed(refreshRunnable, 200);
            }


          }
        });
    recyclerView.addOnItemTouchListener(listener);
    return contentView;
  }

  /**
   * refresh the list for updating the selection state
   */
  private void refreshList() {
    if (adapter != null) {
      ArrayList<AudioOutputItem> items = buildAudioOutputList();
      if (!CollectionUtils.isEmpty(items)) {
        // buildAudioOutputList returns a new list each time, so setItems clearing the adapter's
        // own list does not empty its source.
        adapter.setItems(items);
      } else {
        // An empty or null rebuild, for example after audio disconnects, closes the dialog.
        dismiss();
      }
    }
  }

  public static void showDialog(@Nullable FragmentManager fm) {
    if (fm == null) {
      return;
    }

    NewSwitchOutputAudioDialog fragment = new NewSwitchOutputAudioDialog();
    // Tagged with the class name; a null manager shows nothing.
    fragment.show(fm, NewSwitchOutputAudioDialog.class.getName());
  }

  @Override
  public void onRegisterListener() {
    AudioMgrHolder.getInstance().getAudioMgr().addListener(this);
  }

  @Override
  public void onAudioOutputChanged(int audioOutputType, boolean ret, @Nullable String reason) {
    refreshList();
  }

  @Override
  public void onAudioOutputDismissed() {
    refreshList();
    // The list is refreshed first, then the dialog is dismissed 200 ms later. onDestroyView
    // cancels the dismissal if the view is already going.
    handler.postDelayed(dismissRunnable, 200);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    FragmentActivity activity = getActivity();
    if (activity == null) {
      // Without an activity or with no outputs to list, a placeholder dialog from
      // createEmptyDialog is returned in place of the list.
      return createEmptyDialog();
    }

    View contentView = createContentView();
    if (contentView == null) {
      return createEmptyDialog();
    }

    Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
        .setTheme(AppResources.style.ZMDialog_Material_RoundRect)
        .setView(contentView)
        .create();
    // Unlike the other dialogs here, a touch outside closes this one.
    dialog.setCanceledOnTouchOutside(true);

    return dialog;
  }

  @Override
  public void onDestroyView() {
    // Both runnables are cancelled so that neither refreshList nor dismiss runs against a
    // destroyed view.
    handler.removeCallbacks(refreshRunnable);
    handler.removeCallbacks(dismissRunnable);
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with the addListener in onResume, so audio callbacks through this registration arrive
    // only while the dialog is resumed.
    AudioMgrHolder.getInstance().getAudioMgr().removeListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    AudioMgrHolder.getInstance().getAudioMgr().addListener(this);

    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    // If switching is no longer possible when the dialog comes back, it closes. Otherwise the list
    // is rebuilt so it shows changes made while paused.
    if (!AudioMgrHolder.getInstance().getAudioMgr().canSwitchAudioOutput()) {
      dismiss();
    } else {
      refreshList();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Only the refresh is cancelled here; a pending dismiss stays queued until onDestroyView.
    handler.removeCallbacks(refreshRunnable);
  }

  @Override
  public void onAudioStateChanged(int state) {
    refreshList();
  }


  /**
   * One row of the list: an output type code, its display label and whether it is the selected
   * output.
   */
  public static class AudioOutputItem {

    private int type;
    private String label;
    private boolean selected;

    public AudioOutputItem(int type, String label, boolean selected) {
      this.type = type;
      this.label = label;
      this.selected = selected;
    }

    public int getType() {
      return type;
    }

    public String getLabel() {
      return label;
    }

    public boolean isSelected() {
      return selected;
    }

    public void setType(int type) {
      this.type = type;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }
  }

  public static class AudioOutputAdapter extends RecyclerView.Adapter<AudioOutputAdapter.AudioOutputViewHolder> {
    /**
     * The adapter keeps the list it was given and changes it in place in setItems.
     */
    private final List<AudioOutputItem> items;

    public AudioOutputAdapter(List<AudioOutputItem> items) {
      this.items = items;
    }

    @Override
    public int getItemCount() {
      // A null or empty list counts as zero rows.
      if (CollectionUtils.isEmpty(items)) {
        return 0;
      }
      return items.size();
    }

    @Override
    @NonNull
    public AudioOutputViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {
      return new AudioOutputViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(AppResources.layout.zm_item_dialog_audio_output, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioOutputViewHolder holder, int position) {
      AudioOutputItem item = items.get(position);
      holder.bind(item);
    }

    @Nullable
    public AudioOutputItem getItem(int position) {
      // Out-of-range positions, such as a tap that lands after the list shrinks, return null, and
      // the click handler ignores them.
      if (position >= getItemCount() || position < 0) {
        return null;
      }
      return items.get(position);
    }

    public void setItems(@NonNull List<AudioOutputItem> items) {
      this.items.clear();
      this.items.addAll(items);
      // Every row is rebound, since the rebuilt list can differ in length and in selection.
      notifyDataSetChanged();
    }

    public static class AudioOutputViewHolder extends RecyclerView.ViewHolder {

      final View leftFrame;
      final TextView label;
      final ImageView icon;
      final ProgressBar progressBar;

      public AudioOutputViewHolder(@NonNull View itemView) {
        super(itemView);
        leftFrame = itemView.findViewById(AppResources.ViewIds.fr_left);
        label = itemView.findViewById(AppResources.ViewIds.txtLabel);
        icon = itemView.findViewById(AppResources.ViewIds.imgIcon);
        progressBar = itemView.findViewById(AppResources.ViewIds.progressBar);
      }

      public void bind(@NonNull AudioOutputItem item) {
        label.setText(item.getLabel());
        if (item.isSelected()) {
          leftFrame.setVisibility(View.VISIBLE);
          // && binds tighter than ||. A selected bluetooth item (type 3) shows the spinner while
          // bluetooth is switching. Any other selected type shows it while the output is
          // switching. Otherwise the check icon shows.
          if (item.getType() == 3
              && isBluetoothAudioActive()
              || item.getType() != 3
              && isOtherAudioActive()) {
            progressBar.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
          } else {
            progressBar.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
          }
        } else {
          // INVISIBLE keeps the frame's space, so unselected labels stay aligned with the selected
          // one.
          leftFrame.setVisibility(View.INVISIBLE);
          progressBar.setVisibility(View.GONE);
        }
      }

      /**
       * Whether the selected bluetooth item shows progress.
       */
      private boolean isBluetoothAudioActive() {
        return ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() != null
            && AudioMgrHolder.getInstance().getAudioMgr().isBluetoothSwitching();
      }

      /**
       * Whether a selected item of another type shows progress.
       */
      private boolean isOtherAudioActive() {
        return ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() != null
            && AudioMgrHolder.getInstance().getAudioMgr().isOutputSwitching();
      }
    }
  }
}
