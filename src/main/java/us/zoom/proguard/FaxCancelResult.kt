package us.zoom.proguard

/** The core's answer to cancelling one fax's sending: 0 cancelled. */
class FaxCancelResult(val faxId: String, val resultCode: Int)
