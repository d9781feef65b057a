package us.zoom.proguard

/**
 * The configuration the meeting SDK runs with: its conference context and the JNI facades it uses, grouped in modules;
 * getScope() is the run it belongs to (its facades and callback services).
 */
class SdkConfig(val nativeBridge: NativeBridge, private val scope: ComponentHolder) {
    val confContext: SdkConfContext = SdkConfContext(nativeBridge)

    private val confModule: ConfModule = ConfModule(nativeBridge, confContext)
    private val userModule: UserModule = UserModule(nativeBridge)
    private val boModule: BOModule = BOModule(nativeBridge)
    private val captionModule: CaptionModule = CaptionModule(nativeBridge)
    private val galleryModule: GalleryModule = GalleryModule(nativeBridge)
    private val videoModule: VideoModule = VideoModule(nativeBridge)
    private val aicModule: AicModule = AicModule(nativeBridge)
    private val aicPlusModule: AicPlusModule = AicPlusModule(nativeBridge)
    private val shareModule: ShareModule = ShareModule(nativeBridge)
    private val featureApi: FeatureApi = FeatureApi(nativeBridge)
    private val confComponent: ConfComponent = ConfComponent(nativeBridge)
    private val uiComponent: UiComponent = UiComponent(nativeBridge)

    fun getScope(): ComponentHolder = scope

    fun getConfModule(): ConfModule = confModule

    fun getPermissionHelper(): PermissionHelper = PermissionHelper

    /** What the user of this device may do in a conference instance. */
    object PermissionHelper {
        fun getChecker(): PermissionHelper = this

        /** Host or co-host of the instance. */
        fun canControl(confInstInfo: ConfInstInfo): Boolean =
            ConfContext2.getInstance().getConfInst(confInstInfo.confInstType).getMyself()?.isHostCoHost() == true
    }

    fun getUserModule(): UserModule = userModule

    fun getBOModule(): BOModule = boModule

    fun getCaptionModule(): CaptionModule = captionModule

    fun getGalleryModule(): GalleryModule = galleryModule

    fun getVideoModule(): VideoModule = videoModule

    fun getAicModule(): AicModule = aicModule

    fun getAicPlusModule(): AicPlusModule = aicPlusModule

    fun getShareModule(): ShareModule = shareModule

    fun getFeatureApi(): FeatureApi = featureApi

    fun getConfComponent(): ConfComponent = confComponent

    fun getUiComponent(): UiComponent = uiComponent
}
