package us.zoom.zmeetingmsg.provider.composebox;

import us.zoom.annotation.ZmRoute;
import us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory;

/**
 * The meeting chat's factory of compose-box shortcut controls, served to the router under
 * "/zmsg/service/clientShortcutsControlFactotyForMeeting". The service type has no member, so it adds nothing yet.
 */
@ZmRoute(path = "/zmsg/service/clientShortcutsControlFactotyForMeeting")
public class MeetingClientShortcutControlFactory implements IClientShortcutsControlFactory {
}
