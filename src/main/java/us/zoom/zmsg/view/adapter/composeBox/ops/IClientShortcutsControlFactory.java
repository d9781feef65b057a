package us.zoom.zmsg.view.adapter.composeBox.ops;

import us.zoom.proguard.IBaseService;

/**
 * The compose box's factory of client shortcut controls; the team chat and the meeting chat each register
 * one with the router ("/zmsg/service/clientShortcutsControlFactotyForIM" / "...ForMeeting"), which serves
 * them by this type.
 */
public interface IClientShortcutsControlFactory extends IBaseService {
}
