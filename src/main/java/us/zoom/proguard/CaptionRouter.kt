/*
 * Hands out the caption pages' controllers and opens the caption language selectors. Each factory
 * call builds a new controller over the application context, the caption API attached at that
 * moment and the single dispatcher held by CaptionHub.instance. Controllers made at different
 * times therefore share one event stream but may hold different APIs. Each selector call registers
 * the language route's page builder on the popup store and then navigates to that route; the
 * builder makes a fresh set-language controller whenever the page is built.
 */
package us.zoom.proguard

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.captions.controller.LanguageSelectionMode
import us.zoom.component.features.captions.controller.ZmFullTranscriptionController
import us.zoom.component.features.captions.controller.ZmHostSettingController
import us.zoom.component.features.captions.controller.ZmSetCaptionLanguageController
import us.zoom.component.features.captions.page.ZmSetCaptionLanguagePage
import us.zoom.libtools.ZmBaseApplication

/**
 * Where the caption pages go: the controllers of the pages the caption page shows (each over the
 * caption feature's dispatcher and the attached caption API), and the language selectors it opens
 * in the meeting's popup.
 */
object CaptionRouter {
    /**
     * There is one factory for the process, and getControllerFactory returns this same object
     * every time.
     */
    private val controllerFactory = ControllerFactory()

    fun getControllerFactory(): ControllerFactory = controllerFactory

    /**
     * host and page are not read; the three selector entries differ only in the mode they pass.
     */
    fun showSpeakingLanguageSelector(host: PageHost, page: ZmAbsComposePage) {
        showLanguageSelector(LanguageSelectionMode.SPEAKING)
    }

    fun showTranslationLanguageSelector(host: PageHost, page: ZmAbsComposePage) {
        showLanguageSelector(LanguageSelectionMode.TRANSLATION)
    }

    fun showCaptionLanguageSelector(host: PageHost, page: ZmAbsComposePage) {
        showLanguageSelector(LanguageSelectionMode.Caption)
    }

    /** The popup's language route shows the caption language page for [mode]. */
    private fun showLanguageSelector(mode: LanguageSelectionMode) {
        val popup = AppContextProvider.popupStore
        // The builder captures mode, so the page built for the route uses this call's mode. It is
        // registered before navigateTo so the route has this builder when the popup opens it.
        popup.registerPage(FeatureRoutes.POPUP_LANGUAGE_SELECT) { popupHost, popupPage ->
            ZmSetCaptionLanguagePage(controllerFactory.createSetCaptionLanguageController(), popupHost, popupPage, mode)
        }
        popup.navigateTo(FeatureRoutes.POPUP_LANGUAGE_SELECT)
    }

    class ControllerFactory {
        /**
         * The !! makes creating any controller throw NullPointerException if the application
         * context is not set yet.
         */
        private fun appContext(): Context = ZmBaseApplication.getAppContext()!!

        fun createSetCaptionLanguageController(): ZmSetCaptionLanguageController =
            ZmSetCaptionLanguageController(appContext(), CaptionApiProvider.getCaptionApi(), CaptionHub.instance.dispatcher)

        fun createFullTranscriptionController(): ZmFullTranscriptionController =
            ZmFullTranscriptionController(appContext(), CaptionApiProvider.getCaptionApi(), CaptionHub.instance.dispatcher)

        fun createHostSettingController(): ZmHostSettingController =
            ZmHostSettingController(appContext(), CaptionApiProvider.getCaptionApi(), CaptionHub.instance.dispatcher)
    }
}
