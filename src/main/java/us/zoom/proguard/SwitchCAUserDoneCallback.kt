package us.zoom.proguard

/** Told when the switch of the common-area phone to another account is done; result 0 = switched. */
interface SwitchCAUserDoneCallback {
    fun onSwitchCAUserDone(result: Int, errMsg: String?, loginToken: String?)
}
