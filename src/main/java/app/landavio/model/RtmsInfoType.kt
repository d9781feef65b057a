package app.landavio.model

/** What the AAN info sheet shows: the general info page, or one app's details. */
enum class RtmsInfoType {
    INFO,
    DETAIL
}
