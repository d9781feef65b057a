package us.zoom.proguard

/** A tab action that hands a web tab page a JSON parameter (for example a frontline notification's payload). */
class NavigateActionData(val jsonParam: String?) : IMSessionParams()
