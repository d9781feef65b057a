/*
 * Hosts the clinical notes patient list as a lazily loaded fragment. It hands lifecycle, view
 * creation, activity results and data loading to a ClinicalNotesPtLogic built on first use. The
 * progress bar shows only when arguments exist and do not mark a launch from the main tab, so null
 * arguments hide it. The nested service maps the exportable clinical notes page path onto this
 * fragment's route.
 */
package us.zoom.clinical.notes.pt

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.BackPressHandler2
import us.zoom.proguard.FileViewerReopenListener
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unite.logic.UniteBaseUi
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.AppResources

@ZmRoute(path = "/clinicalnotes/fragment/clinicalNotesMain")
class CNotePtListFragment: ZMILazyLoadFragment(), FileViewerReopenListener, BackPressHandler2, HybridNavigationHost {
    private val TAG = "ZmClinicalNotesFragment"

    /**
     * The logic is created on first access, so arguments are read then rather than at
     * construction, and onCreate reaches it before any view exists.
     */
    private val ptLogic by lazy {
        ClinicalNotesPtLogic(
            fragment = this,
            ui = ClinicalNotesPtUi(
                hostFragment = this,
                uiInitParams = UniteBaseUi.Builder<Fragment>(this)
                    .setViewContent(
                        UniteBaseUi.Builder.ViewContent()
                            .setTitleId(AppResources.string.zm_clinical_notes_tab_title_771655)
                    )
                    .setViewVisible(
                        UniteBaseUi.Builder.ViewVisible()
                            .setProgressBarShow(arguments.let { args -> args != null && !ClinicalNotesPtLogic.isLaunchFromMainTab(args) })
                            .setTitleShow(false)
                    )
            )
        )
    }

    override fun lazyLoadData() {
        Logger2.e(TAG, "lazyLoadData")
        // Data loading waits for the lazy-load callback and is not started in onCreate.
        ptLogic.executeBusinessForNavigate()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ptLogic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ptLogic.onCreate(savedInstanceState)
        // The handler is set up after ptLogic.onCreate, and getHybridNavigationHandler returns
        // this same handler.
        ptLogic.getNavigationUniteHandler().useDefaultCallback("CLINICAL_NOTES")
        ptLogic.getNavigationUniteHandler().setShowAic(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole view comes from the logic.
        return ptLogic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getHybridNavigationHandler(): NavigationBarProvider {
        return ptLogic.getNavigationUniteHandler()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPageResume() {
        super.onPageResume()
        ptLogic.onPageResume()
    }

    override fun onPagePause() {
        super.onPagePause()
        ptLogic.onPagePause()
    }

    override fun onDestroyView() {
        // Logic teardown runs before the superclass call, the reverse of onCreate, where super
        // runs first.
        ptLogic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        ptLogic.onDestroy()
        super.onDestroy()
    }

    override fun onbackpressed(): Boolean {
        // Returning false leaves back presses unconsumed here.
        return false
    }

    @ZmRoute(path = "/clinicalnotes/service/pathReplaceForClinicalNotesMain")
    class ZmClinicalNotesService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            // Storing under the uiVal key replaces any interceptor already registered for it.
            pathReplaceInterceptorMap[ExportablePageEnum.CLINICAL_NOTES.uiVal] = object : PathReplaceInterceptor() {
                // Only the exact CLINICAL_NOTES uiVal string matches.
                override fun watch(path: String): Boolean {
                    return ExportablePageEnum.CLINICAL_NOTES.uiVal == path
                }

                override fun replace(path: String): String {
                    // Every watched path becomes this fragment's own ZmRoute path.
                    return "/clinicalnotes/fragment/clinicalNotesMain"
                }
            }
        }
    }
}
