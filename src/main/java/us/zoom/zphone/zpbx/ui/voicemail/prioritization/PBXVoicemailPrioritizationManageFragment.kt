/*
 * Shows the list of voicemail prioritization topics and lets the user add, edit or turn off
 * prioritization. showIfNeeded checks the feature flag and switches the setting on if it is off.
 * It then opens a dialog version on tablets, or this fragment in a SimpleActivity elsewhere.
 * onViewCreated wires the buttons and the list adapter, then observes the view model's topics.
 * Each emission goes through renderTopics, which sets visibility, the title count and the adapter
 * data. Every close path goes through closeFragment, which picks how to leave based on device type
 * and host.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.PBXVoicemailTopicListAdapter
import us.zoom.proguard.PBXVoicemailTopicViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi

/**
 * Acts as the click listener for its own buttons; the view fields stay null until onViewCreated
 * assigns them, so every use checks for null.
 */
open class PBXVoicemailPrioritizationManageFragment : ZMDialogFragment(), View.OnClickListener {
    private var doneButton: Button? = null
    private var titleView: TextView? = null
    private var topicList: RecyclerView? = null
    private var addTopicButton: Button? = null
    private var turnOffButton: Button? = null
    private var topicAdapter: PBXVoicemailTopicListAdapter? = null
    /**
     * Scoped to this fragment; its topics LiveData is the only source of the lists passed to
     * renderTopics.
     */
    private val viewModel: PBXVoicemailTopicViewModel by viewModels()

    /**
     * Read once when the fragment is constructed and used as the topic limit. For example, with a
     * limit of 5 and 5 topics, the add button is hidden and the title receives "5" and "5".
     */
    private var maxTopics: Int = SipApi.getVoicemailIntentMax()

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageFragment"

        // Launches this fragment in a SimpleActivity with an empty Bundle; showIfNeeded uses it on
        // non-tablet devices.
        @JvmStatic
        fun show(parentFragment: Fragment?) {
            SimpleActivity.show(
                parentFragment,
                PBXVoicemailPrioritizationManageFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }

        // Variant that launches from an activity and passes no arguments.
        @JvmStatic
        fun show(hostActivity: ZMActivity) {
            SimpleActivity.show(
                hostActivity,
                PBXVoicemailPrioritizationManageFragment::class.java.name,
                null,
                0
            )
        }

        // Returns silently for a null parent or when the feature flag is off. Otherwise it
        // switches prioritization on before showing, so the screen always opens with the setting
        // enabled and the turn-off button as the way back.
        @JvmStatic
        fun showIfNeeded(parentFragment: Fragment?) {
            if (parentFragment == null) {
                return
            }
            if (!FeatureFlags2.isVoicemailPrioritizationEnabled()) {
                return
            }
            if (!FeatureFlags2.isVoicemailPrioritizationOn()) {
                SipApi.updateVoicemailPrioritization(true)
            }
            if (ZmDeviceUtils.isTabletNew()) {
                // On tablets the dialog version is shown through the parent's parent fragment
                // manager.
                PBXVoicemailPrioritizationManageDialogFragment.showIfNeeded(parentFragment.getParentFragmentManager())
            } else {
                show(parentFragment)
            }
        }

        // Called by the observer for every topics emission, so it must fully reset visibility from
        // the list alone. An empty list hides the list and shows the add button. A full list shows
        // the list and hides the add button.
        private fun renderTopics(
            fragment: PBXVoicemailPrioritizationManageFragment,
            root: View,
            topics: List<PhoneProtos.CmmSIPCallVoicemailIntentProto>
        ) {
            if (topics.isEmpty()) {
                val topicList = fragment.topicList
                if (topicList != null) {
                    topicList.visibility = View.GONE
                }
                val addTopicButton = fragment.addTopicButton
                if (addTopicButton != null) {
                    addTopicButton.visibility = View.VISIBLE
                }
            } else {
                // The add button is hidden once the topic limit is reached.
                if (topics.size == fragment.maxTopics) {
                    val topicList2 = fragment.topicList
                    if (topicList2 != null) {
                        topicList2.visibility = View.VISIBLE
                    }
                    val addTopicButton2 = fragment.addTopicButton
                    if (addTopicButton2 != null) {
                        addTopicButton2.visibility = View.GONE
                    }
                } else {
                    val topicList3 = fragment.topicList
                    if (topicList3 != null) {
                        topicList3.visibility = View.VISIBLE
                    }
                    val addTopicButton3 = fragment.addTopicButton
                    if (addTopicButton3 != null) {
                        addTopicButton3.visibility = View.VISIBLE
                    }
                }
            }
            // Formats the current count and the limit, both as strings, into the title resource.
            val textView = fragment.titleView
            if (textView != null) {
                textView.text = root.context.getString(
                    R.string.zm_pbx_voicemail_prioritization_manage_title_612094,
                    topics.size.toString(),
                    fragment.maxTopics.toString()
                )
            }
            val topicAdapter = fragment.topicAdapter
            if (topicAdapter != null) {
                topicAdapter.setData(topics)
            }
        }
    }

