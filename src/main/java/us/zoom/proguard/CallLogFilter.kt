package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * The call history filter the user picked (call log types, caller ids, search in the cloud index);
 * the core keeps the last one (CmmCallLogService.saveLatestFilterParam / getLastFilterParam) and
 * builds call log views from it.
 */
class CallLogFilter() {
    private val selectedTypes = ArrayList<Int>()
    private val selectedCallerIds = ArrayList<String>()
    private var kiwiSearchEnabled = false

    constructor(proto: PhoneProtos.CmmCallLogFilterParamProto) : this() {
        selectedTypes.addAll(proto.selectedTypesList)
        selectedCallerIds.addAll(proto.selectedCallerIdsList)
        kiwiSearchEnabled = proto.kiwiSearchEnabled
    }

    /** The selected call log types; changing the list changes the filter. */
    fun getSelectedTypes(): MutableList<Int> = selectedTypes

    fun getSelectedCallerIds(): MutableList<String> = selectedCallerIds

    fun setKiwiSearchEnabled(enabled: Boolean) {
        kiwiSearchEnabled = enabled
    }

    fun toFilterProto(): PhoneProtos.CmmCallLogFilterParamProto =
        PhoneProtos.CmmCallLogFilterParamProto.newBuilder()
            .addAllSelectedTypes(selectedTypes)
            .addAllSelectedCallerIds(selectedCallerIds)
            .setKiwiSearchEnabled(kiwiSearchEnabled)
            .build()
}
