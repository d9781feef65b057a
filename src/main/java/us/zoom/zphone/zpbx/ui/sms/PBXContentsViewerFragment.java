/*
 * Opens a swipeable viewer of one session's files. show() packs the session id, the tapped file id
 * and a copy of the file-id list into arguments, and starts the host activity for a result.
 * onCreateView reads these arguments back and gives the pager one preview page per id, built on
 * demand. It then starts on the tapped file's page.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The files of an SMS session one page each (zm_pbx_contents_viewer: a ViewPager of
 * PBXContentPreviewFragment pages), opened on the tapped file; swiping shows the other files of
 * the list it was tapped in.
 */
public class PBXContentsViewerFragment extends ZMDialogFragment {
    private static final String ARG_SESSION_ID = "arg_session_id";
    private static final String ARG_FILE_ID = "arg_file_id";
    private static final String ARG_SOURCE_LIST = "arg_source_list";

    public static void show(@NonNull Fragment fragment, @Nullable String sessionId, @NonNull String fileId,
            @NonNull List<String> sourceList, int requestCode) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_FILE_ID, fileId);
        // The list is copied into an ArrayList, the type putStringArrayList takes, so later
        // changes to the caller's list do not reach the viewer's arguments.
        args.putStringArrayList(ARG_SOURCE_LIST, new ArrayList<>(sourceList));
        SimpleActivity.show(fragment, PBXContentsViewerFragment.class.getName(), args, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(AppResources.layout.zm_pbx_contents_viewer, container, false);
        // Missing arguments act as an empty bundle, which gives an empty pager on page 0 instead
        // of a null dereference.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String sessionId = args.getString(ARG_SESSION_ID);
        List<String> fileIds = args.getStringArrayList(ARG_SOURCE_LIST);
        List<String> pages = fileIds != null ? fileIds : new ArrayList<>();
        // The pager hosts its pages by its id.
        if (pager.getId() == View.NO_ID) {
            pager.setId(View.generateViewId());
        }
        // The child fragment manager makes the pages belong to this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed and the others
        // stop at started. A state pager adapter destroys pages far off screen and keeps only
        // their saved state.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle pageArgs = new Bundle();
                pageArgs.putString(PBXContentPreviewFragment.ARG_SESSION_ID, sessionId);
                pageArgs.putString(PBXContentPreviewFragment.ARG_FILE_ID, pages.get(position));
                PBXContentPreviewFragment page = new PBXContentPreviewFragment();
                page.setArguments(pageArgs);
                return page;
            }
        });
        // indexOf returns -1 when the tapped id is null or not in the list, and max clamps that to
        // the first page. With [a, b, c], tapping b opens page 1 and an unknown x opens page 0.
        pager.setCurrentItem(Math.max(0, pages.indexOf(args.getString(ARG_FILE_ID))));
        return pager;
    }
}
