package us.zoom.proguard

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.belrozo.videobox.qrlogin.ZmQrLoginFragment
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.contacts.SendContactRequestFragment
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * A scanned QR code ("ARG_RESULT_URL" of the scan screen's result): a sign-in code shown by
 * another device opens the QR sign-in confirmation; a contact's code opens the contact request card; any other link
 * goes to the app's link handling.
 */
object QrCodeResultHandler {
    private const val TAG = "QrCodeResultHandler"
    const val EXTRA_RESULT_URL = "ARG_RESULT_URL"

    @JvmStatic
    fun getInstance(): QrCodeResultHandler = this

    /** A QR sign-in code: a link of our web service whose path names the QR sign-in. */
    @JvmStatic
    fun isQrLoginUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val path = uri.path ?: return false
        return (uri.scheme == "https" || uri.scheme == "http") && path.contains("qrlogin", ignoreCase = true)
    }

    fun handle(fragment: Fragment, data: Intent) {
        val url = data.getStringExtra(EXTRA_RESULT_URL)
        if (url.isNullOrEmpty()) {
            Logger2.warn(TAG, "no url in the scan result")
            return
        }
        val activity = fragment.activity
        if (isQrLoginUrl(url) && activity is ZMActivity) {
            ZmQrLoginFragment.show(activity, url)
            return
        }
        // A contact's QR code opens the contact's card, where a contact request is sent.
        val deepLinks = ZoomMessengerHolder.getInstance().zoomMessenger?.deepLinkManager
        if (activity is ZMActivity && deepLinks != null && deepLinks.isContactLink(url)) {
            SendContactRequestFragment.openForContactLinkWithIntent(activity, url, data)
            return
        }
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        view.setPackage(fragment.requireContext().packageName)
        ActivityLauncher.startActivity(fragment.context, view)
    }
}
