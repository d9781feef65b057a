/*
 * Shows a header with the signed-in user's name and phone extension. The view binding is attached
 * once inflation finishes, and then refreshTitle fills both labels and builds one accessibility
 * description from them. Callers can call refreshTitle again later to pick up changed values.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import android.content.Context
import android.util.AttributeSet
import us.zoom.module.api.IMainService
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.ServiceLocator2
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPbxCapNewUxTabTitleViewBinding
import us.zoom.zphone.server.SipApi

class PhoneCAPNewUXTabTitleView  @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0,
                                                           defStyleRes: Int = 0)
  : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {
  /**
   * Stays null until onFinishInflate, so calling refreshTitle before then does nothing.
   */
  private var binding: ZmPbxCapNewUxTabTitleViewBinding? = null

  fun refreshTitle() {
    binding?.apply {
      // A missing service or name leaves the label empty rather than failing.
      capTitleName.text =
        ServiceLocator2.getInstance().getService(IMainService::class.java)?.getMyName() ?: ""
      capTitleExt.text = context.getString(AppResources.string.zm_sip_ext_prefix_262203,
                                           SipApi.getCloudPbx()?.getExtension() ?: "")
      // Joins the name and extension text already set above with a fixed title string, so a screen
      // reader hears the whole layout as one label.
      capTitleLayout.contentDescription = "${capTitleName.text}, ${capTitleExt.text}, ${context.getString(AppResources.string.zm_title_ax_901303)}"
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = ZmPbxCapNewUxTabTitleViewBinding.bind(this)
    refreshTitle()
  }
}
