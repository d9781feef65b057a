/*
 * Base for fragments that each own one principle scene and track which inside scene is current
 * inside it. onViewCreated registers a conference live-data observer that turns the
 * silent-mode-scene-changed flag into onRealPause or onRealResume. It then fetches the
 * SwitchSceneViewModel, observes its principle-scene state so that a Recover aimed at this scene
 * re-runs performResumeCustom, and finally calls onSceneReady. Resume dispatches a switch intent
 * and pause a leave intent; in multi-window mode a real resume that comes before the fragment is
 * resumed is held in resumePending until onResume. Visibility hints drive performResumeCustom and
 * performStopCustom.
 */
package us.zoom.switchscene.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.BaseInsideScene;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.LeavePrincipleSceneIntent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SceneSwitchResult;
import us.zoom.proguard.SwitchPrincipleSceneIntent;
import us.zoom.proguard.SwitchPrincipleSceneUiState;
import us.zoom.proguard.SwitchSceneViewModel;
import us.zoom.proguard.SwitchSceneViewModelFactory;
import us.zoom.switchscene.data.PrincipleSceneLeavedReason;
import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;

/**
 * 主场景.主要方便处理CONF_SILENT_MODE_SCENE_CHANGED
 *
 */
public abstract class BasePrincipleSceneFragment<T extends BaseInsideScene> extends ZmMvvmViewPageFragment {

    /**
     * 标记resume操作是否待处理.
     * 多窗口模式下onRealResume时尚未resumed,延迟到onResume中发送切换事件.
     */
    private boolean resumePending = false;

    /**
     * 当前内部场景.
     */
    @Nullable
    protected T currentScene = null;


    /**
     * 切换内部场景,与当前场景相同时忽略.
     *
     * @param result 切换结果
     */
    public void switchInsideScene(@NonNull SceneSwitchResult<T, ?> result) {
        final T newInsideScene = result.scene;
        // Compares by reference, not equals; passing the same scene object again logs a warning
        // and skips onSceneSwitched, while an equal but distinct object is still treated as a
        // switch.
        if (newInsideScene == currentScene) {
            Logger2.warn(getTAG(), "[switchInsideScene] switch to same scene");
            return;
        }
        // currentScene is updated before the callback, so onSceneSwitched already sees the new
        // scene as current.
        currentScene = newInsideScene;
        onSceneSwitched((T) newInsideScene);
    }


    /**
     * 切换之后的回调.
     *
     * @param newInsideScene 切换后的场景.
     */
    public abstract void onSceneSwitched(@NonNull T newInsideScene);


    /**
     * 获取当前的主场景是什么.
     */
    public abstract @NonNull PrincipleScene getPrincipleScene();


    /**
     * 发送切换事件.
     */
    private void sendSwitchedIntent(PrincipleSceneSwitchedReason reason) {
        // Before onViewCreated the view model is null and the switch is dropped without a log.
        if (this.switchSceneViewModel != null) {

            //发送给SwitchSceneViewModel事件.进行切换.
            SwitchPrincipleSceneIntent switchPrincipleSceneIntent = new SwitchPrincipleSceneIntent(getPrincipleScene(), reason);
            switchSceneViewModel.dispatchIntent(switchPrincipleSceneIntent);
        }
    }

    /**
     * 观测主场景的切换状态.
     * Recover到当前主场景时重新执行resume.
     */
    private void observeSwitchScene() {
        if (switchSceneViewModel != null) {
            // Bound to the view lifecycle owner, so the observer is removed when the view is
            // destroyed and added again on the next onViewCreated.
            switchSceneViewModel.switchPrincipleSceneUiState.observe(getViewLifecycleOwner(), new Observer<SwitchPrincipleSceneUiState>() {
                @Override
                public void onChanged(SwitchPrincipleSceneUiState uiState) {
                    Logger2.info(getTAG(), "[initDefaultSwitchSceneOberver] uiState:" + uiState);
                    // 只处理Recover
                    if (uiState.reason == SwitchPrincipleSceneReason.Recover) {
                        //只处理切换到当前主场景的情况.
                        if (getPrincipleScene() == uiState.principleScene) {
                            // Recover states for other principle scenes, and every non-Recover
                            // reason, are ignored here.
                            performResumeCustom();
                        }

                    }
                }
            });
        }
    }

