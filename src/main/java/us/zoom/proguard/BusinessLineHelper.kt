package us.zoom.proguard

/**
 * The platform process's helper handed to each business-line controller (ZmMeetingCtrl keeps it); the controllers
 * call nothing on it yet.
 */
class BusinessLineHelper
