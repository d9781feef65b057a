package us.zoom.proguard;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.zimmsg.filecontent.MMContentSearchFragment;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;
import us.zoom.zimmsg.search.IMSearchChannelFragment;
import us.zoom.zimmsg.search.IMSearchContactsFragment;
import us.zoom.zimmsg.search.IMSearchFragment;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zimmsg.search.MMMessageSearchFragment;

/**
 * The result pages of the chat search, one per tab: all, contacts, channels, messages, files. Each page is made
 * once and kept, so the search screen reaches the page it shows (getItem) to hand it the keyword.
 */
public class SearchTabPagerAdapter extends FragmentPagerAdapter {

    @NonNull
    private final List<ZmSearchTabType> tabTypes;
    @NonNull
    private final Fragment[] pages;
    @Nullable
    private final ZmContainerDialogFragment container;
    private final int searchType;
    @Nullable
    private final String sessionId;

    public SearchTabPagerAdapter(@NonNull FragmentManager fm, @Nullable ZmContainerDialogFragment container,
            int searchType, @NonNull ArrayList<ZmSearchTabType> tabTypes, @Nullable String sessionId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.container = container;
        this.searchType = searchType;
        this.tabTypes = new ArrayList<>(tabTypes);
        this.sessionId = sessionId;
        this.pages = new Fragment[tabTypes.size()];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment page = pages[position];
        if (page == null) {
            page = createPage(tabTypes.get(position));
            pages[position] = page;
        }
        return page;
    }

    /** A page the fragment manager kept (after recreation) takes the place of a new one. */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages[position] = page;
        if (page instanceof ZMDialogFragment) {
            ((ZMDialogFragment) page).setContainer(this.container);
        }
        return page;
    }

    @Override
    public int getCount() {
        return tabTypes.size();
    }

    @NonNull
    private Fragment createPage(@NonNull ZmSearchTabType tabType) {
        Fragment page;
        switch (tabType) {
            case CONTACTS:
                page = new IMSearchContactsFragment();
                break;
            case CHANNELS:
                page = new IMSearchChannelFragment();
                break;
            case MESSAGES:
                page = new MMMessageSearchFragment();
                break;
            case FILES:
                page = new MMContentSearchFragment();
                break;
            case ALL:
            default:
                page = new IMSearchFragment();
                break;
        }
        // The messages and files pages search within the session (one chat's search) when it is set.
        Bundle args = new Bundle();
        args.putString(IMSearchTabFragment.SESSION_ID_KEY, sessionId);
        args.putInt(IMSearchTabFragment.SEARCH_TYPE_KEY, searchType);
        page.setArguments(args);
        return page;
    }
}