    private void initBaseConfLiveLiveData() {
        // Keyed by live-data type; the registry attaches each observer to the matching conference
        // live data.
        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<ZmConfLiveDataType, Observer>();
        observerHashMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSilentModeForSceneChanged) {
                // A null value is reported and neither pause nor resume runs, so the scene keeps
                // its current state.
                if (isSilentModeForSceneChanged == null) {
                    ErrorReporter.report("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }
                // Example: true means silent mode started, so the scene leaves as if paused; false
                // re-enters it through the normal resume path, including the multi-window
                // deferral.
                if (isSilentModeForSceneChanged) {
                    //静默的时候需要主动停止.
                    onRealPause();
                } else {
                    onRealResume();
                }
            }
        });

        // register live data events
        liveDataRegistry.addConfLiveDataObservers(requireActivity(), DisplayUtils.getLifecycleOwner(this), observerHashMap);
    }


    /**
     * Owned by this fragment; its observers are removed in onDestroyView, before the base class
     * tears the view down.
     */
    @NonNull
    protected final ConfLiveDataRegistry liveDataRegistry = new ConfLiveDataRegistry();
    /**
     * 用于切换.和resume的。
     * 主要调起resume用.
     */
    @Nullable
    protected SwitchSceneViewModel switchSceneViewModel = null;


    @Override
    public @NonNull String getTAG() {
        // Builds the tag from getPrincipleScene(), so subclasses must answer that call whenever
        // logging can occur, including inside live-data callbacks.
        return "Fragment@" + getPrincipleScene();
    }

    @Override
    public void onDestroyView() {
        this.liveDataRegistry.removeObservers();
        super.onDestroyView();
    }

    @Override
    public void onRealPause() {
        //防止空指针.
        if (this.switchSceneViewModel != null) {
            // The leave intent is dispatched before the base pause runs; with no view model yet,
            // nothing is sent.
            switchSceneViewModel.dispatchIntent(
                    new LeavePrincipleSceneIntent(getPrincipleScene(), PrincipleSceneLeavedReason.OnRealPause)
            );
        }
        super.onRealPause();
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        // Example: in multi-window mode, with the fragment not yet resumed, no intent is sent now;
        // resumePending is set and onResume sends OnRealResumed once the fragment is resumed.
        if (isInMultWindowMode() && !isResumed()) {
            this.resumePending = true;
        } else {
            sendSwitchedIntent(PrincipleSceneSwitchedReason.OnRealResumed);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //resumePending只有在多窗口模式下会变为true.
        if (this.resumePending) {
            // The flag is cleared after sending, so each deferred real resume yields exactly one
            // switch intent.
            sendSwitchedIntent(PrincipleSceneSwitchedReason.OnRealResumed);
            this.resumePending = false;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before the view model is assigned; a callback that reaches
        // onRealPause or onRealResume before the next line finds it null and dispatches nothing.
        initBaseConfLiveLiveData();
        this.switchSceneViewModel = SwitchSceneViewModelFactory.get(requireActivity());
        // Has to run after the view model is assigned; with a null view model, observeSwitchScene
        // registers nothing.
        observeSwitchScene();
        // Called last, so subclasses already have the view model and live-data observers in place.
        onSceneReady();
    }

    /**
     * 在SceneFragment准备好了之后的回调.
     */
    public abstract void onSceneReady();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // true resumes through performResumeCustom and false stops through performStopCustom; no
        // switch intent is sent here directly.
        if (isVisibleToUser) {
            performResumeCustom();
        } else {
            performStopCustom();
        }
    }

}
