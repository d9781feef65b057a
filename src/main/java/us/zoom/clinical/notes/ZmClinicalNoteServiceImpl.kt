/*
 * Serves as the routed service entry for the clinical notes module. It supplies the patient list
 * fragment and a route bundle, both built from the same fixed PROCESS and module_type values. It
 * also relays clinical note push events to one listener. registerZPNSListener stores that listener
 * and registers this object for push messages with the main service, and unregisterZPNSListener
 * undoes both steps. In between, each push event is logged and forwarded. onMessageReceived does
 * nothing.
 */
package us.zoom.clinical.notes

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.annotation.ZmRoute
import us.zoom.clinical.notes.pt.CNotePtListFragment
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.IMainService
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.proguard.ChatAppModule
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ZmModule
import us.zoom.proguard.ZpnsReceiver

@ZmRoute(path = "/clinicalnotes/ZClinicalNoteService", group = "clinicalnote", name = "IZClinicalNoteService")
class ZmClinicalNoteServiceImpl: IZClinicalNoteService, ZpnsReceiver {

    companion object {
        private const val TAG: String = "ZmClinicalNoteServiceIm"
    }

    interface PtZpnsListener : EventListener2 {
        fun onPushNotifyClinicalNoteEvent(note_name: String, file_status: Int)
    }

    private var mPTZPNSListener: PtZpnsListener? = null

    /**
     * The requested mainboard type is not consulted; a ChatAppModule for zChatApp is returned on
     * every call.
     */
    override fun createModule(mainboardType: ZmMainboardType): ZmModule {
        return ChatAppModule(ZmMainboardType.zChatApp)
    }

    /**
     * The arguments match getUiRouteBundle except that is_launch_from_main_tab is true here.
     */
    override fun getClinicalNotesFragment(): Fragment {
        val params = Bundle()
        params.putString("PROCESS", "PT")
        params.putBoolean("is_launch_from_main_tab", true)
        params.putInt("module_type", 45)
        return CNotePtListFragment().also { it.arguments = params }
    }

    override fun getModuleName(): String {
        return "MODULES_CLINICAL_NOTES"
    }

    override fun getUiRouteBundle(url: String?, inTab: Boolean): Bundle {
        val params = Bundle()
        params.putString("PROCESS", "PT")
        params.putBoolean("is_launch_from_main_tab", false)
        params.putInt("module_type", 45)
        return params
    }


    override fun <T : Any?> onMessageReceived(msg: MessageEvent<T>) {

    }


    override fun onPushNotifyClinicalNoteEvent(note_name: String, file_status: Int) {
        Logger2.e(TAG, "onPushNotifyClinicalNoteEvent note_name=$note_name file_status=$file_status")

        // When no listener is registered, the event is only logged.
        mPTZPNSListener?.onPushNotifyClinicalNoteEvent(note_name, file_status)
    }

    fun registerZPNSListener(listener: PtZpnsListener) {
        Logger2.e(TAG, "registerZPNSListener")
        // Only one listener is held, so a later registration replaces the earlier one.
        mPTZPNSListener = listener
        // If IMainService is not found, the listener is still stored but push registration is
        // skipped.
        ServiceLocator2.getInstance().getService(IMainService::class.java)?.registerZpns(this)
    }

    fun unregisterZPNSListener() {
        Logger2.e(TAG, "unregisterZPNSListener")
        // The listener is cleared before push unregistration, so any event arriving in between is
        // dropped.
        mPTZPNSListener = null
        ServiceLocator2.getInstance().getService(IMainService::class.java)?.unregisterZpns(this)
    }

}
