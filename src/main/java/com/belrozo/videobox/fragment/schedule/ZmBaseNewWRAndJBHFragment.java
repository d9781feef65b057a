/*
 * Shows and edits a meeting's waiting-room settings: an enable toggle, an admit type (auto or one
 * of the manual variants) and a jbh time choice. Starting values come from the fragment arguments
 * in onCreateView and, after recreation, from the saved-state bundle in onViewStateRestored; both
 * paths then run refreshWaitingRoomViews, which also reads lock flags and default jbh times from
 * the user setting. Clicks go through onClick, which changes the fields wrEnabled, wrType and
 * jbhTime and then redraws the check icons. Those fields, not the views, are what gets saved and
 * what is passed to onWaitingRoomResult when btnBack is clicked.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.common.user.PTUserSetting;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.CalendarSupport;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Subclasses supply onWaitingRoomResult; this class registers itself as the click listener for
 * btnBack, the enable row and every time and admit panel, so all clicks arrive in onClick.
 */
public abstract class ZmBaseNewWRAndJBHFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.FragmentKeyboardListener {
    private static final String TAG = "ZmBaseNewWRAndJBHFragment";

    /**
     * Keys for the saved-state bundle only; the argument bundle read in onCreateView uses
     * different key strings, so the two must not be mixed.
     */
    private static final String WR_STATE_KEY = "wr_state";
    private static final String WR_TYPE_KEY = "wr_type";
    private static final String JBH_TYPE_KEY = "jbh_type";
    private static final String USER_ID_KEY = "user_id";
    private static final String IS_SUPPORT_JBH_KEY = "is_support_jbh";
    private static final String IS_E2EE_KEY = "is_e2ee";
    private static final String EXT_WR_TYPE_KEY = "ext_wr_type";

    /**
     * Values stored in jbhTime; 5, 10 and 15 are also the numbers formatted into their labels, and
     * loadJbhTime treats anything below -1 or above 15 as invalid.
     */
    public static final int TIME_WHEN_HOST_JOIN = -1;
    public static final int TIME_UNLIMITED = 0;
    public static final int TIME_5_MIN = 5;
    public static final int TIME_10_MIN = 10;
    public static final int TIME_15_MIN = 15;

    @Nullable
    private TextView txt5Min;
    @Nullable
    private TextView txt10Min;
    @Nullable
    private TextView txt15Min;
    @Nullable
    private TextView txtUnlimited;
    @Nullable
    private TextView txtWhenHostJoin;
    @Nullable
    private TextView txtManually;
    @Nullable
    private  ImageView img5Min;
    @Nullable
    private  ImageView img10Min;
    @Nullable
    private  ImageView img15Min;
    @Nullable
    private  ImageView imgUnlimited;
    @Nullable
    private  ImageView imgWhenHostJoin;
    @Nullable
    private  ImageView imgAuto;
    @Nullable
    private  ImageView imgManually;
    @Nullable
    private  View panel5Min;
    @Nullable
    private  View panel10Min;
    @Nullable
    private  View panel15Min;
    @Nullable
    private  View panelUnlimited;
    @Nullable
    private  View panelWhenHostJoin;

    @Nullable
    private View subOption;
    @Nullable
    private View wrTypeOption;
    @Nullable
    private View jbhTypeOption;
    @Nullable
    private View optionEnableWR;
    @Nullable
    private View optionWR;
    @Nullable
    private View optionJBHTime;
    @Nullable
    private View panelAuto;
    @Nullable
    private View panelManually;
    @Nullable
    private CheckedTextView chkEnableWR;

    private boolean wrEnabled; // 是否开启等候室
    @Nullable
    private String userId;
    private boolean supportJbh = false;
    private boolean isE2ee = false; //是否e2ee会议
    /**
     * Picks which manual-admit label is shown (1 to 4); any other value is replaced from wrType in
     * updateManualAdmitText, and clicking the manual panel copies it into wrType.
     */
    private int extWrType;
    private boolean wrLockedForUser = false; // 用户设置是否锁定等候室选项
    /**
     * 1 means auto admit, 2 to 4 are manual variants; any other value, including this initial -1,
     * is turned into 1 by ensureAdmitTypeSelected once the waiting room is enabled, and 2 hides
     * the jbh options entirely.
     */
    private int wrType = -1;

