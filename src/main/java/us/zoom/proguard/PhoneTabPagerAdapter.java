package us.zoom.proguard;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.PhonePBXLinesFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;

/**
 * The pages of the phone tab, one per tab type (the chip ids): 6 keypad, 0 history, 1 voicemail, 2 lines, 3 SMS,
 * 4 fax, 5 push-to-talk, in the order the chips are added. Which pages are there follows the account's options; a
 * page is made once and kept, so the tab always reaches the page it shows.
 */
public class PhoneTabPagerAdapter extends FragmentPagerAdapter {

    public static final int TAB_HISTORY = 0;
    public static final int TAB_VOICEMAIL = 1;
    public static final int TAB_LINES = 2;
    public static final int TAB_SMS = 3;
    public static final int TAB_FAX = 4;
    public static final int TAB_PTT = 5;
    public static final int TAB_KEYPAD = 6;

    @NonNull
    private final List<Integer> tabTypes = new ArrayList<>();
    @NonNull
    private final Map<Integer, Fragment> pages = new HashMap<>();

    public PhoneTabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tabTypes.addAll(currentTabTypes());
    }

    /**
     * Reads the account's options again; true when the pages changed (the pager is told when notify is set).
     * Pages that are no longer shown are removed from fm.
     */
    public boolean loadTabs(@Nullable FragmentManager fm, boolean notify) {
        List<Integer> types = currentTabTypes();
        if (types.equals(tabTypes)) {
            return false;
        }
        for (Integer type : tabTypes) {
            Fragment page = pages.get(type);
            if (!types.contains(type) && page != null) {
                pages.remove(type);
                if (fm != null && page.isAdded()) {
                    fm.beginTransaction().remove(page).commitNowAllowingStateLoss();
                }
            }
        }
        tabTypes.clear();
        tabTypes.addAll(types);
        if (notify) {
            notifyDataSetChanged();
        }
        return true;
    }

    /** The position of the page of this tab type; -1 when the tab is not shown. */
    public int indexOfTab(int tabType) {
        return tabTypes.indexOf(tabType);
    }

    /** The tab type of the page at this position; -1 for a position outside the pages. */
    public int getTabType(int position) {
        return position >= 0 && position < tabTypes.size() ? tabTypes.get(position) : -1;
    }

    @Override
    public int getCount() {
        return tabTypes.size();
    }

    /** The page at this position (made on first use); null for a position outside the pages. */
    @Override
    public Fragment getItem(int position) {
        int type = getTabType(position);
        if (type < 0) {
            return null;
        }
        Fragment page = pages.get(type);
        if (page == null) {
            page = createPage(type);
            pages.put(type, page);
        }
        return page;
    }

    /** The page the pager shows at this position; a page the fragment manager kept is the one getItem answers. */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages.put(getTabType(position), page);
        return page;
    }

    @Override
    public long getItemId(int position) {
        // Pages are kept by their tab type, so a page that moves keeps its fragment.
        return getTabType(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // After a reload the pages are placed again by their tab type.
        for (Map.Entry<Integer, Fragment> entry : pages.entrySet()) {
            if (entry.getValue() == object) {
                int index = tabTypes.indexOf(entry.getKey());
                return index >= 0 ? index : POSITION_NONE;
            }
        }
        return POSITION_NONE;
    }

    @NonNull
    private static Fragment createPage(int type) {
        switch (type) {
            case TAB_KEYPAD:
                return new SipDialKeyboardFragment();
            case TAB_VOICEMAIL:
                return new PhonePBXVoiceMailFragment();
            case TAB_LINES:
                return new PhonePBXLinesFragment();
            case TAB_SMS:
                return new PhonePBXSmsFragment();
            case TAB_FAX:
                return new PBXFaxHistoryFragment();
            case TAB_PTT:
                return new PhonePbxPTTFragment();
            default:
                return new PhonePBXHistoryNewFragment();
        }
    }

    /** The shown tabs, by the same options as the tab's chips. */
    @NonNull
    private static List<Integer> currentTabTypes() {
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        List<Integer> types = new ArrayList<>();
        if (callManager.isKeypadTabEnabled()) {
            types.add(TAB_KEYPAD);
        }
        types.add(TAB_HISTORY);
        if (callManager.isVoicemailEnabled()) {
            types.add(TAB_VOICEMAIL);
        }
        if (!PhoneNumberFormatter.isRestrictedMode()) {
            types.add(TAB_LINES);
        }
        if (FeatureToggle.isSmsEnabled()) {
            types.add(TAB_SMS);
        }
        if (!ZmDeviceUtils.inTabletMode() && callManager.isFaxEnabled() && CoverRepository.INSTANCE.isFaxTabEnabled()) {
            types.add(TAB_FAX);
        }
        if (callManager.isPttEnabled() && !PhoneNumberFormatter.isRestrictedMode() && !callManager.isPttHidden()) {
            types.add(TAB_PTT);
        }
        return types;
    }
}
