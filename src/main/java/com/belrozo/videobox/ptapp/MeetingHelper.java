package com.belrozo.videobox.ptapp;

import us.zoom.proguard.MeetingHelperApi;

/**
 * The pre-meeting helper of the PT app (scheduled meetings, calendar, invitations), as the conference
 * app hands it out (ZmPTConfApp.getMeetingHelper); its calls are those of the pre-meeting native API.
 */
public interface MeetingHelper extends MeetingHelperApi {
}
