/*
 * Shows the attendees of a scheduled channel meeting in a searchable list. Each edit in the search
 * bar goes through scheduleSearch, which debounces and posts searchRunnable. That runnable asks
 * the schedule-meeting manager for a search and keeps the returned key in lastQuery. The reply
 * reaches OnSearchMeetingAttendeesV2 through attendeesListener, which is exposed to subclasses.
 * Replies whose key differs from lastQuery are ignored, while a matching reply feeds
 * MemberAdapter, updates the title count and hides the progress bar. Subclasses add their own
 * setup in initViews, which runs once every view field is assigned, and undo it in releaseViews
 * before the view is destroyed.
 */
package us.zoom.zmsg.view.mm;

import us.zoom.proguard.AvatarHelper;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.List;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatViewFactory;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.proguard.ScheduleChannelMeetingMgrApi;
import us.zoom.proguard.ScheduleMeetingBean;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.callback.ScheduleChannelMeetingUICallback;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.PresenceStateView;

public abstract class MMScheduleMemberListFragment extends ZMDialogFragment implements View.OnClickListener, ChatContext2 {
   /**
    * Bundle key for the serialized ScheduleMeetingBean; onCreateView reads it using the same
    * literal string.
    */
   public static final String MEETING_BEAN_ARG = "schedule_meeting_bean";
   @Nullable
   private ZMSearchBar searchBar;
   @Nullable
   private ProgressBar progressBar;
   @Nullable
   private View backButton;
   @Nullable
   private TextView titleView;
   @Nullable
   private MemberAdapter memberAdapter;
   @Nullable
   private ScheduleMeetingBean meetingBean;
   /**
    * Key returned by the latest search request; only callbacks carrying this key are applied, so
    * late replies to earlier queries are dropped.
    */
   @Nullable
   private String lastQuery;
   private ZMSearchBar backupSearchBar;
   @NonNull
   private final Handler handler = new Handler();
   @NonNull
   private final Runnable searchRunnable = new Runnable() {
      // searchBar is dereferenced without a check here; scheduleSearch only posts this runnable
      // while searchBar is non-null.
      public void run() {
         ScheduleChannelMeetingMgrApi scheduleChannelMeetingMgr = MMScheduleMemberListFragment.this.getMessengerInst().getScheduleChannelMeetingMgr();
         if (scheduleChannelMeetingMgr != null) {
            // Replacing lastQuery here is what makes any still-pending reply to an older query
            // stale.
            MMScheduleMemberListFragment.this.lastQuery = scheduleChannelMeetingMgr.searchMeetingAttendeesV2(MMScheduleMemberListFragment.this.searchBar.getText(), MMScheduleMemberListFragment.this.meetingBean);
            if (MMScheduleMemberListFragment.this.progressBar != null) {
               // The progress bar (0 is View.VISIBLE) is shown only once a request was actually
               // issued, and stays up until the matching reply arrives.
               MMScheduleMemberListFragment.this.progressBar.setVisibility(0);
            }
         }

      }
   };
   protected final ScheduleChannelMeetingUICallback.IZoomScheduleChannelMeetingUIListener attendeesListener = new ScheduleChannelMeetingUICallback.SimpleScheduleChannelMeetingUIListener() {
      public void OnSearchMeetingAttendeesV2(@Nullable String key, IMProtos.ChannelMeetingAttendeeEvent result) {
         MMScheduleMemberListFragment.this.OnSearchMeetingAttendeesV2(key, result);
      }
   };

   public MMScheduleMemberListFragment() {
   }

   public void dismiss() {
      // Finishes the fragment through the base class rather than dismissing it as a plain dialog.
      this.finishFragment(true);
   }

