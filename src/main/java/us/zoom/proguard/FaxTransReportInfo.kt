package us.zoom.proguard

/** A fax's transmission report as the phone keeps it: where its downloaded picture is (null until downloaded). */
class FaxTransReportInfo(var localPath: String?)
