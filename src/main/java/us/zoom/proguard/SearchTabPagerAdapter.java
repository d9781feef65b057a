package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.zimmsg.filecontent.MMContentSearchFragment;
import us.zoom.zimmsg.filecontent.SearchResultPageFragment;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;
import us.zoom.zimmsg.search.IMSearchChannelFragment;
import us.zoom.zimmsg.search.IMSearchContactsFragment;
import us.zoom.zimmsg.search.IMSearchFragment;
import us.zoom.zimmsg.search.MMMessageSearchFragment;

/**
 * The pages of the chat search, one per tab: all results, contacts, channels, messages and files. The pages are
 * made once, so the page a tab shows is the one the search hands its keyword to; message and file pages search the
 * chat of sessionId when one is given; pages in a tablet's container dialog know the container.
 */
public class SearchTabPagerAdapter extends FragmentStatePagerAdapter {
    @NonNull
    private final List<Fragment> pages = new ArrayList<>();

    public SearchTabPagerAdapter(@NonNull FragmentManager fm, @Nullable ZmContainerDialogFragment container,
            int searchType, @NonNull List<ZmSearchTabType> tabTypes, @Nullable String sessionId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (ZmSearchTabType type : tabTypes) {
            Fragment page = createPage(type);
            if (page instanceof SearchResultPageFragment) {
                Bundle args = new Bundle();
                args.putString(SearchResultPageFragment.ARG_SESSION_ID, sessionId);
                page.setArguments(args);
            }
            if (page instanceof ZMDialogFragment) {
                ((ZMDialogFragment) page).setContainer(container);
            }
            pages.add(page);
        }
    }

    @NonNull
    private static Fragment createPage(@NonNull ZmSearchTabType type) {
        switch (type) {
            case CONTACTS:
                return new IMSearchContactsFragment();
            case CHANNELS:
                return new IMSearchChannelFragment();
            case MESSAGES:
                return new MMMessageSearchFragment();
            case FILES:
                return new MMContentSearchFragment();
            case ALL:
            default:
                return new IMSearchFragment();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
