package us.zoom.proguard

/** A number the fax screens hand to the phone tab to call: the tab it belongs to, the number, its name and a second number. */
class FaxContact(val tabType: Int, val number: String?, val displayName: String?, val secondaryNumber: String?)
