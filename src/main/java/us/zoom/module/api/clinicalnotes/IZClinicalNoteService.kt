package us.zoom.module.api.clinicalnotes

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.bridge.template.IZmService

/** The clinical-notes module: its page and the pushes about note files. */
interface IZClinicalNoteService : IZmService {
    fun getClinicalNotesFragment(): Fragment
    fun getUiRouteBundle(url: String?, inTab: Boolean): Bundle
    fun onPushNotifyClinicalNoteEvent(note_name: String, file_status: Int)
}
