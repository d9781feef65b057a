/*
 * Lets the user pick a call-out label type (none, mobile, home, office or other) and, for "other",
 * shows a row that opens a custom-label editor. The Launcher companion opens the screen in one of
 * three hosts, always passing the type and label as arguments. onViewCreated reads those
 * arguments, registers on the event bus, attaches the view model observers and seeds the
 * selection. Radio clicks go to viewModel.setLabelType, and the observed type and text events come
 * back through handleLabelType and handleLabelText. On destroy the fragment unregisters and posts
 * a LabelChangedEvent with the final label and type.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import org.greenrobot.eventbus.Subscribe
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.CallOutLabelViewModel
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.LabelChangedEvent
import us.zoom.proguard.LabelChangedEvent2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R

/**
 * The fragment itself is passed to setOnClickListener for every row, so all clicks arrive in the
 * onClick override below.
 */
class PhoneSettingCallOutSelectLabelFragment : PhoneSettingCallOutBaseFragment() {

    /**
     * Type codes follow handleLabelType: 0 none, 1 mobile, 2 home, 3 office, 4 other.
     */
    private var labelType = 0
    private var labelCategory: ZMSettingsCategory? = null
    private var noneRadio: RadioButton? = null
    private var mobileRadio: RadioButton? = null
    private var homeRadio: RadioButton? = null
    private var officeRadio: RadioButton? = null
    private var otherRadio: RadioButton? = null
    private var noSetTipOption: View? = null
    private var labelStateText: TextView? = null
    private var callOutTypeGroup: RadioGroup? = null
    /**
     * Set from the arguments, replaced by each LabelChangedEvent2, and posted back in onDestroy.
     */
    private var label = ""
    /**
     * Scoped to this fragment by viewModels() and created lazily on first access. It is also added
     * as a lifecycle observer in onViewCreated.
     */
    private val viewModel: CallOutLabelViewModel by viewModels()

    companion object Launcher {

        private const val TAG = "PhoneSettingCallOutSelectLabelFragment"

        const val RESULT_LABEL_TYPE_KEY = "result_call_out_label_type"

        const val RESULT_LABEL_KEY = "result_call_out_label"

        // If the caller is already a container dialog, the new instance is pushed into it.
        // Otherwise a new container is opened on the caller's child fragment manager, and a null
        // fragment passes a null manager on.
        @JvmStatic
        fun show(fragment: Fragment?, type: Int, label: String) {
            if (fragment is ZmContainerDialogFragment) {
                fragment.showFragment(PhoneSettingCallOutSelectLabelFragment().apply {
                    arguments = Bundle().apply {
                        putInt(RESULT_LABEL_TYPE_KEY, type)
                        putString(RESULT_LABEL_KEY, label)
                    }
                })
            } else {
                show(fragment?.childFragmentManager, type, label)
            }
        }

        // The container is given only the class name and bundle, so it builds the fragment from
        // them.
        @JvmStatic
        fun show(fragmentManager: FragmentManager?, type: Int, label: String) {
            ZmContainerDialogFragment.show(
                fragmentManager, PhoneSettingCallOutSelectLabelFragment::class.java.name, Bundle().apply {
                    putInt(RESULT_LABEL_TYPE_KEY, type)
                    putString(RESULT_LABEL_KEY, label)
                }
            )
        }

        // Hosts the fragment by class name in SimpleActivity, with the same argument keys as the
        // dialog paths.
        @JvmStatic
        fun showInActivity(fragment: Fragment?, type: Int, label: String) {
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutSelectLabelFragment::class.java.name,
                Bundle().apply {
                    putInt(RESULT_LABEL_TYPE_KEY, type)
                    putString(RESULT_LABEL_KEY, label)
                },
                0,
                2
            )
        }

        // Maps the event content to a radio id. For example, 3 checks the office radio. Null or
        // any unlisted value checks "none", but labelType keeps the raw value: 7 is stored as 7,
        // and updateCategoryVisibility then leaves visibility unchanged.
        @JvmStatic
        fun handleLabelType(fragment: PhoneSettingCallOutSelectLabelFragment, obj: ConsumableEvent<*>) {
            val type = obj.getContent() as Int?
            val radioId: Int = when (type) {
                1 -> {
                    R.id.radioCallOutMobile
                }
                2 -> {
                    R.id.radioCallOutHome
                }
                3 -> {
                    R.id.radioCallOutOffice
                }
                4 -> {
                    R.id.radioCallOutOther
                }
                else -> {
                    R.id.radioCallOutNone
                }
            }
            // Checking the group in code keeps the UI in step when the type comes from the view
            // model or a bus event rather than a tap.
            fragment.callOutTypeGroup?.check(radioId)
            fragment.labelType = type ?: 0
            fragment.updateCategoryVisibility(type)
        }

