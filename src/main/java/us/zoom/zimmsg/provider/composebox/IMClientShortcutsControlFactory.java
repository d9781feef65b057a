package us.zoom.zimmsg.provider.composebox;

import us.zoom.annotation.ZmRoute;
import us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory;

/**
 * The team chat's factory of compose-box shortcut controls, served to the router under
 * "/zmsg/service/clientShortcutsControlFactotyForIM". The service type has no member, so it adds nothing yet.
 */
@ZmRoute(path = "/zmsg/service/clientShortcutsControlFactotyForIM")
public class IMClientShortcutsControlFactory implements IClientShortcutsControlFactory {
}
