/*
 * A banner that tells the user how many delegate entries exist and offers a button that opens the
 * integrated phone screen. Each constructor inflates the layout and runs an immediate visibility
 * check. While attached, data-service callbacks trigger the same check again. The static
 * isBannerShown flag is shared by every instance: once any banner has been shown, later checks
 * that still pass leave it alone until resetShownFlag clears the flag. The instance flag
 * isBannerShowing tracks only this view's own state.
 */
package us.zoom.zphone.zpbx.ui.sms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;

public class PhonePbxSMSTopBarBannerView extends ZMPrismFrameLayout {

    private static final String TAG = "PhonePbxSMSTopBarBannerView";
    /**
     * Shared across all instances; set by showBanner and cleared by resetShownFlag and by
     * initViews in every new instance.
     */
    private static boolean isBannerShown = false;

    /**
     * True after showBanner and false after hideBanner; it is read through isBannerShowing().
     */
    private boolean isBannerShowing = false;
    /**
     * The type of banner: PHONE_PBX_TAB_BANNER or SMS_TAB_BANNER
     */
    @NonNull
    private Type type = Type.PHONE_PBX_TAB_BANNER;

    @Nullable
    private ZMPrismConstraintLayout topBannerPanel;
    @Nullable
    private ZMPrismImageView iconView;
    @Nullable
    private ZMPrismTextView titleView;
    @Nullable
    private ZMPrismTextView messageView;
    @Nullable
    private ZMPrismButton closeButton;

    @Nullable
    private ZMPrismCheckBox checkBox;
    @Nullable
    private ZMPrismButton actionButton;

    /**
     * This is the only constructor that sets the type; the others keep PHONE_PBX_TAB_BANNER. The
     * type must be assigned before initViews, because the visibility check inside initViews reads
     * it.
     */
    public PhonePbxSMSTopBarBannerView(@NonNull Context context, @NonNull Type bannerType) {
        super(context);
        type = bannerType;
        initViews();
    }

    public PhonePbxSMSTopBarBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PhonePbxSMSTopBarBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while the view is attached, so events refresh the banner
        // only between attach and detach.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
    }

    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener =
            new IDataServiceListenerUI.IDataServiceListenerAdapter() {

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> bits) {
            super.OnPBXFeatureOptionsChanged(bits);
            // Only the listed option bits clear the shared flag and re-run the check; changes to
            // any other bit are ignored.
            if (FeatureFlags2.hasFeatureOption(bits, 10) || FeatureFlags2.hasFeatureOption(bits, 200)
                    || FeatureFlags2.hasFeatureOption(bits, 46) || FeatureFlags2.hasFeatureOption(bits, 251) || FeatureFlags2
                    .hasFeatureOption(bits, 252) || FeatureFlags2.hasFeatureOption(bits, 230)) {
                resetShownFlag();
                refreshBanner(PhonePbxSMSTopBarBannerView.this);
            }
        }

        @Override
        public void onMyDelegationMembersUpdated(@Nullable List<PhoneProtos.PBXDelegateInfo> newDelegates) {
            // Refreshes without clearing the shared flag. A banner that was already shown is not
            // shown again, but it still hides when the conditions no longer hold.
            refreshBanner(PhonePbxSMSTopBarBannerView.this);
        }

        @Override
        public void onMyDelegateSMSReplyPrivilegeUpdated(boolean resultCode) {
            resetShownFlag();
            refreshBanner(PhonePbxSMSTopBarBannerView.this);
        }
    };

    private void updateBannerVisibility() {
        List<PhoneProtos.PBXDelegateInfo> list = CmmSIPMessageManager.getInstance().getDelegateInfoList();

        // The parentheses group the two tab conditions, and both the delegate toggle and a
        // non-empty list are then required. Example: SMS_TAB_BANNER, SMS in the global nav bar,
        // delegate enabled and a list of 2 gives true, so the banner shows with a count of 2.
        boolean isShow = (type == Type.PHONE_PBX_TAB_BANNER && CmmSIPCallManager.getInstance().isEnablePhoneTab()
                || type == Type.SMS_TAB_BANNER && FeatureToggle.isSmsInGlobalNavBar())
                && FeatureToggle.isSmsDelegateEnabled()
                && !CollectionUtils.isEmpty(list);
        Logger2.info(TAG,
                "checkShowTopBannerView: isShow:" + isShow + "; isShown:" + isBannerShown);
        if (isShow) {
            // If showing is allowed but some instance has already shown a banner, nothing changes
            // and the current visibility stays as it is.
            if (!isBannerShown) {
                showBanner(list.size());
            }
        } else {
            hideBanner();
        }
    }

    private void initViews() {
        Context context = getContext();
        inflate(context, AppResources.layout.view_zm_phone_pbx_top_bar_banner, this);

        topBannerPanel = findViewById(AppResources.ViewIds.panelTopBanner);
        iconView = findViewById(AppResources.ViewIds.prismIcon);
        titleView = findViewById(AppResources.ViewIds.prismTitle);
        messageView = findViewById(AppResources.ViewIds.prismMessage);
        closeButton = findViewById(AppResources.ViewIds.prismClose);
        checkBox = findViewById(AppResources.ViewIds.prismCheckBox);
        actionButton = findViewById(AppResources.ViewIds.prismAction);
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissBanner(PhonePbxSMSTopBarBannerView.this);
                }
            });
        }
        if (actionButton != null) {
            actionButton.setText(
                    context.getString(AppResources.string.zm_pbx_sms_delegate_top_bar_banner_view_btn_text_1042920));
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does something only when the view was built with a ZMActivity
                    // context; otherwise the banner stays as it is.
                    if (context instanceof ZMActivity) {
                        IntergreatedPhoneFragment.show((ZMActivity) context);
                        dismissBanner(PhonePbxSMSTopBarBannerView.this);
                    }
                }
            });
        }

        // The shared flag is cleared before the first check, so a newly built instance can show
        // even if another instance showed earlier.
        isBannerShown = false;
        updateBannerVisibility();
    }

    public static void refreshBanner(PhonePbxSMSTopBarBannerView topBar) {
        topBar.updateBannerVisibility();
    }

    public static void dismissBanner(PhonePbxSMSTopBarBannerView topBar) {
        topBar.hideBanner();
    }

    private void hideBanner() {
        isBannerShowing = false;
        setVisibility(GONE);
    }

    private void showBanner(int count) {
        // The check returns before any state changes, so neither flag moves when there is no
        // context.
        if (getContext() == null) {
            return;
        }
        isBannerShowing = true;

        if (messageView != null) {
            // The count is passed both as the quantity that picks the plural form and as the
            // format argument; for example, 3 selects the plural form for 3 and fills the
            // placeholder with 3.
            String text = getResources().getQuantityString(
                    AppResources.plurals.zm_pbx_sms_delegate_top_bar_banner_view_text_1042920, count, count);
            messageView.setText(text);
            messageView.setVisibility(VISIBLE);
        }

        if (closeButton != null) {
            closeButton.setVisibility(VISIBLE);
        }

        if (actionButton != null) {
            actionButton.setVisibility(VISIBLE);
        }

        setVisibility(VISIBLE);
        // The shared flag is set last, after the view is made visible, so later checks in any
        // instance skip showBanner.
        isBannerShown = true;
    }

    /**
     * Clears the flag for every instance, so the next passing check in any instance shows its
     * banner again.
     */
    public static void resetShownFlag() {
        isBannerShown = false;
    }

    public boolean isBannerShowing() {
        return isBannerShowing;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    public enum Type {
        PHONE_PBX_TAB_BANNER,
        SMS_TAB_BANNER
    }
}