    /**
     * For example -10 fails the range check in loadJbhTime, so the user's default for the current
     * admit type is loaded instead.
     */
    private int jbhTime = -10; // 无效值，稍后从用户设置加载


    /**
     * Runs after onCreateView, so restored fields override the arguments and the views are redrawn
     * from them; keys missing from the bundle read as 0, false or null.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            jbhTime = savedInstanceState.getInt(JBH_TYPE_KEY);
            wrEnabled = savedInstanceState.getBoolean(WR_STATE_KEY);
            supportJbh = savedInstanceState.getBoolean(IS_SUPPORT_JBH_KEY);
            userId = savedInstanceState.getString(USER_ID_KEY);
            wrType = savedInstanceState.getInt(WR_TYPE_KEY);
            extWrType = savedInstanceState.getInt(EXT_WR_TYPE_KEY);
            isE2ee = savedInstanceState.getBoolean(IS_E2EE_KEY);
            // Repeating the listener binding here is harmless because setOnClickListener replaces
            // any earlier listener.
            refreshWaitingRoomViews();
        }
    }

    /**
     * Only the seven fields are stored; the check icons and panel visibility are rebuilt from them
     * on restore.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(JBH_TYPE_KEY, jbhTime);
        outState.putBoolean(WR_STATE_KEY, wrEnabled);
        outState.putBoolean(IS_SUPPORT_JBH_KEY, supportJbh);
        outState.putString(USER_ID_KEY, userId);
        outState.putInt(WR_TYPE_KEY, wrType);
        outState.putInt(EXT_WR_TYPE_KEY, extWrType);
        outState.putBoolean(IS_E2EE_KEY, isE2ee);
    }

    /**
     * Receives the current jbhTime, wrEnabled, wrType and extWrType in that order; the only call
     * is the btnBack click, and closing the screen is left to the implementation.
     */
    public abstract void onWaitingRoomResult(int jbhType, boolean wrState, int wrType, int extWrType);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // itself.
        View contentView = inflater.inflate(AppResources.layout.zm_njf_waiting_room_scheule, container, false);

        contentView.findViewById(AppResources.ViewIds.btnBack).setOnClickListener(this);

        optionEnableWR = contentView.findViewById(AppResources.ViewIds.optionEnableWR);
        chkEnableWR = contentView.findViewById(AppResources.ViewIds.chkEnableWR);

        subOption = contentView.findViewById(AppResources.ViewIds.subOption);
        optionWR = contentView.findViewById(AppResources.ViewIds.optionWR);
        panelAuto = contentView.findViewById(AppResources.ViewIds.panelAuto);
        imgAuto = contentView.findViewById(AppResources.ViewIds.imgAuto);

        panelManually = contentView.findViewById(AppResources.ViewIds.panelManually);
        imgManually = contentView.findViewById(AppResources.ViewIds.imgManually);
        txtManually = contentView.findViewById(AppResources.ViewIds.txtManually);

        wrTypeOption = contentView.findViewById(AppResources.ViewIds.wrTypeOption);
        optionJBHTime = contentView.findViewById(AppResources.ViewIds.optionJBHTime);
        jbhTypeOption = contentView.findViewById(AppResources.ViewIds.jbhTypeOption);

        panelWhenHostJoin = contentView.findViewById(AppResources.ViewIds.panelWhenHostJoin);
        panel5Min = contentView.findViewById(AppResources.ViewIds.panel5Min);
        panel10Min = contentView.findViewById(AppResources.ViewIds.panel10Min);
        panel15Min = contentView.findViewById(AppResources.ViewIds.panel15Min);
        panelUnlimited = contentView.findViewById(AppResources.ViewIds.panelUnlimited);

        txt5Min = contentView.findViewById(AppResources.ViewIds.txt5Min);
        txt10Min = contentView.findViewById(AppResources.ViewIds.txt10Min);
        txt15Min = contentView.findViewById(AppResources.ViewIds.txt15Min);
        txtUnlimited = contentView.findViewById(AppResources.ViewIds.txtUnlimited);
        txtWhenHostJoin = contentView.findViewById(AppResources.ViewIds.txtWhenHostJoin);