    /**
     * On a tablet inside a container dialog, this pops the container's back stack when it has
     * entries, returning to the previous page. Otherwise it dismisses the whole container. A
     * tablet without a container dismisses this dialog, and other devices finish the fragment.
     */
    private fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Needs a ZMActivity host and does nothing otherwise. Tablets get a dialog through the
     * activity's fragment manager, and other devices get a SimpleActivity launched from this
     * fragment.
     */
    private fun openAddTopic() {
        val hostActivity = activity
        if (hostActivity == null || hostActivity !is ZMActivity) {
            return
        }
        if (ZmDeviceUtils.isTabletNew(hostActivity)) {
            PBXVoicemailPrioritizationAddDialogFragment.show(hostActivity.supportFragmentManager)
        } else {
            PBXVoicemailPrioritizationAddFragment.showInSimpleActivity(this)
        }
    }

    /**
     * Switches the setting off first, then leaves by the same path as Done.
     */
    private fun turnOffAndClose() {
        SipApi.updateVoicemailPrioritization(false)
        closeFragment()
    }

    /**
     * Dispatches by view id to done, add or turn off; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == null || id != R.id.btnDone) {
            if (id == null || id != R.id.btnAddTopic) {
                if (id != null && id == R.id.btnTurnOff) {
                    turnOffAndClose()
                    return
                }
                return
            }
            openAddTopic()
            return
        }
        closeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_manage, container, false)
    }

    /**
     * The observer is registered last, after the fields that renderTopics reads have been
     * assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        if (topBar != null) {
            // On tablets the top bar's navigation action is changed; both cancel and back close
            // through closeFragment.
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                topBar.setNavigationAction(2)
            }
            topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onCancel() {
                    closeFragment()
                }

                override fun onBack() {
                    closeFragment()
                }
            })
        }

        val done = view.findViewById<Button>(R.id.btnDone)
        done?.setOnClickListener(this)
        doneButton = done

        titleView = view.findViewById(R.id.txtTopicTitle)
        topicList = view.findViewById(R.id.listTopics)

        val addTopic = view.findViewById<Button>(R.id.btnAddTopic)
        addTopic?.setOnClickListener(this)
        addTopicButton = addTopic

        val turnOff = view.findViewById<Button>(R.id.btnTurnOff)
        turnOff?.setOnClickListener(this)
        turnOffButton = turnOff

        val adapter = PBXVoicemailTopicListAdapter(view.context)
        adapter.setOnRecyclerViewListener(object : ListDataAdapter.OnItemClickListener {
            // Opens the edit screen for the tapped topic. A missing item or a non-ZMActivity host
            // ignores the tap, as does a null fragment manager on tablets.
            override fun onItemClick(view: View?, position: Int) {
                val topic = adapter.getItem(position) as PhoneProtos.CmmSIPCallVoicemailIntentProto?
                if (topic == null) {
                    return
                }

                val hostActivity = activity
                if (hostActivity == null || hostActivity !is ZMActivity) {
                    return
                }

                if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                    PBXVoicemailPrioritizationEditFragment.showInManager(getFragmentManagerByType(1) ?: return, topic)
                } else {
                    PBXVoicemailPrioritizationEditFragment.showInActivity(hostActivity, topic)
                }
            }

            // Long presses are not consumed.
            override fun onItemLongClick(view: View?, position: Int): Boolean {
                return false
            }
        })
        topicAdapter = adapter

        topicList?.adapter = adapter
        topicList?.layoutManager = LinearLayoutManager(activity)
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume with
        // a new observer when it is recreated.
        viewModel.getTopics().observe(viewLifecycleOwner) { topics ->
            renderTopics(this, view, topics)
        }
    }
}
