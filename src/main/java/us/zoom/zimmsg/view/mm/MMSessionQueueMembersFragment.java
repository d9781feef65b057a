/*
 * Shows the queues linked to one channel, grouped under their division names. The static entry
 * point opens a members-list dialog on tablets, or otherwise hosts this fragment in an activity
 * with the channel id as an argument. The channel id is read in onCreate and the views and
 * messenger listener are set up in onCreateView. Each onResume shows the progress layout and asks
 * the messenger to fetch the queues; the answer comes back asynchronously through the listener,
 * which fills the adapter. The listener is removed in onDestroyView.
 */
package us.zoom.zimmsg.view.mm;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.MMQueueMembersAdapter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.tablet.MMSessionMembersListDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMSessionQueueMembersFragment extends ZMDialogFragment {

  public static final String GROUP_JID_KEY = "groupJid";
  private static final String TAG = "MMSessionQueueMembersListFragment";
  @Nullable
  private RecyclerView membersRecyclerView;
  private MMQueueMembersAdapter adapter;
  @Nullable
  private String groupJid;
  @Nullable
  private LinearLayout progressLayout;
  @Nullable
  private View emptyView;

  /**
   * Does nothing for a null fragment or an empty channel id, so neither path ever gets an empty
   * id.
   */
  public static void show(@Nullable Fragment fragment, final @Nullable String groupJid,
      int requestCode) {
    if (fragment == null || StringUtils.isEmpty(groupJid)) {
      return;
    }

    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
      MMSessionMembersListDialogFragment.showSessionMembersList(
          fragment.getParentFragmentManager(), groupJid, requestCode);
    } else {
      Bundle args = new Bundle();
      args.putString(GROUP_JID_KEY, groupJid);

      SimpleActivity.show(
          fragment,
          MMSessionQueueMembersFragment.class.getName(),
          args,
          requestCode,
          false,
          1);
    }
  }

  /**
   * Flattens the divisions into one list: each division adds a header item with no parent, then
   * one item per queue name that points to that header. For example, division A with queues q1 and
   * q2, and division B with none, gives [A, q1→A, q2→A, B]. Progress is hidden first so even an
   * empty result clears it; with no divisions the adapter keeps whatever it showed before.
   */
  private void renderMembers(@NonNull IMProtos.ZCCQueueLinkMemberInfo memberInfo) {
    hideProgress();
    List<IMProtos.ZccDivsion> division = memberInfo.getDivsionsList();
    if (CollectionUtils.isEmpty(division)) {
      return;
    }
    ArrayList<MMQueueMembersAdapter.QueueItem> dataList = new ArrayList<>();
    for (IMProtos.ZccDivsion item : division) {
      final String divisionName = item.getDivsionName();
      MMQueueMembersAdapter.QueueItem session = new MMQueueMembersAdapter.QueueItem(divisionName, null);
      dataList.add(session);

      List<String> queues = item.getZccQueueListList();
      if (CollectionUtils.isEmpty(queues)) {
        continue;
      }

      for (String name : queues) {
        MMQueueMembersAdapter.QueueItem divsion = new MMQueueMembersAdapter.QueueItem(name, session);
        dataList.add(divsion);
      }
    }
    // A full refresh is needed because the whole list is replaced rather than changed item by
    // item.
    adapter.setData(dataList);
    adapter.notifyDataSetChanged();
  }

  private void hideProgress() {
    if (progressLayout != null) {
      progressLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Returns nothing itself; the result arrives later through messengerUIListener. If no messenger
   * is available, the progress layout stays visible.
   */
  private void fetchQueues() {
    showProgress();
    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger != null) {
      zoomMessenger.fetchZccQueuesByChannelId(groupJid);
    }
  }

  private void showProgress() {
    if (progressLayout != null) {
      progressLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void dismiss() {
    finishFragment(true);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets up this fragment as a target for fragment results, keyed by its result target id.
    FragmentResultHelper.register(this, getFragmentResultTargetId());

    Bundle bundle = getArguments();
    if (bundle != null) {
      groupJid = bundle.getString(GROUP_JID_KEY);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zm_mm_session_queue_members, container, false);
    progressLayout = view.findViewById(R.id.processLinear);
    membersRecyclerView = view.findViewById(R.id.members_recycler_view);
    adapter = new MMQueueMembersAdapter(getContext());
    emptyView = view.findViewById(R.id.emptyLinear);
    adapter.setEmptyView(emptyView);

    ZMPrismDefaultTopBar defaultTopbar = view.findViewById(R.id.topBar);
    if (defaultTopbar != null) {
      if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
        defaultTopbar.setNavigationAction(2);
      }
      defaultTopbar.setActionListener(new ZMPrismDefaultTopBar.TopBarActionListener() {
        public void onBack() {
          dismiss();
        }

        public void onCancel() {
          dismiss();
        }
      });
    }

    // The layout manager, divider and adapter are attached only when both the list view and a
    // context exist; otherwise the list stays unattached.
    if (membersRecyclerView != null && getContext() != null) {
      LinearLayoutManager manager = new LinearLayoutManager(getContext());
      membersRecyclerView.setLayoutManager(manager);

      DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
          DividerItemDecoration.VERTICAL);
      final Drawable divider = getResources().getDrawable(
          R.drawable.zm_divider_line_decoration);
      dividerItemDecoration.setDrawable(divider);
      membersRecyclerView.addItemDecoration(dividerItemDecoration);
      membersRecyclerView.setAdapter(adapter);
    }
    // Added here and removed in onDestroyView, so callbacks only reach this fragment while its
    // views exist.
    ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetching on every resume refreshes the list each time the screen comes back into view.
    fetchQueues();
  }

  /**
   * Fetch results are ignored when they failed or belong to a different channel than the one this
   * screen shows.
   */
  @NonNull
  private final IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
    @Override
    public void On_FetchZccQueuesByChannelId(@NonNull IMProtos.ZCCQueueLinkMemberInfo info, boolean success,
        @NonNull String channelId) {
      if (!success) {
        return;
      }
      if (TextUtils.equals(groupJid, channelId)) {
        renderMembers(info);
      }
    }
  };
}
