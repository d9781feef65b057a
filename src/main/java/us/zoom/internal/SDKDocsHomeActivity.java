/*
 * Full-screen host for the docs home page. onCreate fetches the docs home URL and shows the docs
 * conference fragment with it, then observes a share LiveData so that any emitted value closes the
 * activity. Each onResume rewires the fragment's close button to finish the activity.
 */
package us.zoom.internal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import java.util.Iterator;
import java.util.List;

import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.internal.jni.helper.ZoomMeetingSDKDocsHelper;
import us.zoom.proguard.ProctoringStateHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class SDKDocsHomeActivity extends ZMActivity{


    /**
     * A null LiveData leaves the activity with no automatic close on a share change.
     */
    private void initZoomDocsShareViewModel() {
        LiveData<String> liveData = ProctoringStateHelper.INSTANCE.getZoomDocsShareLiveData(this);
        if(liveData != null) {
            liveData.observe(this, this::onZoomDocsShareChanged);
        }
    }

    /**
     * The template id is ignored, so any emitted value, null included, finishes the activity. If
     * the LiveData already holds a value when observed, it is delivered once the activity is
     * started and closes it at once.
     */
    private void onZoomDocsShareChanged(String templateId) {
        finish();
    }

    /**
     * Static route to the same close path for callers outside the class.
     */
    public static void finishActivity(SDKDocsHomeActivity sdkDocsHomeActivity, String str) {
        sdkDocsHomeActivity.onZoomDocsShareChanged(str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_sdkdocs_home);

        Bundle bundle = new Bundle();
        String url = ZoomMeetingSDKDocsHelper.getInstance().getDocsHomeUrl();
        // With an empty URL the bare layout stays on screen with no fragment and no share
        // observer.
        if(StringUtils.isEmpty(url)) {
            return;
        }
        bundle.putString("url", url);
        // These fixed argument values are handed to the fragment as they are.
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 1);
        bundle.putInt("from", 0);
        ZoomDocsConfFragment.showWithArguments(this, bundle);
        initZoomDocsShareViewModel();
    }

    class CloseClickListener implements View.OnClickListener {
        CloseClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewiring runs on every resume because a recreated fragment view would not carry a
        // listener set on an earlier view.
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        Iterator<Fragment> it = fragList.iterator();
        while (it.hasNext() ){
            Fragment frag = it.next();
            if(frag instanceof ZoomDocsConfFragment) {
                if (frag.getView() != null) {
                    View close = frag.getView().findViewById(AppResources.ViewIds.zm_docs_btn_close);
                    if (close != null) {
                        close.setOnClickListener(new CloseClickListener());
                    }
                }
            }
        }

    }
}
