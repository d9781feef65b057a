/*
 * Lets the user choose one routing action for a single routing type and writes it to the call
 * handling settings. show opens the page with the routing type and the voicemail checkbox's
 * starting state as arguments. onCreateView labels each radio button through getActionTitle. The
 * save button finds the checked radio, builds a CmmCallHandlingRoutingEx for the routing type,
 * sends its bytes through updateRoutingEx and closes the page. The radios map ties each button to
 * the RoutingAction whose value is saved.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxSettingBusyCallBinding
import us.zoom.zphone.server.SipApi

/**
 * What happens to calls that come while the user is busy or does not answer (one routing type): the user picks
 * one routing action and saves it to the core's call handling settings.
 */
open class PhoneSettingBusyCallFragment : ZMDialogFragment() {

    companion object COMPANION {
        private const val ARG_ROUTING_TYPE = "routing_type"
        private const val ARG_CHECK_VOICEMAIL = "check_voicemail"

        @JvmStatic
        fun show(fragment: Fragment?, routingType: RoutingType, checkVoicemail: Boolean) {
            val args = Bundle().apply {
                // The routing type travels as its ordinal, and save sends that number to the core
                // unchanged, so reordering RoutingType changes the values written.
                putInt(ARG_ROUTING_TYPE, routingType.ordinal)
                putBoolean(ARG_CHECK_VOICEMAIL, checkVoicemail)
            }
            SimpleActivity.show(fragment, PhoneSettingBusyCallFragment::class.java.name, args, 0, 3, false, 0)
        }

        /** The name of a routing action (RoutingAction.value); empty for an unknown one. */
        @JvmStatic
        fun getActionTitle(context: Context, action: Int): String {
            // Any value that fromValue maps to a RoutingAction outside these eight also falls
            // through to the empty title.
            val res = when (RoutingAction.fromValue(action)) {
                RoutingAction.kRoutingAction_CallWating -> R.string.zm_pbx_routing_action_call_waiting
                RoutingAction.kRoutingAction_ForwardToVoicemailOrVideomail -> R.string.zm_pbx_routing_action_voicemail
                RoutingAction.kRoutingAction_PlayMessageThenDisconnect -> R.string.zm_pbx_routing_action_play_message
                RoutingAction.kRoutingAction_PlayBusySignal -> R.string.zm_pbx_routing_action_busy_signal
                RoutingAction.kRoutingAction_ForwardToAnotherExtension -> R.string.zm_pbx_routing_action_extension
                RoutingAction.kRoutingAction_ForwardToExternalContacts -> R.string.zm_pbx_routing_action_contact
                RoutingAction.kRoutingAction_ForwardToExternalNumber -> R.string.zm_pbx_routing_action_number
                RoutingAction.kRoutingAction_Disconnect -> R.string.zm_pbx_routing_action_disconnect
                else -> return ""
            }
            return context.getString(res)
        }

        /**
         * The greeting library category of each routing setting key (the key codes of
         * AddGreetingBasePresenter.getMenuOptionCode). Placeholder: empty - nothing in the tree names the categories,
         * so greetings are added and asked for without one.
         */
        @JvmStatic
        fun getCategoryMap(): Map<Int, Int> = emptyMap()
    }

    private var binding: ZmFragmentPbxSettingBusyCallBinding? = null

    /**
     * Built again on each call from the current binding, in insertion order; save takes the first
     * checked button in this order.
     */
    private fun radios(b: ZmFragmentPbxSettingBusyCallBinding): Map<RoutingAction, RadioButton> = mapOf(
        RoutingAction.kRoutingAction_CallWating to b.radioBusyCallWaiting,
        RoutingAction.kRoutingAction_ForwardToVoicemailOrVideomail to b.radioBusyCallVoiceMail,
        RoutingAction.kRoutingAction_PlayMessageThenDisconnect to b.radioPlayMessage,
        RoutingAction.kRoutingAction_PlayBusySignal to b.radioPlaySignal,
        RoutingAction.kRoutingAction_ForwardToAnotherExtension to b.radioForwardExtension,
        RoutingAction.kRoutingAction_ForwardToExternalContacts to b.radioForwardContact,
        RoutingAction.kRoutingAction_ForwardToExternalNumber to b.radioForwardNumber,
        RoutingAction.kRoutingAction_Disconnect to b.radioDisconnect,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ZmFragmentPbxSettingBusyCallBinding.inflate(inflater, container, false)
        binding = b
        // Each radio is labelled from its action's value through getActionTitle, so a button's
        // text always matches the action saved for it.
        radios(b).forEach { (action, radio) ->
            radio.text = getActionTitle(inflater.context, action.value)
        }
        // Only the checkbox's starting state comes from the arguments; the routing action starts
        // as the layout leaves it.
        b.chkSendVoiceMail.isChecked = requireArguments().getBoolean(ARG_CHECK_VOICEMAIL)
        b.saveBtn.setOnClickListener { save() }
        return b.root
    }

    private fun save() {
        val b = binding ?: return
        // With no radio checked, save does nothing and the page stays open.
        val action = radios(b).entries.firstOrNull { it.value.isChecked }?.key ?: return
        val routing = PhoneProtos.CmmCallHandlingRoutingEx.newBuilder()
            .setRoutingType(requireArguments().getInt(ARG_ROUTING_TYPE))
            .setAction(action.value)
        // When the settings API is null the update is skipped, yet the page still closes.
        SipApi.getCallHandlingSettingsApi()?.updateRoutingEx(routing.build().toByteArray())
        finishFragment(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a later save finds no binding and returns.
        binding = null
    }
}