        imgWhenHostJoin = contentView.findViewById(AppResources.ViewIds.imgWhenHostJoin);
        img5Min = contentView.findViewById(AppResources.ViewIds.img5Min);
        img10Min = contentView.findViewById(AppResources.ViewIds.img10Min);
        img15Min = contentView.findViewById(AppResources.ViewIds.img15Min);
        imgUnlimited = contentView.findViewById(AppResources.ViewIds.imgUnlimited);

        // The three timed labels share one format string with the number inserted; selectJbhTime
        // later reads these texts back to build the accessibility description.
        if (txt5Min != null) {
            txt5Min.setText(getString(AppResources.string.zm_waiting_room_time_394387, String.valueOf(5)));
        }
        if (txt10Min != null) {
            txt10Min.setText(getString(AppResources.string.zm_waiting_room_time_394387, String.valueOf(10)));
        }
        if (txt15Min != null) {
            txt15Min.setText(getString(AppResources.string.zm_waiting_room_time_394387, String.valueOf(15)));
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The -10 default keeps jbhTime invalid when the argument is absent, so loadJbhTime
            // fetches the user default; the other keys fall back to false, 0 or null, and a wrType
            // of 0 becomes auto.
            jbhTime = bundle.getInt("njf_selected_jbh_time", -10);
            wrEnabled = bundle.getBoolean("njf_selected_wr_state");
            supportJbh = bundle.getBoolean("support_jbh_time");
            userId = bundle.getString("arg_user_id");
            wrType = bundle.getInt("njf_selected_wr_type");
            isE2ee = bundle.getBoolean("is_e2ee_meeting");
            extWrType = bundle.getInt("njf_ext_wr_type");
        }

