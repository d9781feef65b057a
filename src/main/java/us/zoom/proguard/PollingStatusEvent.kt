package us.zoom.proguard

/** A poll's status changed in the meeting (ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED). */
class PollingStatusEvent
