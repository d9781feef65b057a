/*
 * Hosts a test screen inside SimpleActivity: the companion show() finds the front activity, or
 * takes one given, and opens this fragment there with no arguments. The fragment inflates its view
 * binding, makes the top bar's back action close it through UniteBaseUi.FragmentCloser, and on
 * first creation adds a UnifyWebViewTestFragment into the container view. The binding is held only
 * between onCreateView and onDestroyView.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.Logger2
import us.zoom.proguard.startSafeTransaction
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.unite.test.UnifyWebViewTestFragment
import us.zoom.videomeetings.databinding.ZmFragmentSettingUnifywebviewTestBinding

@StabilityInferred(parameters = 0)
class SettingUnifyWebViewTestFragment : ZMFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is destroyed.
     */
    private var _binding: ZmFragmentSettingUnifywebviewTestBinding? = null
    /**
     * Non-null accessor; using it before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        private const val TAG = "SettingUnifyWebViewTest"

        @JvmStatic
        fun show() {
            val activity = ZMActivity.getFrontActivity()
            // With no front activity nothing is shown and only an error is logged.
            if (activity != null) {
                show(activity)
            } else {
                Logger2.e(TAG, "show but can't get front activity")
            }
        }

        @JvmStatic
        fun show(activity: ZMActivity) {
            SimpleActivity.show(
                activity,
                SettingUnifyWebViewTestFragment::class.java.name,
                null,
                0,
                false
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ZmFragmentSettingUnifywebviewTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.unifywebviewTestTopBar.setNavigationAction(1)
        binding.unifywebviewTestTopBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                // Back closes the screen through the same path as dismiss().
                dismiss()
            }
        })

        // Only on first creation: after recreation the fragment manager restores the child, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            startSafeTransaction {
                add(binding.container.id, UnifyWebViewTestFragment())
            }
        }
    }

    private fun dismiss() {
        // Closing goes through FragmentCloser rather than finishing the activity directly.
        UniteBaseUi.FragmentCloser<SettingUnifyWebViewTestFragment>(true).close(this)
    }
}