        // If the user setting is null the refresh returns early, so no panel and not even the
        // enable row gets a listener and only btnBack reacts.
        refreshWaitingRoomViews();
        return contentView;
    }

    /**
     * Syncs every view with the fields and binds listeners; it needs the user setting for the lock
     * checks, so it does nothing without one.
     */
    private void refreshWaitingRoomViews() {
        PTUserSetting ptUserSetting = AppHelper.getUserSetting();
        if (ptUserSetting == null) {
            return;
        }

        if (chkEnableWR != null) {
            chkEnableWR.setChecked(wrEnabled);
        }
        if (wrEnabled) {
            setOptionalVisibility(wrTypeOption, View.VISIBLE);
            // In an E2EE meeting the enable row is disabled while enabled, so the waiting room
            // cannot be switched off.
            if (isE2ee && optionEnableWR != null) {
                optionEnableWR.setEnabled(false);
            }

            // Order matters: ensureAdmitTypeSelected first makes wrType a valid 1 to 4, which
            // updateManualAdmitText may use to derive extWrType and loadJbhTime uses to pick the
            // user default; updateTimeOptionViews runs last because it may overwrite jbhTime for
            // E2EE.
            ensureAdmitTypeSelected();
            updateManualAdmitText();
            loadJbhTime();
            updateTimeOptionViews();
        } else {
            setOptionalVisibility(jbhTypeOption, View.GONE);
            setOptionalVisibility(wrTypeOption, View.GONE);
        }

        // A locked setting disables the toggle whatever wrEnabled is; the listener is still bound
        // below, but a disabled view does not deliver clicks.
        if (optionEnableWR != null && ptUserSetting.isEnableWaitingRoomLocked(userId)) {
            optionEnableWR.setEnabled(false);
        }

        // When the options are locked the time and admit panels get no listener, so the displayed
        // choice cannot be changed here.
        wrLockedForUser = ptUserSetting.isWaitingRoomOptionLocked(userId);
        if (!wrLockedForUser) {
            bindClickListener(panel5Min);
            bindClickListener(panel10Min);
            bindClickListener(panel15Min);
            bindClickListener(panelUnlimited);
            bindClickListener(panelWhenHostJoin);
            bindClickListener(panelAuto);
            bindClickListener(panelManually);
        }
        bindClickListener(optionEnableWR);
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }


    /**
     * Each time panel stores its constant in jbhTime before redrawing, so the reported value
     * always matches the last tapped row.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnBack) {
            // Reports the current field values without closing the fragment.
            onWaitingRoomResult(jbhTime, wrEnabled, wrType, extWrType);
        } else if (id == AppResources.ViewIds.optionEnableWR) {
            if (chkEnableWR != null) {
                // Flips the check and reads it back so wrEnabled follows the view, then shows or
                // hides the dependent groups.
                chkEnableWR.setChecked(!chkEnableWR.isChecked());
                wrEnabled = chkEnableWR.isChecked();
                refreshJbhViews();
            }
        } else if (id == AppResources.ViewIds.panel5Min) {
            jbhTime = TIME_5_MIN;
            selectJbhTime(TIME_5_MIN);
        } else if (id == AppResources.ViewIds.panel10Min) {
            jbhTime = TIME_10_MIN;
            selectJbhTime(TIME_10_MIN);
        } else if (id == AppResources.ViewIds.panel15Min) {
            jbhTime = TIME_15_MIN;
            selectJbhTime(TIME_15_MIN);
        } else if (id == AppResources.ViewIds.panelUnlimited) {
            jbhTime = TIME_UNLIMITED;
            selectJbhTime(TIME_UNLIMITED);
        } else if (id == AppResources.ViewIds.panelWhenHostJoin) {
            jbhTime = TIME_WHEN_HOST_JOIN;
            selectJbhTime(TIME_WHEN_HOST_JOIN);
        } else if (id == AppResources.ViewIds.panelAuto) {
            wrType = 1;
            onAdmitTypeChanged();
        } else if (id == AppResources.ViewIds.panelManually) {
            // The manual choice takes whichever variant extWrType holds; for example extWrType 4
            // makes wrType 4, and loadJbhTime then uses getManualAdmit3JbhTime if jbhTime is
            // invalid.
            wrType = extWrType;
            onAdmitTypeChanged();
        }
    }

    /**
     * 当等候室的准入方式发生变化时调用
     */
    private void onAdmitTypeChanged() {
        // selectType becomes the accessibility text; in the manual case it is whatever label
        // txtManually currently shows.
        String selectType = "";
        View aiv;
        if (wrType == 1) {
            setViewVisibility(imgAuto, View.VISIBLE);
            setViewVisibility(imgManually,View.INVISIBLE);
            selectType = getString(AppResources.string.zm_waiting_room_admitted_type_auto_394387);
            aiv = panelAuto;
        } else {
            setViewVisibility(imgAuto, View.INVISIBLE);
            setViewVisibility(imgManually, View.VISIBLE);
            if (txtManually != null) {
                selectType = txtManually.getText().toString();
            }
            aiv = panelManually;
        }
        // Switching to auto with jbhTime 0 (unlimited) makes loadJbhTime replace it with the auto
        // default, since updateTimeOptionViews hides the unlimited row for auto.
        loadJbhTime();
        updateTimeOptionViews();

        setSelectedAccessibilityText(aiv, selectType);
    }

    /**
     * Variants 1 and 2 share one label and 3 and 4 each have their own; for any other value
     * extWrType is derived from wrType, but no label is set during this call.
     */
    private void updateManualAdmitText() {
        if (extWrType == 1 || extWrType == 2) {
            if (txtManually != null) {
                txtManually.setText(AppResources.string.zm_waiting_room_admitted_type_manually_1_394387);
            }
        } else if (extWrType == 3) {
            if (txtManually != null) {
                txtManually.setText(AppResources.string.zm_waiting_room_admitted_type_manually_394387);
            }
        } else if (extWrType == 4) {
            if (txtManually != null) {
                txtManually.setText(AppResources.string.zm_waiting_room_admitted_type_manually_3_394387);
            }
        } else {
            extWrType = CalendarSupport.getExtWrType(wrType);
        }
    }

    /**
     * Clears all five icons first so only one is ever shown; a time outside the five constants
     * leaves none checked and an empty accessibility text.
     */
    private void selectJbhTime(int time) {
        setViewVisibility(img5Min, View.INVISIBLE);
        setViewVisibility(img10Min, View.INVISIBLE);
        setViewVisibility(img15Min, View.INVISIBLE);
        setViewVisibility(imgUnlimited, View.INVISIBLE);
        setViewVisibility(imgWhenHostJoin, View.INVISIBLE);

        String selectedTimeText = "";
        if (time == TIME_5_MIN) {
            setViewVisibility(img5Min, View.VISIBLE);
            if (txt5Min != null) {
                selectedTimeText = txt5Min.getText().toString();
            }
        } else if (time == TIME_10_MIN) {
            setViewVisibility(img10Min, View.VISIBLE);
            if (txt10Min != null) {
                selectedTimeText = txt10Min.getText().toString();
            }
        } else if (time == TIME_15_MIN) {
            setViewVisibility(img15Min, View.VISIBLE);
            if (txt15Min != null) {
                selectedTimeText = txt15Min.getText().toString();
            }
        } else if (time == TIME_UNLIMITED) {
            setViewVisibility(imgUnlimited, View.VISIBLE);
            if (txtUnlimited != null) {
                selectedTimeText = txtUnlimited.getText().toString();
            }
        } else if (time == TIME_WHEN_HOST_JOIN) {
            setViewVisibility(imgWhenHostJoin, View.VISIBLE);
            if (txtWhenHostJoin != null) {
                selectedTimeText = txtWhenHostJoin.getText().toString();
            }
        }

        setSelectedAccessibilityText(optionJBHTime, selectedTimeText);
    }

    /**
     * Sets the description only while touch exploration is on and the view exists; it ends with
     * the item-selected string resource after the given text.
     */
    private void setSelectedAccessibilityText(View view, @NonNull String selectedTimeText) {
        Context context = getContext();
        if (view != null && AccessibilityUtils.isTouchExplorationEnabled(context)) {
            CharSequence text = androidx.appcompat.widget.a.x(selectedTimeText, " ").append(
                    context.getString(AppResources.string.zm_accessibility_icon_item_selected_19247)).toString();
            AccessibilityUtils.setContentDescription(view, text);
        }
    }

    /**
     * Same steps as the enabled branch of refreshWaitingRoomViews but also shows jbhTypeOption,
     * which updateTimeOptionViews hides again when wrType is 2; lock state and listeners are not
     * touched.
     */
    private void refreshJbhViews() {
        if (wrEnabled) {
            setViewVisibility(wrTypeOption, View.VISIBLE);
            setViewVisibility(jbhTypeOption, View.VISIBLE);

            ensureAdmitTypeSelected();
            updateManualAdmitText();
            loadJbhTime();
            updateTimeOptionViews();
        } else {
            setViewVisibility(wrTypeOption, View.GONE);
            setViewVisibility(jbhTypeOption, View.GONE);
        }
    }

    /**
     * jbhTime is reloaded when it is below -1, above 15, or 0 under auto admit; for example -10
     * with wrType 3 takes getManualAdmitJbhTime. wrType 2 has no case and leaves the value as it
     * is, and an in-range number other than the constants is kept.
     */
    private void loadJbhTime() {
        if (jbhTime < -1 || jbhTime > 15 || (wrType == 1 && jbhTime == 0)) {
            PTUserSetting userSetting = AppHelper.getUserSetting();
            switch (wrType){
                case 1: {
                    if(userSetting != null){
                        jbhTime = userSetting.getAutoAdmitJbhTime(userId);
                    }
                    break;
                }
                case 3:{
                    if(userSetting != null){
                        jbhTime = userSetting.getManualAdmitJbhTime(userId);
                    }
                    break;
                }
                case 4:{
                    if(userSetting != null){
                        jbhTime = userSetting.getManualAdmit3JbhTime(userId);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Besides drawing the admit icons, this normalises wrType: any value outside 1 to 4, such as
     * -1 or 0, becomes 1 and the manual label is reset to the variant-1 text.
     */
    private void ensureAdmitTypeSelected() {
        switch (wrType){
            case 1:
                setViewVisibility(imgAuto, View.VISIBLE);
                setViewVisibility(imgManually, View.INVISIBLE);
                break;
            case 2:
            case 3:
            case 4:{
                setViewVisibility(imgAuto, View.INVISIBLE);
                setViewVisibility(imgManually, View.VISIBLE);
                break;
            }
            default:{
                wrType = 1;
                setViewVisibility(imgAuto, View.VISIBLE);
                setViewVisibility(imgManually, View.INVISIBLE);
                if (txtManually != null) {
                    txtManually.setText(AppResources.string.zm_waiting_room_admitted_type_manually_1_394387);
                }
                break;
            }
        }
    }

    /**
     * wrType 2 hides the whole time group; otherwise the rows shown depend on auto versus manual,
     * E2EE and supportJbh, in that order.
     */
    private void updateTimeOptionViews() {
        if(wrType == 2){
            setJbhTypeOptionVisible(false);
        }else{
            setJbhTypeOptionVisible(true);
            //自动准入的等候室下，不显示"不限时"选项
            if(wrType == 1){
                setViewVisibility(panelUnlimited, View.GONE);
            }else{
                setViewVisibility(panelUnlimited, View.VISIBLE);
            }
            // E2EE forces jbhTime to when the host joins, and that value is what
            // onWaitingRoomResult reports.
            if (isE2ee) {
                jbhTime = TIME_WHEN_HOST_JOIN;
                //e2ee会议只保留"当主持人加入"选项
                setViewVisibility(panel5Min, View.GONE);
                setViewVisibility(panel10Min, View.GONE);
                setViewVisibility(panel15Min, View.GONE);
                setViewVisibility(panelUnlimited, View.GONE);
                setViewVisibility(panelWhenHostJoin, View.VISIBLE);
                setViewVisibility(imgWhenHostJoin, View.VISIBLE);
            } else {
                if (!supportJbh) {//如果账号不支持jbh设置，则隐藏5/10/15，保留当主持人加入
                    setViewVisibility(panel5Min, View.GONE);
                    setViewVisibility(panel10Min, View.GONE);
                    setViewVisibility(panel15Min, View.GONE);
                    // The unlimited row is shown again only for manual types, keeping the earlier
                    // rule that auto never offers it.
                    if(wrType != 1){
                        setViewVisibility(panelUnlimited, View.VISIBLE);
                    }
                    setViewVisibility(panelWhenHostJoin, View.VISIBLE);
                }
                // Clears every icon and then checks the one matching jbhTime, so a value outside
                // the five constants leaves nothing checked.
                setViewVisibility(imgWhenHostJoin, View.INVISIBLE);
                setViewVisibility(img5Min, View.INVISIBLE);
                setViewVisibility(img10Min, View.INVISIBLE);
                setViewVisibility(img15Min, View.INVISIBLE);
                setViewVisibility(imgUnlimited, View.INVISIBLE);
                switch (jbhTime){
                    case TIME_UNLIMITED:
                        setViewVisibility(imgUnlimited, View.VISIBLE);
                        break;
                    case TIME_5_MIN:
                        setViewVisibility(img5Min, View.VISIBLE);
                        break;
                    case TIME_10_MIN:
                        setViewVisibility(img10Min, View.VISIBLE);
                        break;
                    case TIME_15_MIN:
                        setViewVisibility(img15Min, View.VISIBLE);
                        break;
                    case TIME_WHEN_HOST_JOIN:
                        setViewVisibility(imgWhenHostJoin, View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden group takes no space in the layout.
     */
    private void setJbhTypeOptionVisible(boolean visible) {
        if (jbhTypeOption != null) {
            jbhTypeOption.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void bindClickListener(@Nullable View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void setViewVisibility(@Nullable View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    private void setOptionalVisibility(@Nullable View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    @Override
    public void onKeyboardClosed() {

    }

    /**
     * Closes the screen without calling onWaitingRoomResult, so changes made here are not reported
     * through this path.
     */
    @Override
    public boolean onBackPressed() {
        finishFragment(true);
        return false;
    }

    @Override
    public void onKeyboardOpen() {

    }
}
