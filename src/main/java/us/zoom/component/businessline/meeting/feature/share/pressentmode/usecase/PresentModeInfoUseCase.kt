/*
 * Builds the main GL render combine and the present-mode layout templates for a share session, and
 * routes layouts between them. The render side is a small state machine. bindRenderCombineCreator
 * moves it from Idle to RenderCreatorReady, and the first createOrGetMainGLRenderCombine call with
 * a context sets the combine up and moves it to Initialized. startLoadTemplate, refreshTemplate
 * and reloadTemplate pick a share source and cache it in localInfoRepository. requestTemplate then
 * chooses a single-share or normal template for templateParser, and the content state is saved
 * only when the parser accepts it. Layouts the parser reports go to onLayoutUpdated, which holds
 * the latest one until the state is Initialized; checkParseLayoutStructDelay replays it later, and
 * release detaches the listeners and clears both repositories.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import us.zoom.component.businessline.meeting.feature.share.pressentmode.render.provider.RenderCombineProvider
import us.zoom.proguard.ShareInfoRepository
import us.zoom.proguard.RenderCombineCreator
import us.zoom.proguard.TemplateConverter
import us.zoom.proguard.RenderProvider
import us.zoom.proguard.ZMLog
import us.zoom.proguard.PresentModeInfoProvider
import us.zoom.proguard.PresentModeUseCase
import us.zoom.proguard.InterceptorProvider
import us.zoom.proguard.FeatureFlags
import us.zoom.proguard.RenderInfoRepository
import us.zoom.proguard.ShareEvents
import us.zoom.proguard.RenderCombine
import us.zoom.proguard.MainGLRenderViewState
import us.zoom.proguard.ShareIntents
import us.zoom.proguard.LayoutStruct
import us.zoom.proguard.PresentModeRequest
import us.zoom.proguard.ShareRegion
import us.zoom.proguard.TemplateParser
import us.zoom.proguard.LocalInfoRepository
import us.zoom.proguard.ShareContentState

class PresentModeInfoUseCase(
    private val localInfoRepository: LocalInfoRepository,
    private val renderInfoRepository: RenderInfoRepository,
    private val shareInfoRepository: ShareInfoRepository
) : PresentModeUseCase {

    companion object {
        private const val TAG = "PresentModeInfoUseCase"
    }

    /**
     * Called from the repository's share-region listener set in init and from onPositionChanged;
     * while it is null those regions are dropped.
     */
    var templateCallback: ((ShareRegion) -> Unit)? = null
    var wrapperReadyCallback: (() -> Unit)? = null
    /**
     * Tracks the current creator so setRenderCombineCreator can skip repeated values and drive the
     * Idle / RenderCreatorReady transitions.
     */
    private var renderCombineCreator: RenderCombineCreator? = null
    /**
     * Not synchronized (NONE), so the parser is built on the first updateTemplate call and assumes
     * single-threaded use. Each layout it produces is routed into onLayoutUpdated.
     */
    private val templateParser: TemplateParser by lazy(LazyThreadSafetyMode.NONE) {
        TemplateParser { instType, layout ->
            onLayoutUpdated(instType, layout)
        }
    }
    /**
     * Holds only the most recent layout that arrived before initialization; a newer one overwrites
     * an older one.
     */
    private var pendingLayout: Pair<Int, LayoutStruct>? = null
    private var layoutDelayed = false
    private var mainGLRenderViewState: MainGLRenderViewState = MainGLRenderViewState.IdleState

    /**
     * The listeners read the callback properties when an event fires, so callbacks assigned after
     * construction still receive events.
     */
    init {
        renderInfoRepository.setOnShareRegionChangedListener { templateCallback?.invoke(it) }
        renderInfoRepository.setOnWrapperReadyListener { wrapperReadyCallback?.invoke() }
    }

    /**
     * Listeners are cleared first so nothing fires during teardown. Dropping the creator resets
     * the state to Idle before the repositories are cleared.
     */
    override fun release() {
        // clear Repository data
        renderInfoRepository.setOnShareRegionChangedListener(null)
        renderInfoRepository.setOnWrapperReadyListener(null)
        setRenderCombineCreator(null)
        renderInfoRepository.clear()
        localInfoRepository.clear()
    }

    /**
     * Returns null in Idle and Error. In RenderCreatorReady it needs a context and sets the
     * combine up with the repository's render params. If setup does not leave it initialized, null
     * is returned and the state stays ready, so a later call retries. In Initialized it re-reads
     * the combine, and a missing one moves to Error, which only a different creator passed to
     * setRenderCombineCreator leaves.
     */
    fun createOrGetMainGLRenderCombine(context: Context?): RenderCombine? {
        when (mainGLRenderViewState) {
            MainGLRenderViewState.IdleState,
            MainGLRenderViewState.ErrorState -> {
                ZMLog.e(TAG, "[createOrGetMainGLRenderCombie] in wrong state:${mainGLRenderViewState}")
                return null
            }
            MainGLRenderViewState.RenderCreatorReadyState -> {
                context ?: run {
                    ZMLog.e(TAG, "[createOrGetMainGLRenderCombie] RenderCreatorReady, but context is null")
                    return null
                }
                var mainGLRenderCombie: RenderCombine? = null
                // The result is captured in a local because it is produced inside the lambdas. It
                // stays null unless these blocks run and setup leaves the combine initialized.
                renderInfoRepository.processMainGLRenderViewWrapper {
                    processMainGLRenderCombine {
                        setup(context, renderInfoRepository.getRenderParams())
                        if (isInitialized()) {
                            // Reaching Initialized does not flush pendingLayout;
                            // checkParseLayoutStructDelay must be called afterwards to apply a
                            // delayed layout.
                            setMainGLRenderViewState(MainGLRenderViewState.InitializedState)
                            mainGLRenderCombie = this
                        }
                    }
                }
                //if state is creator, fist get, return directly
                return mainGLRenderCombie
            }
            MainGLRenderViewState.InitializedState -> {
                var mainGLRenderCombie: RenderCombine? = null
                renderInfoRepository.processMainGLRenderViewWrapper {
                    processMainGLRenderCombine {
                        if (isInitialized()) {
                            // Takes the combine from the wrapper's getRenderCombine rather than
                            // the receiver of this inner block.
                            mainGLRenderCombie = this@processMainGLRenderViewWrapper.getRenderCombine()
                        }
                    }
                }
                if (mainGLRenderCombie == null) {
                    ZMLog.e(TAG, "[createOrGetMainGLRenderCombie] Initialized, but with wrong data")
                    setMainGLRenderViewState(MainGLRenderViewState.ErrorState)
                }
                return mainGLRenderCombie
            }
        }
    }

    /**
     * Always asks the provider for the proper source and overwrites the cached one through
     * loadTemplate, unlike startLoadTemplate, which prefers the cache.
     */
    fun refreshTemplate() {
        val shareInfoProvider = shareInfoRepository.getShareInfoProvider()
        // A null provider is logged here but not returned on, so it also reaches the "proper share
        // source is null" branch below.
        if (shareInfoProvider == null) {
            ZMLog.e(TAG, "[refreshTemplate] shareInfoProvider is null")
        }
        shareInfoProvider?.getProperShareSource()?.let { properShareSource ->
            val instType = properShareSource.first
            val shareSourceId = properShareSource.second
            ZMLog.d(TAG, "[refreshTemplate] instType:$instType, shareSourceId:$shareSourceId")
            loadTemplate(instType, shareSourceId)
        } ?: run {
            ZMLog.e(TAG, "[refreshTemplate] proper share source is null")
        }
    }

    /**
     * A cached source wins. Only when none is cached is the proper source fetched and cached. If
     * neither exists, nothing is requested.
     */
    fun startLoadTemplate() {
        ZMLog.d(TAG, "[startLoadTemplate]")
        var cachedShareSource = localInfoRepository.getShareSource()
        if (cachedShareSource == null) {
            ZMLog.i(TAG, "[startLoadTemplate] no local cached, require proper share source.")
            shareInfoRepository.getShareInfoProvider()?.getProperShareSource()?.let {
                localInfoRepository.setShareSource(it.first, it.second)
                cachedShareSource = it
            }
        }
        cachedShareSource?.let { requestTemplate(it) }
    }

    fun updateBackground() {
        ZMLog.d(TAG, "[updateBackground] is called")
        // With no backsplash path configured, the repository's current background is left
        // untouched.
        FeatureFlags.instance.di.getShareConfig().backsplashPath?.let { backsplashPath ->
            renderInfoRepository.setBackgroundPath(backsplashPath)
        }
    }

    /**
     * Clearing the flag also drops the pending layout; setting it leaves pendingLayout as already
     * assigned by onLayoutUpdated.
     */
    private fun setLayoutDelayed(value: Boolean) {
        if (layoutDelayed == value) return
        if (!value) {
            pendingLayout = null
        }
        layoutDelayed = value
    }

    private fun setMainGLRenderViewState(value: MainGLRenderViewState) {
        if (mainGLRenderViewState == value) return
        ZMLog.i(TAG, "[mainGLRenderViewState] from $mainGLRenderViewState to $value")
        mainGLRenderViewState = value
    }

    /**
     * Meant to be called once the state is Initialized. Otherwise the replay stores the layout
     * again, and the setLayoutDelayed(false) that follows discards it.
     */
    fun checkParseLayoutStructDelay() {
        ZMLog.i(TAG, "[checkParseLayoutStructDataDelay] need:$layoutDelayed")
        if (layoutDelayed) {
            pendingLayout?.let {
                onLayoutUpdated(it.first, it.second)
            }
            setLayoutDelayed(false)
        }
    }

    /**
     * Any new non-null creator resets the state to RenderCreatorReady, even from Initialized or
     * Error, so the combine must be set up again by createOrGetMainGLRenderCombine.
     */
    private fun setRenderCombineCreator(value: RenderCombineCreator?) {
        if (renderCombineCreator == value) return
        if (value == null) {
            setMainGLRenderViewState(MainGLRenderViewState.IdleState)
        } else {
            setMainGLRenderViewState(MainGLRenderViewState.RenderCreatorReadyState)
        }
        ZMLog.i(TAG, "[renderCombineCreator] from $renderCombineCreator to $value")
        renderInfoRepository.setRenderCombineCreator(value)
        renderCombineCreator = value
    }

    /**
     * The creator is registered first, moving the state to RenderCreatorReady. Only then is a
     * combine wrapping its create function handed to the repository with the lifecycle owner.
     */
    fun bindRenderCombineCreator(renderProvider: RenderProvider, interceptorProvider: InterceptorProvider, lifecycleOwner: LifecycleOwner) {
        ZMLog.d(TAG, "[bindRenderCombineCreator]")
        val creator = RenderCombineProvider(renderProvider, interceptorProvider).apply {
            setRenderCombineCreator(this)
        }
        val render = RenderCombine(creator::create)
        renderInfoRepository.setMainGLRenderCombine(render, lifecycleOwner)
    }

    /**
     * A forced single share overrides any template. Otherwise a template that is missing or
     * converts to zero units also falls back to the single-share template.
     */
    private fun requestTemplate(shareSourceInfo: Pair<Int, Long>) {
        ZMLog.d(TAG, "[requestTemplate] shareSourceInfo:$shareSourceInfo")
        if (renderInfoRepository.isForceSingleShare(shareSourceInfo.first, shareSourceInfo.second)) {
            ZMLog.i(TAG, "[requestTemplate] force use single share template")
            loadSingleShareTemplate(shareSourceInfo)
        } else {
            val template = renderInfoRepository.getTemplate(shareSourceInfo.first, shareSourceInfo.second)?.let {
                TemplateConverter.convert(it)
            }
            ZMLog.d(TAG, "[requestTemplate] template:$template")
            if (template != null && template.units.isNotEmpty()) {
                loadNormalPresentModeTemplate(shareSourceInfo, template)
            } else {
                loadSingleShareTemplate(shareSourceInfo)
            }
        }
    }

    /**
     * Compares aspect ratios by cross-multiplying, then scales the content to fill one side of the
     * area. Example: content 1600x900 in area 1000x1000 gives 900000 < 1600000, so the width is
     * kept and height = 1000*900/1600 = 562.5, giving (1000, 562.5). Content 900x1600 fails the
     * test, so width = 1000*900/1600 = 562.5, giving (562.5, 1000). A 0x0 content divides zero by
     * zero and yields NaN, not an exception.
     */
    private fun fitShareSize(contentSize: Pair<Float, Float>, areaSize: Pair<Float, Float>): Pair<Float, Float> {
        val rv = if (areaSize.first * contentSize.second < contentSize.first * areaSize.second) {
            // width base
            val height = areaSize.first * contentSize.second / contentSize.first
            Pair(areaSize.first, height)
        } else {
            // height base
            val width = areaSize.second * contentSize.first / contentSize.second
            Pair(width, areaSize.second)
        }
        return rv
    }

    fun bindPresentModeInfoProvider(provider: PresentModeInfoProvider) {
        ZMLog.d(TAG, "[bindPresentModeInfoProvider]")
        renderInfoRepository.setPresentModeInfoProvider(provider)
    }

    /**
     * Acts only for the single-share states and only when the intent names the current source. A
     * template state has no size, so any fitted size counts as changed. A size state is skipped
     * when the new Pair equals the stored one exactly.
     */
    fun updateSingleShareContentSize(intent: ShareIntents.ContentSizeIntent) {
        ZMLog.d(TAG, "[updateSingleShareContentSize]")
        val currentState = localInfoRepository.getContentState() ?: return
        var currentShareSource: Pair<Int, Long>? = null
        var currentSourceSize: Pair<Float, Float>? = null
        if (currentState is ShareContentState.SingleShareTemplateState) {
            currentShareSource = Pair(currentState.instType, currentState.shareSourceId)
        } else if (currentState is ShareContentState.SingleShareSizeState) {
            currentShareSource = Pair(currentState.instType, currentState.shareSourceId)
            currentSourceSize = currentState.contentSize
        }
        var sameShareSource = false
        // The let block yields Unit, so the run branch returns only when no single-share source
        // was found, e.g. in NormalTemplateState.
        currentShareSource?.let {
            sameShareSource = it.first == intent.instType && it.second == intent.shareSourceId
        } ?: run {
            return
        }
        // Without the render area size there is nothing to fit the content into, so the update is
        // abandoned.
        val renderViewArea = renderInfoRepository.getRenderViewAreaSize()
        if (renderViewArea == null) {
            ZMLog.e(TAG, "[updateSingleShareContentSize] renderViewAreaSize is null")
            return
        }
        val targetSize = fitShareSize(intent.contentSize, renderViewArea)
        if (sameShareSource && currentSourceSize != targetSize) {
            ZMLog.d(TAG, "[updateSingleShareContentSize] need update template")
            val srcState = ShareContentState.SingleShareSizeState(intent.instType, intent.shareSourceId, targetSize)
            // The new size state is saved only if the parser accepts it, so a rejected update is
            // compared against the previous size next time.
            templateParser.updateTemplate(srcState).takeIf { it }?.let {
                localInfoRepository.setContentState(srcState)
            }
        }
    }

    fun updateWallpaper(intent: ShareIntents.WallpaperIntent) {
        ZMLog.d(TAG, "[updateWallpaper] id:${intent.wallpaperId}, path:${intent.wallpaperPath}")
        renderInfoRepository.setWallpaper(intent.wallpaperId, intent.wallpaperPath)
    }

    fun onFragmentHiddenStatusChanged(isHidden: Boolean) {
        ZMLog.d(TAG, "[onFragmentHiddenStatusChanged] isHidden:${isHidden}")
        renderInfoRepository.setFragmentHidden(isHidden)
    }

    /**
     * There are three cases. If the cached source matches the proper one and the intent matches
     * too, the template is reloaded. If the cache matches but the intent differs, nothing happens.
     * If the cache differs or is empty, the proper source is loaded and the intent's ids are
     * ignored.
     */
    fun reloadTemplate(intent: ShareIntents.ReloadIntent) {
        ZMLog.d(TAG,
            "[reloadTemplate] instType:" +
                "${intent.instType}, share source id:${intent.shareSourceId}"
        )
        val shareInfoProvider = shareInfoRepository.getShareInfoProvider()
        if (shareInfoProvider == null) {
            ZMLog.e(TAG, "[reloadTemplate] shareInfoProvider is null")
        }
        val properShareSource = shareInfoProvider?.getProperShareSource() ?: run {
            ZMLog.e(TAG, "[reloadTemplate] proper share source is null")
            return
        }
        val currentShareSource = localInfoRepository.getShareSource()
        // A null cached source makes the first comparison false, so it falls through to loading
        // the proper source; a true result smart-casts the second access to non-null.
        if (currentShareSource?.first == properShareSource.first &&
            currentShareSource.second == properShareSource.second
        ) {
            // check input source
            if (currentShareSource.first == intent.instType && currentShareSource.second == intent.shareSourceId) {
                ZMLog.i(TAG, "[reloadTemplate] refresh share source is same as current share source. reload!")
                loadTemplate(intent.instType, intent.shareSourceId)
            } else {
                ZMLog.i(TAG, "[reloadTemplate] refresh share source is not same as current share source.")
            }
            return
        }
        ZMLog.w(TAG, "[reloadTemplate] current share source is not same. reload!")
        loadTemplate(properShareSource.first, properShareSource.second)
    }

    /**
     * The source is cached before the request, so later calls see it even if the parser rejects
     * the template.
     */
    private fun loadTemplate(instType: Int, shareSourceId: Long) {
        localInfoRepository.setShareSource(instType, shareSourceId)
        requestTemplate(Pair(instType, shareSourceId))
    }

    private fun onPositionChanged(position: ShareEvents.SharePosition) {
        // Positions whose source is None are not forwarded to templateCallback.
        if (position.source != ShareEvents.ShareRegionSource.None) {
            templateCallback?.invoke(ShareRegion(position.x, position.y, position.width, position.height))
        }
    }

    /**
     * The content state is stored only when updateTemplate returns true; otherwise the previous
     * state is kept.
     */
    private fun loadSingleShareTemplate(shareSourceInfo: Pair<Int, Long>) {
        ZMLog.d(TAG, "[loadSingleShareTemplate] shareSourceInfo:$shareSourceInfo")
        val contentState = ShareContentState.SingleShareTemplateState(shareSourceInfo.first, shareSourceInfo.second)
        templateParser.updateTemplate(contentState).takeIf { it }?.let {
            localInfoRepository.setContentState(contentState)
        }
    }

    private fun loadNormalPresentModeTemplate(shareSourceInfo: Pair<Int, Long>, template: LayoutStruct) {
        ZMLog.d(TAG, "[loadNormalPresentModeTemplate] shareSourceInfo:$shareSourceInfo")
        // Unlike the single-share states, this one carries no shareSourceId, so
        // updateSingleShareContentSize ignores it.
        val contentState = ShareContentState.NormalTemplateState(shareSourceInfo.first, template)
        templateParser.updateTemplate(contentState).takeIf { it }?.let {
            localInfoRepository.setContentState(contentState)
        }
    }

    /**
     * Before Initialized the layout is only stored and the delay flag set, with pendingLayout
     * assigned first because setLayoutDelayed(true) leaves it alone. Once initialized, the render
     * units receive the layout and the wrapper is then passed to releaseRenderViewWrapper.
     */
    private fun onLayoutUpdated(confInstType: Int, newLayout: LayoutStruct) {
        ZMLog.d(TAG, "[onLayoutUpdated] confInstType:$confInstType, newLayout:$newLayout, mainGLRenderViewState:$mainGLRenderViewState")
        if (mainGLRenderViewState != MainGLRenderViewState.InitializedState) {
            pendingLayout = Pair(confInstType, newLayout)
            setLayoutDelayed(true)
            return
        }
        renderInfoRepository.processRenderUnitsProxyDelegtate { updateLayout(confInstType, newLayout) }
        renderInfoRepository.processMainGLRenderViewWrapper { releaseRenderViewWrapper(this) }
    }

    private fun releaseRenderViewWrapper(sv: PresentModeRequest) {
        sv.release()
    }
}
