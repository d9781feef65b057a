/*
 * Shows a bottom sheet that lists the real-time media stream apps for one indicator tab, together
 * with a linked description and a clinical-note toggle button. showSheet stores the tab id in the
 * fragment arguments. onViewCreated binds the views and the adapter, then calls refreshContent
 * before it registers the observers. refreshContent looks up the indicator info for that tab id,
 * turns it into a RealTimeMediaStreamItemHelper and passes the helper's items to the adapter,
 * which binds each one through RealTimeMediaStreamViewHolder. Tab, app-status and notice-deletion
 * events call refreshContent again, and clinical-note status changes rebind only the button; all
 * observers are unregistered in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.s;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.sdk.SDKDimensionUIType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DimensionUIManager;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.IndicatorInfoProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RealTimeMediaStreamItemHelper;
import us.zoom.proguard.RealTimeMediaStreamItemHelper.Item;
import us.zoom.proguard.RealTimeMediaStreamManager;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.RecyclerViewHolder;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

/**
 * Implements View.OnClickListener only for the turn-off button; onClick ignores every other view.
 */
public class ZmRealTimeMediaStreamNoticeBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
  private static final String TAG = "ZmRealTimeMediaStreamNoticeBottomSheet";
  /**
   * Argument key for the tab id, which is written by showSheet and read back by both
   * refreshContent and updateTurnOffButton.
   */
  private static final String TAB_ID_ARG = "tab_id";
  @Nullable
  private RealTimeMediaStreamAdapter adapter;
  @Nullable
  protected RecyclerView recyclerView;

  @Nullable
  private ZMCommonTextView descTextView;
  /**
   * Holds the observers added in registerObservers until onDestroyView unregisters them.
   */
  private ConfLiveDataRegistry eventHelper = new ConfLiveDataRegistry();
  @NonNull
  List<Item> items= new ArrayList<>();
  private static final HashSet<ZmConfUICmdType> UI_CMDS = new HashSet<>();
  static {
    UI_CMDS.add(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED);
  }
  @Nullable
  private RealTimeMediaStreamItemHelper itemHelper;
  @Nullable
  private ZMCommonTextView turnOffButton;
  @Nullable
  protected static ConfAppProtos.CmmIndicatorTab indicatorTab;

  /**
   * shouldShow decides whether a new sheet may be added under TAG. showNow adds it synchronously,
   * so the sheet is attached when this returns. A null or empty tabId still shows the sheet, but
   * refreshContent then leaves it without content.
   */
  public static void showSheet(@Nullable String tabId, @Nullable FragmentManager fragmentManager) {
    if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
      Bundle args = androidx.navigation.a.d(TAB_ID_ARG, tabId);
      ZmRealTimeMediaStreamNoticeBottomSheet sheet = new ZmRealTimeMediaStreamNoticeBottomSheet();
      sheet.setArguments(args);
      sheet.showNow(fragmentManager, TAG);
    }
  }

  /**
   * Dismisses only a fragment found under TAG that is visible and of this class; a null manager or
   * a hidden sheet is left alone.
   */
  public static void dismissSheet(@Nullable FragmentManager fragmentManager) {
    if (fragmentManager == null) {
      return;
    }
    Fragment fragment = fragmentManager.findFragmentByTag(TAG);
    if (fragment != null && fragment.isVisible() && fragment instanceof ZmRealTimeMediaStreamNoticeBottomSheet) {
      ((ZmRealTimeMediaStreamNoticeBottomSheet)fragment).dismiss();
    }
  }
  @Nullable
  private RealTimeMediaStreamItemHelper buildItemHelper(@Nullable ConfAppProtos.CmmIndicatorInfo indicatorInfo) {
    Logger2.info(TAG, "getRealTimeMediaStreamNoticeItemHelpers, start");
    if (indicatorInfo == null) {
      return null;
    }

    RealTimeMediaStreamItemHelper helper =  new RealTimeMediaStreamItemHelper();
    if (StringUtils.isEmpty(indicatorInfo.getTabInfo().getDescription())) {
      return null;
    }
    helper.setDescription(indicatorInfo.getTabInfo().getDescription());
    ArrayList<Item> items = new ArrayList<>();
    Logger2.info(TAG, "getConfAppItemHelpers, mRealTimeMediaStreamItemHelpers==" + helper.toString());
    for (int i = 0; i < indicatorInfo.getCmmIndicatorAppListList().size(); i++) {
      ConfAppProtos.CmmIndicatorAppItem aiCompanionItem = indicatorInfo.getCmmIndicatorAppList(i);
      if (aiCompanionItem != null) {
        Item item = new Item();
        Logger2.info(TAG, "getConfAppItemHelpers, aiCompanionItem.getId() = " + aiCompanionItem.getTabId());
        item.setName(aiCompanionItem.getName());
        item.setLinkUrl(aiCompanionItem.getLinkUrl());
        item.setLinkText(aiCompanionItem.getLinkText());
        // The data options go into a new ArrayList rather than being stored as the proto's list.
        item.setDataOptions(new ArrayList<>(aiCompanionItem.getDataOptionsList()));
        item.setFilePath(aiCompanionItem.getFilePath());
        item.setStatus(aiCompanionItem.getStatus());
        item.setCustomizedStatusDescriptionMap(aiCompanionItem.getCustomizedStatusDescriptionMap());
        item.setStatusDescriptionsColorMap(aiCompanionItem.getStatusDescriptionsColorMap());
        items.add(item);
      }
    }
    helper.setItems(items);
    Logger2.info(TAG, "getConfAppItemHelpers, end,mRealTimeMediaStreamItemHelpers = " + helper.toString());
    return helper;
  }
  /**
   * Unlike dismissSheet, this does not check the fragment's class; any visible fragment under TAG
   * counts.
   */
  public static boolean isShowing(@Nullable FragmentManager fragmentManager) {
    if (fragmentManager == null) {
      return false;
    } else {
      Fragment fragment = fragmentManager.findFragmentByTag(TAG);
      return fragment != null && fragment.isVisible();
    }
  }

  /**
   * Does nothing when DimensionUIManager reports disabled, and the sheet then keeps whatever the
   * first refreshContent showed. Three events trigger a full refreshContent, and the clinical-note
   * event only rebinds the button. The map is registered against the activity and a lifecycle
   * owner derived from this fragment.
   */
  private void registerObservers() {
    if (!(DimensionUIManager.getInstance().isDisabled())) {
      HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
      map.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED, new Observer<ConfAppProtos.IndicatorTabReceivedProto>() {
        @Override
        public void onChanged(@Nullable ConfAppProtos.IndicatorTabReceivedProto data) {
          // A null payload is sent to ErrorReporter and otherwise ignored.
          if (data == null) {
            ErrorReporter.report("ON_INDICATOR_TAB_RECEIVED");
            return;
          }

          if (data.getCmmIndicatorTab() != null) {
            Logger2.info(TAG, "tabInstance = ON_INDICATOR_TAB_RECEIVED" + data.getCmmIndicatorTab().getTabName());
            ZmRealTimeMediaStreamNoticeBottomSheet.onIndicatorUpdated(ZmRealTimeMediaStreamNoticeBottomSheet.this);

          }
        }
      });
      map.put(ZmConfUICmdType.ON_INDICATOR_APP_STATUS_UPDATED, new Observer<ConfAppProtos.IndicatorAppStatusUpdatedProto>() {
        @Override
        public void onChanged(ConfAppProtos.IndicatorAppStatusUpdatedProto data) {
          if (data == null) {
            ErrorReporter.report("ON_INDICATOR_APP_STATUS_UPDATED");
            return;
          }

          if (data.getCmmIndicatorApp() != null) {
            Logger2.info(TAG, "tabInstance = ON_INDICATOR_APP_STATUS_UPDATED");
            ZmRealTimeMediaStreamNoticeBottomSheet.onIndicatorUpdated(ZmRealTimeMediaStreamNoticeBottomSheet.this);
          }
        }
      });
      map.put(ZmConfUICmdType.ON_COMMON_NOTICE_DELETED, new Observer<ConfAppProtos.CmmNoticeSet>() {
        @Override
        public void onChanged(ConfAppProtos.CmmNoticeSet data) {
          if (data == null) {
            ErrorReporter.report("ON_INDICATOR_APP_STATUS_UPDATED");
            return;
          }

          if (data.getCmmIndicatorTab().getTabId() != null) {
            Logger2.info(TAG, "tabInstance = ON_COMMON_NOTICE_DELETED");

          }
          // The refresh runs whatever the tab id is; the check above only gates the log line. If
          // the deleted notice removed this tab's info, buildItemHelper returns null and the
          // refresh dismisses the sheet.
          ZmRealTimeMediaStreamNoticeBottomSheet.onIndicatorUpdated(ZmRealTimeMediaStreamNoticeBottomSheet.this);
        }
      });
      // The Boolean value is not read; every change just rebinds the button from the manager's
      // current state.
      map.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED, new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean data) {
          ZmRealTimeMediaStreamNoticeBottomSheet.onClinicalNoteStatusChanged(ZmRealTimeMediaStreamNoticeBottomSheet.this);
        }
      });
      this.eventHelper.register(this.getActivity(), DisplayUtils.toLifecycleOwner(this), map);
    }
  }
  /**
   * If clinical notes are on, this turns them off. If they are off but the conference data says
   * they are enabled, it turns them on with argument 3. Otherwise it changes nothing. In every
   * case the sheet is dismissed afterwards.
   */
  private void onTurnOffClicked() {
    Logger2.debug(TAG, "onClicnTurnOffCN() called");
    RealTimeMediaStreamManager manager =  RealTimeMediaStreamManager.INSTANCE;
    if (manager.isClinicalNoteOn()) {
      manager.turnOffClinicalNote();
    } else if (ConfContext2.getInstance().getConfData().isClinicalNoteEnabled()) {
      manager.turnOnClinicalNote(3);
    }
    this.dismiss();
  }
  @Override
  @NonNull
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }
  @Override
  public void onClick(View v) {
    if (v == this.turnOffButton) {
      onTurnOffClicked();
    }
  }

  @Override
  public void onDestroyView() {
    // Observers are removed before the view is torn down, so later events no longer trigger
    // refreshContent against this view.
    this.eventHelper.unregister();
    super.onDestroyView();
  }

  @Override
  public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
    return inflater.inflate(AppResources.layout.zm_real_time_media_stream_notoce_bottom_sheet, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
    Logger2.info(TAG, "onViewCreated, start");
    super.onViewCreated(v, savedInstanceState);
    this.recyclerView = (RecyclerView)v.findViewById(ViewIds.recyclerViewRTMS);
    this.descTextView = (ZMCommonTextView)v.findViewById(ViewIds.txtRTMSAppsDesc);
    // All further setup, including the observers and the panel registration, happens only when
    // both views are found; otherwise the sheet stays empty.
    if (this.recyclerView != null && this.descTextView != null) {
      // The turn-off button is optional; when it is missing, no click listener is set and
      // updateTurnOffButton passes null to the manager.
      this.turnOffButton = (ZMCommonTextView)v.findViewById(ViewIds.btnTurnOffCN);
      if (this.turnOffButton != null) {
        this.turnOffButton.setOnClickListener(this);
      }
      this.adapter = new RealTimeMediaStreamAdapter(this.getContext());
      this.recyclerView.setVisibility(View.VISIBLE);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      // With accessibility enabled, item animations are switched off and the adapter declares
      // stable ids.
      if (AccessibilityUtils.isAccessibilityEnabled(this.getContext())) {
        this.recyclerView.setItemAnimator(null);
        this.adapter.setHasStableIds(true);
      }

      this.recyclerView.setAdapter(this.adapter);
      // Content is filled once here before the observers start, so the list is populated even if
      // no event ever arrives.
      this.refreshContent();
      this.registerObservers();
      Logger2.info(TAG, "onViewCreated, end");

      DimensionUIManager.getInstance().registerView(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ZSS_PANEL, v);
    }
  }

  /**
   * Static entry point used by the clinical-note observer; it must receive a non-null fragment.
   */
  public static void onClinicalNoteStatusChanged(ZmRealTimeMediaStreamNoticeBottomSheet fragment) {
    fragment.updateTurnOffButton();
  }
  /**
   * Needs an attached activity and arguments; the tab id and the button, either of which may be
   * null, go to the manager, which decides the button's state.
   */
  private void updateTurnOffButton() {
    if (this.getActivity() != null) {
      Bundle args = this.getArguments();
      if (args != null) {
        String tabId = args.getString(TAB_ID_ARG);
        RealTimeMediaStreamManager manager =  RealTimeMediaStreamManager.INSTANCE;
        manager.bindTurnOffButton(tabId, this.turnOffButton);
      }
    }
  }
  /**
   * Static entry point used by the three content observers; the fragment passed in must not be
   * null.
   */
  public static void onIndicatorUpdated(ZmRealTimeMediaStreamNoticeBottomSheet fragment) {
    fragment.refreshContent();
  }
  /**
   * This does nothing until views are bound, and also when arguments or the tab id are missing.
   * When no helper can be built, the sheet is dismissed.
   */
  private void refreshContent() {
    if (this.recyclerView != null && this.adapter != null) {
      Bundle args = this.getArguments();
      if (args == null) {
        return;
      }

      String tabId = args.getString(TAB_ID_ARG);
      if (!StringUtils.isEmpty(tabId)) {
        // Indicator info is fetched anew by tab id on each call, so every event shows the latest
        // state instead of a cached helper.
        this.itemHelper = this.buildItemHelper(IndicatorInfoProvider.getIndicatorInfo(tabId));
        if (this.itemHelper == null) {
          this.dismiss();
          return;
        }
        if (this.itemHelper != null) {
          String desc = this.itemHelper.getDescription();
          if (StringUtils.isEmpty(desc)) {
            this.dismiss();
            return;
          }
          if (this.descTextView != null) {
            // Without a link movement method, the spans produced by linkify would not receive
            // taps.
            this.descTextView.setMovementMethod(ZMTextView.LinkMovement.getInstance());
            TextLinkUtil.OnLinkClickListener linkClick = new TextLinkUtil.OnLinkClickListener() {
              @Override
              public void onLinkClicked(View widget, String url, String text) {
                // Links with an empty URL are ignored instead of being opened.
                if (!StringUtils.isEmpty(url)) {
                  DisplayUtils.openUrl(ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext(), url);
                }

              }
            };
            this.descTextView.setText(TextLinkUtil.linkify(this.getContext(), desc, linkClick, AppResources.color.zm_v2_txt_action));
          }
          // The field and the adapter get the same list, so the adapter shows exactly the items of
          // this refresh.
          List<Item> realTimeMediaStreamItems = this.items = this.itemHelper.getItems();
          RealTimeMediaStreamAdapter currentAdapter = this.adapter;
          if (currentAdapter != null) {
            currentAdapter.setData(realTimeMediaStreamItems);
          }
          // The button is rebound after every content refresh, so its state follows both tab
          // updates and clinical-note events.
          this.updateTurnOffButton();
        }
      }
    }
  }
  /**
   * Binds one Item to the row layout and hides each part whose data is empty.
   */
  public class RealTimeMediaStreamViewHolder extends RecyclerViewHolder {
    @Nullable
    private AppCompatImageView iconView;
    @Nullable
    private TextView nameView;
    @Nullable
    private TextView statusView;
    @Nullable
    private TextView serviceView;
    @Nullable
    private ZMTextButton openUrlButton;

    @Nullable
    private Item item;

    public RealTimeMediaStreamViewHolder(@NonNull View itemView) {
      super(itemView);
      this.iconView = (AppCompatImageView)itemView.findViewById(ViewIds.imgRtmsIcon);
      this.nameView = (TextView)itemView.findViewById(ViewIds.txtRtmsNoticeName);
      this.statusView = (TextView)itemView.findViewById(ViewIds.txtRtmsNoticeServiceStatus);
      this.serviceView = (TextView)itemView.findViewById(ViewIds.txtRtmsNoticeService);
      this.openUrlButton = (ZMTextButton)itemView.findViewById(ViewIds.imgOpenUrl);
    }

    /**
     * Does nothing unless the item and all five views are non-null. If the icon URL is set but the
     * fragment has no context, binding stops after the icon is made visible, before the name,
     * status and link are set. The context parameter is not read here; Glide uses the fragment's
     * context.
     */
    public void bindItem(int position, @Nullable final Item item, @Nullable Context context) {
      Logger2.info(TAG, s.f(position,"Performance, refresh ", " start"));
      if (item != null && this.iconView!= null && this.nameView != null && this.serviceView != null && this.statusView != null && this.openUrlButton != null) {
        this.item = item;
        if (StringUtils.isEmpty(item.getIconUrl())) {
          this.iconView.setVisibility(View.GONE);
        } else {
          this.iconView.setVisibility(View.VISIBLE);
          if (ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext() == null) {
            return;
          }
          Glide.with(ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext()).load(item.getIconUrl()).into(this.iconView);
        }

        if (StringUtils.isEmpty(item.getName())) {
          this.nameView.setVisibility(View.GONE);
        } else {
          this.nameView.setVisibility(View.VISIBLE);
          this.nameView.setText(item.getName());
        }

        if (StringUtils.isEmpty(item.getServiceName())) {
          this.serviceView.setVisibility(View.GONE);
        } else {
          this.serviceView.setVisibility(View.VISIBLE);
          this.serviceView.setText(item.getServiceName());
        }

        // Both maps are keyed by status value, and the item's current status picks an entry when
        // only one description is shown.
        Map<Integer, String> statusDescMap = item.getStatusDescriptions();
        Map<Integer, String> statusColorMap = item.getStatusColors();
        int status = item.getStatus();

        if (statusDescMap != null && !statusDescMap.isEmpty() && statusColorMap != null && !statusColorMap.isEmpty()) {
          // Counts only non-empty descriptions, so a map such as {1:"Recording", 2:""} counts as
          // one.
          int validDescCount = 0;
          for (String desc : statusDescMap.values()) {
            if (!StringUtils.isEmpty(desc)) {
              ++validDescCount;
            }
          }

          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
          // With fewer than two descriptions only the current status is shown, otherwise all of them, each in its own color.
          if (validDescCount < 2) {
            // Example: descriptions {1:"Recording", 2:""}, status 2 gives an empty description,
            // nothing is appended, and the status line is hidden below.
            String desc = statusDescMap.get(status);
            String colorString = statusColorMap.get(status);
            if (!StringUtils.isEmpty(desc)) {
              SpannableString spannableString = new SpannableString(desc);
              if (!StringUtils.isEmpty(colorString)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and the text is then left uncolored.
                try {
                  int color = Color.parseColor(colorString);
                  // The color span covers the whole description text.
                  spannableString.setSpan(new ForegroundColorSpan(color), 0, desc.length(), 33);
                } catch (IllegalArgumentException e) {
                  Logger2.info(TAG, "bindItem, unparsable status color: " + colorString);
                }
              }

              spannableStringBuilder.append(spannableString);
            }
          } else {
            // Example: descriptions {1:"Recording", 2:"Paused"} and colors {1:"#FF0000"} show
            // "Recording " in red and "Paused " uncolored, in the map's iteration order, whatever
            // the current status is.
            for (Map.Entry<Integer, String> entry : statusDescMap.entrySet()) {
              Integer key = entry.getKey();
              String desc = entry.getValue();
              if (!StringUtils.isEmpty(desc)) {
                SpannableString spannableString = new SpannableString(desc);
                String colorString = statusColorMap.get(key);
                if (!StringUtils.isEmpty(colorString)) {
                  try {
                    int color = Color.parseColor(colorString);
                    spannableString.setSpan(new ForegroundColorSpan(color), 0, desc.length(), 33);
                  } catch (IllegalArgumentException e) {
                    Logger2.info(TAG, "bindItem, unparsable status color: " + colorString);
                  }
                }

                spannableStringBuilder.append(spannableString);
                // A space follows every shown description, including the last one.
                spannableStringBuilder.append(" ");
              }
            }
          }

          // Even when both maps are non-empty, the view is hidden if no description was appended.
          if (spannableStringBuilder.length() == 0) {
            this.statusView.setVisibility(View.GONE);
          } else {
            this.statusView.setText(spannableStringBuilder);
            this.statusView.setVisibility(View.VISIBLE);
          }
        } else {
          this.statusView.setVisibility(View.GONE);
        }

        // The button appears only when both the URL and the link text are set; the listener opens
        // the URL of the item bound here.
        if (!StringUtils.isEmpty(item.getLinkUrl()) && !StringUtils.isEmpty(item.getLinkText())) {
          this.openUrlButton.setVisibility(View.VISIBLE);
          this.openUrlButton.setText(item.getLinkText());
          this.openUrlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              DisplayUtils.openUrl(ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext(), item.getLinkUrl());
            }
          });
        } else {
          this.openUrlButton.setVisibility(View.GONE);
        }
        // The row is registered with the panel on every bind, not once per holder.
        DimensionUIManager.getInstance().registerView(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ZSS_PANEL, itemView);
      }
    }
  }
  /**
   * List adapter for Item rows; it keeps the context it was built with and passes it to bindItem.
   */
  public class RealTimeMediaStreamAdapter extends ListDataAdapter<Item> {
    @Nullable
    private Context context;

    @Override
    public int getItemCount() {
      return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
      Logger2.info(TAG, androidx.appcompat.widget.a.f(position, "Performance, onBindViewHolder "));
      RealTimeMediaStreamViewHolder assistantViewHolder = (RealTimeMediaStreamViewHolder)holder;
      // The cast holds because onCreateViewHolder only ever creates RealTimeMediaStreamViewHolder.
      assistantViewHolder.bindItem(position, (Item)this.getItem(position), this.context);
    }

    @Override
    @NonNull
    public RealTimeMediaStreamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View holderView = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.zm_real_time_media_stream_notice_item, parent, false);
      return new RealTimeMediaStreamViewHolder(holderView);
    }

    public RealTimeMediaStreamAdapter(@Nullable Context context) {
      super(context);
      this.context = context;
    }
  }

}