   private void scheduleSearch() {
      if (this.progressBar != null) {
         // 8 is View.GONE; any spinner from a superseded search is hidden until the next request
         // starts.
         this.progressBar.setVisibility(8);
      }

      // Cancelling the pending search first means a burst of keystrokes yields one search. For
      // example, typing "a" then "b" within 300 ms runs a single search for "ab".
      this.handler.removeCallbacks(this.searchRunnable);
      ZMSearchBar zMSearchBar = this.searchBar;
      Handler searchHandler = this.handler;
      Runnable task = this.searchRunnable;
      long delay;
      // Without a search bar nothing is posted, so no search ever runs.
      if (zMSearchBar != null) {
         // An empty query is searched at once, typing is debounced
         if (StringUtils.isEmpty(zMSearchBar.getText())) {
            delay = 0L;
         } else {
            delay = 300L;
         }

         searchHandler.postDelayed(task, delay);
      }

   }

   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.zm_mm_session_schedule_meeting_participant, container, false);
      Bundle arg = this.getArguments();
      if (arg != null) {
         this.meetingBean = (ScheduleMeetingBean)arg.getSerializable("schedule_meeting_bean");
      }

      MessengerInstance messengerInst = this.getMessengerInst();
      int status;
      if (this.meetingBean != null) {
         // The long status from the bean is narrowed to int; with no bean the adapter gets status
         // 0.
         status = (int)this.meetingBean.getMeetingStatus();
      } else {
         status = 0;
      }

      // The adapter is built before any search can be posted, so a reply never finds it missing
      // once the view exists.
      this.memberAdapter = new MemberAdapter(this.getContext(), status, messengerInst, this.getNavContext());
      RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.members_recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      recyclerView.setAdapter(this.memberAdapter);
      this.searchBar = (ZMSearchBar)view.findViewById(R.id.edtSearchDummy);
      this.backButton = view.findViewById(R.id.btnBack);
      this.titleView = (TextView)view.findViewById(R.id.txtTitle);
      this.progressBar = (ProgressBar)view.findViewById(R.id.progressbar);
      TextView editText;
      if (this.searchBar != null) {
         editText = this.searchBar.getEditText();
      } else {
         editText = null;
      }

      if (editText != null) {
         // Both onTextChanged and afterTextChanged call scheduleSearch; since each call cancels
         // the previous post, one edit still leaves only one pending search.
         editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
               MMScheduleMemberListFragment.this.scheduleSearch();
            }

            public void afterTextChanged(@Nullable Editable s) {
               MMScheduleMemberListFragment.this.scheduleSearch();
            }
         });
      }

      if (this.backButton != null) {
         this.backButton.setOnClickListener(this);
      }

      // Runs last so subclass setup sees every view field already assigned.
      this.initViews();
      return view;
   }

   public void onDestroyView() {
      // Subclass cleanup runs before the base class tears the view down.
      this.releaseViews();
      super.onDestroyView();
   }

   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Starts the first search once the activity exists; with an empty search bar it is posted
      // with no delay.
      this.scheduleSearch();
   }

   public abstract void initViews();

   public abstract void releaseViews();

   private void OnSearchMeetingAttendeesV2(@Nullable String key, @NonNull IMProtos.ChannelMeetingAttendeeEvent result) {
      // Key comparison against lastQuery drops results of superseded queries, including those
      // whose key is null while lastQuery is not.
      if (StringUtils.isSameString(key, this.lastQuery)) {
         List<String> uniqueResultList = result.getAttendeesList();
         if (this.memberAdapter != null) {
            this.memberAdapter.setAttendees(uniqueResultList);
            // The whole list is redrawn because the adapter's list reference is replaced outright.
            this.memberAdapter.notifyDataSetChanged();
         }

         if (this.searchBar != null && StringUtils.isEmpty(this.searchBar.getText())) {
            // Title count is refreshed only for the empty query. Five attendees give 5 in the
            // title; a null or empty list gives 0.
            int memberCount = CollectionUtils.isEmpty(uniqueResultList) ? 0 : uniqueResultList.size();
            if (this.titleView != null) {
               this.titleView.setText(this.getString(R.string.zm_schedule_meeting_participants_311995, new Object[]{memberCount}));
            }
         }

         if (this.progressBar != null) {
            this.progressBar.setVisibility(8);
         }
      }

   }

   public void onClick(@Nullable View v) {
      // Only the back button is handled; clicks from any other view are ignored.
      if (v != null && v == this.backButton) {
         this.dismiss();
      }

   }

   /**
    * Binds a list of attendee JIDs to rows. Meeting status and messenger are fixed at construction
    * and passed to every holder.
    */
   public static class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {
      @Nullable
      private List<String> attendees;
      @NonNull
      private final MessengerInstance messengerInst;
      @Nullable
      private final Context context;
      private final int meetingStatus;
      @NonNull
      private final NavContext presenceProvider;

      public MemberAdapter(@Nullable Context context, int meetingStatus, @NonNull MessengerInstance messengerInst, @NonNull NavContext presenceProvider) {
         this.context = context;
         this.meetingStatus = meetingStatus;
         this.messengerInst = messengerInst;
         this.presenceProvider = presenceProvider;
      }

      @NonNull
      public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
         View v = LayoutInflater.from(this.context).inflate(R.layout.zm_session_schedule_meeting_members_list_item, parent, false);
         return new MemberViewHolder(v, this.meetingStatus, this.messengerInst, this.presenceProvider.getChatViewFactory());
      }

      public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
         // A null list or null entry skips binding, leaving the holder's views unchanged.
         if (this.attendees != null && this.attendees.get(position) != null) {
            holder.bindAttendee(this.attendees.get(position));
         }

      }

      public void setAttendees(@Nullable List<String> attendees) {
         // Stores the given list reference as is; the caller must call a notify method afterwards.
         this.attendees = attendees;
      }

      public int getItemCount() {
         // A null list counts as zero rows.
         return this.attendees == null ? 0 : this.attendees.size();
      }

      /**
       * Row showing an attendee's avatar, screen name and signature, looked up by JID.
       */
      public static class MemberViewHolder extends RecyclerView.ViewHolder {
         private final ZMPrismAvatarView avatarView;
         private final ZMCommonTextView screenNameView;
         private final ZMCommonTextView customMessageView;
         private final int meetingStatus;
         @NonNull
         private final MessengerInstance messengerInst;
         @Nullable
         private final PresenceStateView presenceStateView;

         public MemberViewHolder(@NonNull View itemView, int status, @NonNull MessengerInstance messengerInst, @NonNull ChatViewFactory presenceViewProvider) {
            super(itemView);
            this.meetingStatus = status;
            this.messengerInst = messengerInst;
            this.avatarView = (ZMPrismAvatarView)itemView.findViewById(R.id.avatarView);
            // The presence view comes from the chat view factory, which fills it in at the given
            // placeholder ids.
            this.presenceStateView = presenceViewProvider.inflatePresenceStateView(itemView, R.id.subPresenceStateView, R.id.inflatedPresenceStateView);
            if (this.presenceStateView != null) {
               ViewGroup.LayoutParams layoutParams = this.presenceStateView.getLayoutParams();
               if (layoutParams instanceof RelativeLayout.LayoutParams) {
                  RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)layoutParams;
                  // Rules 10 and 11 are RelativeLayout ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT,
                  // pinning the presence view to the top-right corner.
                  layoutParams2.addRule(10);
                  layoutParams2.addRule(11);
               }

               this.presenceStateView.setLayoutParams(layoutParams);
               // The presence view starts hidden; bindAttendee never shows it.
               this.presenceStateView.setVisibility(8);
            } else {
               // A missing presence view is reported but the row is still built.
               ErrorReporter.report("presenceStateView is null");
            }

            this.screenNameView = (ZMCommonTextView)itemView.findViewById(R.id.txtScreenName);
            this.customMessageView = (ZMCommonTextView)itemView.findViewById(R.id.txtCustomMessage);
         }

         /**
          * An empty JID or a JID with no known buddy leaves both texts empty and falls back to the
          * default avatar.
          */
         public void bindAttendee(@NonNull String jid) {
            String sn = "";
            String cm = "";
            AvatarController.ParamsBuilder buildParamsBuilder;
            if (!StringUtils.isEmpty(jid)) {
               ZmBuddyMetaInfo buddy = this.messengerInst.getBuddySyncInstance().getBuddyByJid(jid);
               if (buddy != null) {
                  buildParamsBuilder = AvatarController.buildParamsBuilder(buddy);
                  sn = buddy.getScreenName();
                  cm = buddy.getSignature();
               } else {
                  buildParamsBuilder = null;
               }
            } else {
               buildParamsBuilder = null;
            }

            if (buildParamsBuilder == null) {
               // Default parameters show the no-avatar drawable when no buddy data is available.
               buildParamsBuilder = (new AvatarController.ParamsBuilder(0)).setDefaultIcon(R.drawable.zm_no_avatar, null);
            }

            AvatarController avatarController = AvatarHelper.getAvatarController(this.avatarView, this.messengerInst);
            // With no avatar controller the avatar view keeps whatever it showed before.
            if (avatarController != null) {
               avatarController.applyParamsBuilder(buildParamsBuilder);
            }

            // Texts are always set, so a recycled row never keeps a previous attendee's name or
            // signature.
            this.screenNameView.setText(sn);
            this.customMessageView.setText(cm);
         }
      }
   }
}
