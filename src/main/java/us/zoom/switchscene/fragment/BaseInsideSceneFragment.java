/*
 * Reports a scene fragment's inside scene to the SwitchSceneViewModel as the fragment is really
 * shown or hidden. onViewCreated fetches the view model through the host activity. After that,
 * onRealResume dispatches a switch intent built from getCurrentInsideScene() and onRealPause
 * dispatches a leave intent. Main, sign-language and gallery scenes map to switch intents, and
 * only main scenes map to a leave intent; any other scene type dispatches nothing. If a real pause
 * or resume arrives before onViewCreated, the view model is still null and only a warning is
 * logged.
 */
package us.zoom.switchscene.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseSceneFragment;

import us.zoom.proguard.BaseInsideScene;
import us.zoom.proguard.LeaveMainInsideSceneIntent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SwitchGallerySceneIntent;
import us.zoom.proguard.SwitchMainInsideSceneIntent;
import us.zoom.proguard.SwitchSceneViewModel;
import us.zoom.proguard.SwitchSceneViewModelFactory;
import us.zoom.proguard.SwitchSignLanguageSceneIntent;
import us.zoom.switchscene.data.GalleryInsideSceneSwitchedReason;
import us.zoom.switchscene.data.MainInsideSceneLeavedReason;
import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.data.SignLanguageInsideSceneSwitchedReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;

public abstract class BaseInsideSceneFragment<T extends BaseInsideScene> extends ZmBaseSceneFragment {
    private static final String TAG = "BaseInsideSceneFragment";
    /**
     * Null until onViewCreated assigns it; both real-lifecycle handlers check it before
     * dispatching.
     */
    @Nullable
    protected SwitchSceneViewModel switchSceneViewModel;


    /**
     * Read again on every real pause and resume, so a subclass can change its answer between calls
     * and the newest scene is the one reported.
     */
    public abstract @NonNull T getCurrentInsideScene();

    private void sendLeaveSceneIntent(@NonNull SwitchSceneViewModel switchSceneViewModel) {
        LeaveMainInsideSceneIntent leaveSceneIntent = null;
        @NonNull T insideScene = getCurrentInsideScene();
         // Only a MainInsideScene produces a leave intent; for sign-language or gallery scenes the
         // intent stays null and the view model hears nothing on pause.
         if (insideScene instanceof MainInsideScene) {
            leaveSceneIntent = new LeaveMainInsideSceneIntent((MainInsideScene) insideScene, MainInsideSceneLeavedReason.OnRealPause);
         }

         //防止空指针.
         if (leaveSceneIntent != null) {
             switchSceneViewModel.dispatchIntent(leaveSceneIntent);
         }

    }

    @Override
    public void onRealPause() {
        // The leave intent goes out before the base pause runs, the reverse of onRealResume, which
        // announces the scene only after the base resume has finished.
        if (this.switchSceneViewModel == null)
            Logger2.warn(TAG, "[onRealPause] switchSceneViewModel is null");
        else
            sendLeaveSceneIntent(switchSceneViewModel);
        super.onRealPause();

    }


    private void sendSwitchSceneIntent(@NonNull SwitchSceneViewModel switchSceneViewModel) {
        ISwitchSceneIntent switchSceneIntent = null;
        @NonNull T insideScene = getCurrentInsideScene();
        // The first matching instanceof branch wins; a scene of none of the three types leaves the
        // intent null and is skipped below.
        if (insideScene instanceof MainInsideScene) {
            switchSceneIntent = new SwitchMainInsideSceneIntent((MainInsideScene) insideScene, MainInsideSceneSwitchedReason.OnRealResumed);
        } else if (insideScene instanceof SignLanguageInsideScene) {
            switchSceneIntent = new SwitchSignLanguageSceneIntent(((SignLanguageInsideScene) insideScene), SignLanguageInsideSceneSwitchedReason.OnRealResumed);
        } else if (insideScene instanceof GalleryInsideScene) {
            switchSceneIntent = new SwitchGallerySceneIntent((GalleryInsideScene) insideScene, GalleryInsideSceneSwitchedReason.OnRealResumed);
        }

        //防止空指针.
        if (switchSceneIntent != null) {
            switchSceneViewModel.dispatchIntent(switchSceneIntent);
        }
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        if (this.switchSceneViewModel == null)
            Logger2.warn(TAG, "[onRealResume] switchSceneViewModel is null");
        else
            sendSwitchSceneIntent(switchSceneViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity() throws IllegalStateException if the fragment is not attached; the view
        // model is looked up by activity, not by fragment.
        this.switchSceneViewModel = SwitchSceneViewModelFactory.get(requireActivity());
    }
}