        // Null or empty content leaves the current state text as it is.
        @JvmStatic
        fun handleLabelText(fragment: PhoneSettingCallOutSelectLabelFragment, obj: ConsumableEvent<*>) {
            val str = obj.getContent() as String?
            if (!StringUtils.isEmpty(str)) {
                fragment.labelStateText?.text = str
            }
        }
    }

    /**
     * Visibility is applied directly here as well as being sent to the view model, so the category
     * row matches the argument type as soon as the view exists.
     */
    private fun initSelection() {
        viewModel.setLabelType(labelType)
        updateCategoryVisibility(labelType)
    }

    // Only the "other" type (4) shows the custom label target.
    private fun updateCategoryVisibility(type: Int?) {
        // Any type outside 0 to 4, including null, falls through without changing visibility.
        when (type) {
            0, 1, 2, 3 -> {
                labelCategory?.visibility = View.GONE
            }
            4 -> {
                labelCategory?.visibility = View.VISIBLE
                // Each time type 4 is applied, the stored label is pushed to the view model so the
                // label text reflects label.
                viewModel.setLabelText(label)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_select_label, container, false)
    }

    /**
     * Unregistering before posting stops this fragment from handling further bus events. It
     * subscribes only to LabelChangedEvent2, not the LabelChangedEvent it posts.
     */
    override fun onDestroy() {
        super.onDestroy()
        ZmEventBus.getDefault().unregister(this)
        ZmEventBus.getDefault().post(
            LabelChangedEvent(
                label,
                labelType
            )
        )
    }

    /**
     * Views must be bound before the observers and initSelection run, because both write to them.
     * The arguments must be read before initSelection, which uses labelType and label.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callOutTypeGroup =
            view.findViewById(R.id.radioGroupCallOutType)
        noneRadio =
            view.findViewById(R.id.radioCallOutNone)
        mobileRadio =
            view.findViewById(R.id.radioCallOutMobile)
        homeRadio =
            view.findViewById(R.id.radioCallOutHome)
        officeRadio =
            view.findViewById(R.id.radioCallOutOffice)
        otherRadio =
            view.findViewById(R.id.radioCallOutOther)
        labelCategory =
            view.findViewById(R.id.catCallOutLabelTarget)
        noSetTipOption =
            view.findViewById<View>(R.id.optionCallOutLabelTargetNoSetTip)
        labelStateText =
            view.findViewById(R.id.txtLabelState)
        // getInt yields 0 for a missing key, so no argument means "none".
        labelType =
            arguments?.getInt(RESULT_LABEL_TYPE_KEY) ?: 0
        label = arguments?.getString(RESULT_LABEL_KEY).toString()
        // Needed for onLabelEvent to be called. It is paired with the unregister in onDestroy.
        ZmEventBus.getDefault().register(this)
        observeViewModel()
        bindClickListeners()
        lifecycle.addObserver(viewModel)
        initSelection()
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed and no
     * handler touches released views.
     */
    private fun observeViewModel() {
        viewModel.getLabelTextEvent().observe(viewLifecycleOwner) {
            handleLabelText(this, it)
        }
        viewModel.getLabelTypeEvent().observe(viewLifecycleOwner) {
            handleLabelType(this, it)
        }
    }

    private fun bindClickListeners() {
        noneRadio?.setOnClickListener(this)
        mobileRadio?.setOnClickListener(this)
        homeRadio?.setOnClickListener(this)
        officeRadio?.setOnClickListener(this)
        otherRadio?.setOnClickListener(this)
        noSetTipOption?.setOnClickListener(this)
    }

    /**
     * Each nested check compares the id with one radio. The first match sets that type and
     * returns, so an office click calls setLabelType(3). The no-set tip row opens the label editor
     * instead: on a tablet it goes into the parent fragment manager, otherwise into its own
     * activity. Any other id returns without a change.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        val radioCallOutNone: Int = R.id.radioCallOutNone
        if (id != radioCallOutNone) {
            val radioCallOutMobile: Int = R.id.radioCallOutMobile
            if (id != radioCallOutMobile) {
                val radioCallOutHome: Int = R.id.radioCallOutHome
                if (id != radioCallOutHome) {
                    val radioCallOutOffice: Int =
                        R.id.radioCallOutOffice
                    if (id != radioCallOutOffice) {
                        val radioCallOutOther: Int =
                            R.id.radioCallOutOther
                        if (id != radioCallOutOther) {
                            val radioCallOutOtherNoSet: Int =
                                R.id.optionCallOutLabelTargetNoSetTip
                            if (id != null && id == radioCallOutOtherNoSet) {
                                if (ZmDeviceUtils.isTabletNew(context)) {
                                    PhoneSettingCallOutLabelFragment.showInManager(
                                        this@PhoneSettingCallOutSelectLabelFragment.getParentFragmentManager(),
                                        label
                                    )
                                } else {
                                    PhoneSettingCallOutLabelFragment.showInActivity(
                                        this,
                                        label
                                    )
                                }
                            }
                            return
                        }
                        viewModel.setLabelType(4)
                        return
                    }
                    viewModel.setLabelType(3)
                    return
                }
                viewModel.setLabelType(2)
                return
            }
            viewModel.setLabelType(1)
            return
        }
        viewModel.setLabelType(0)
    }

    /**
     * With greenrobot's default thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    fun onLabelEvent(event: LabelChangedEvent2) {
        applyLabelEvent(event)
    }

    /**
     * label is assigned before the view model calls, so a type-4 pass through
     * updateCategoryVisibility reads the new label rather than the old one.
     */
    private fun applyLabelEvent(obj: LabelChangedEvent2) {
        label = obj.label
        viewModel.setLabelType(
            obj.type
        )
        viewModel.setLabelText(obj.label)
    }
}
