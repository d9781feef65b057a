/*
 * Busy-call forward-to-number screen that prefills the inherited number, description and country
 * fields from the CallHandlingViewModel's forwardContact once its view is created. The companion
 * offers three entry points: a new container dialog that returns a fragment result, a push into an
 * existing container, or a SimpleActivity with an activity request code. Each of them stores the
 * request code under "request_code".
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.CallHandlingViewModel
import us.zoom.proguard.FragmentResultHelper
import us.zoom.uicommon.fragment.ZmContainerDialogFragment

class PhoneSettingBusyCallForwardFragment : PhoneSettingCallForwardToNumberFragment() {
    companion object {

        @JvmStatic
        fun showInContainer(manager: FragmentManager?, resultTargetId: String, requestCode: Int) {
            val bundle = Bundle()
            FragmentResultHelper.putResultTarget(bundle, resultTargetId, requestCode)
            bundle.putInt("request_code", requestCode)

            ZmContainerDialogFragment.show(manager, PhoneSettingBusyCallForwardFragment::class.java.name, bundle)
        }

        @JvmStatic
        fun showForResult(fragment: Fragment?, resultTargetId: String, requestCode: Int) {
            // When the caller is already a container dialog, the screen is pushed onto it;
            // otherwise a new container is opened with the caller's child fragment manager, which
            // is null when the fragment is null.
            if (fragment is ZmContainerDialogFragment) {
                val c = PhoneSettingBusyCallForwardFragment()
                val args = Bundle()
                FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
                args.putInt("request_code", requestCode)
                c.arguments = args
                fragment.showFragment(c)
            } else {
                showInContainer(fragment?.childFragmentManager, resultTargetId, requestCode)
            }
        }

        @JvmStatic
        fun showInActivity(fragment: Fragment?, requestCode: Int) {
            val args = Bundle()
            args.putInt("request_code", requestCode)
            SimpleActivity.show(fragment, PhoneSettingBusyCallForwardFragment::class.java.name, args, requestCode, 2)
        }
    }

    /**
     * Does nothing when no forward contact is set; otherwise it copies the number, description and
     * ISO country code into the inherited fields.
     */
    private fun refreshForwardInfo() {
        viewModel.forwardContact.value?.let {
            editNumber.setText(it.number)
            editDesc?.text = it.description
            applyIsoCountryCode(it.isoCountryCode)
        }
    }

    /**
     * Same owner and class as in the base fragment, so both screens read one
     * CallHandlingViewModel.
     */
    val viewModel: CallHandlingViewModel =
        ViewModelProvider(AppContextHolder.getViewModelStoreOwner()).get(CallHandlingViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the parent's onViewCreated, so the parent's view setup is done before the
        // prefill.
        refreshForwardInfo()
    }
}
