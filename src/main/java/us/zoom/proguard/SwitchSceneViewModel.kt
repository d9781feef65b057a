package us.zoom.proguard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.switchscene.data.SwitchPrincipleSceneReason
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent

/**
 * Which scene the meeting screen shows, as its scene fragments report it (shown on real resume, no
 * longer shown on real pause), and the requests to show a principle scene. A principle scene that
 * is shown again after it was left is told to recover (switchPrincipleSceneUiState with reason
 * Recover); listeners hear every change of the shown scene.
 */
class SwitchSceneViewModel : ViewModel() {

    private val uiState = MutableLiveData<SwitchPrincipleSceneUiState>()

    /** What the meeting's pager is asked to show. */
    @JvmField
    val switchPrincipleSceneUiState: LiveData<SwitchPrincipleSceneUiState> = uiState

    private var principleScene: PrincipleScene? = null
    private var leftPrincipleScene: PrincipleScene? = null
    private var insideScene: BaseInsideScene? = null
    /** The principle scene asked for and not yet shown; the conference's scene lock holds till then. */
    private var requestedScene: PrincipleScene? = null
    private val listeners = LinkedHashMap<BaseSceneChangeListener, LifecycleOwner?>()

    fun dispatchIntent(intent: ISwitchSceneIntent) {
        Logger2.info(TAG, "[dispatchIntent] ${intent.javaClass.simpleName}")
        when (intent) {
            is SwitchPrincipleSceneIntent -> {
                val recovered = leftPrincipleScene == intent.principleScene
                leftPrincipleScene = null
                updateScene(intent.principleScene, insideScene)
                if (recovered) {
                    uiState.value = SwitchPrincipleSceneUiState(intent.principleScene, SwitchPrincipleSceneReason.Recover)
                }
            }
            is LeavePrincipleSceneIntent -> if (principleScene == intent.principleScene) {
                leftPrincipleScene = intent.principleScene
            }
            is SwitchMainInsideSceneIntent -> updateScene(principleScene, intent.scene)
            is SwitchSignLanguageSceneIntent -> updateScene(principleScene, intent.scene)
            is SwitchGallerySceneIntent -> updateScene(principleScene, intent.scene)
            is LeaveMainInsideSceneIntent -> if (insideScene == intent.scene) {
                insideScene = null
            }
        }
    }

    /** Asks the meeting's pager to show a principle scene. */
    fun switchPrincipleScene(request: SwitchSceneRequest) {
        if (request.principleScene != principleScene) {
            requestedScene = request.principleScene
            ConfContext2.getInstance().confViewModel.isSceneLocked = true
        }
        uiState.value = SwitchPrincipleSceneUiState(request.principleScene, request.reason)
    }

    fun isInScene(principle: PrincipleScene, inside: BaseInsideScene): Boolean =
        principleScene == principle && insideScene == inside

    /** Adds a listener of scene changes until the owner is destroyed. */
    fun observeSceneChanged(owner: LifecycleOwner, listener: BaseSceneChangeListener) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        listeners[listener] = owner
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.remove(listener)
            }
        })
    }

    fun addSceneSwitchedListener(owner: LifecycleOwner, listener: BaseSceneChangeListener) =
        observeSceneChanged(owner, listener)

    private fun updateScene(principle: PrincipleScene?, inside: BaseInsideScene?) {
        val changed = principle != principleScene || inside != insideScene
        principleScene = principle
        insideScene = inside
        if (principle != null && principle == requestedScene) {
            requestedScene = null
            ConfContext2.getInstance().confViewModel.isSceneLocked = false
        }
        if (changed && principle != null && inside != null) {
            listeners.keys.toList().forEach { it.onSceneChanged(principle, inside) }
        }
    }

    override fun onCleared() {
        listeners.clear()
        if (requestedScene != null) {
            requestedScene = null
            ConfContext2.getInstance().confViewModel.isSceneLocked = false
        }
    }

    companion object {
        private const val TAG = "SwitchSceneViewModel"
    }
}
