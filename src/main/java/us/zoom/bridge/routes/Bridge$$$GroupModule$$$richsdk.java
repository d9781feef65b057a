/*
 * Registers one route-group object per group name into a map whose values are MultiValue
 * collections, so several modules can contribute groups under the same name. For each name it
 * either creates a MultiValue holding a fresh group or appends a fresh group to the existing one.
 * No group's load is called here; only instances are stored, so their routes reach a route map
 * only when a caller later invokes load on them.
 */
package us.zoom.bridge.routes;

import java.util.Map;

import us.zoom.annotation.AsmMarker;
import us.zoom.proguard.IRouteGroup;
import us.zoom.proguard.IRouteGroupModule;
import us.zoom.proguard.MultiValue;

@AsmMarker
public class Bridge$$$GroupModule$$$richsdk implements IRouteGroupModule {
    @Override // us.zoom.proguard.IRouteGroupModule
    public void loadInto(Map<String, MultiValue<IRouteGroup>> map) {
        // This check-then-insert pattern repeats for every name below; containsKey rather than a
        // null test decides the branch, so any key already present must hold a non-null MultiValue
        // for get(...).add to work.
        if (!map.containsKey("aiinterpreter")) {
            map.put("aiinterpreter", new MultiValue<>(new Bridge$$$Group$$$aiinterpreter$$$richsdk()));
        } else {
            // Appending rather than replacing keeps other modules' groups: if another loader
            // already stored one group under aiinterpreter, this key now holds two, one from each
            // module.
            map.get("aiinterpreter").add(new Bridge$$$Group$$$aiinterpreter$$$richsdk());
        }
        if (!map.containsKey("clinicalnote")) {
            map.put("clinicalnote", new MultiValue<>(new Bridge$$$Group$$$clinicalnote$$$richsdk()));
        } else {
            map.get("clinicalnote").add(new Bridge$$$Group$$$clinicalnote$$$richsdk());
        }
        if (!map.containsKey("clips")) {
            map.put("clips", new MultiValue<>(new Bridge$$$Group$$$clips$$$richsdk()));
        } else {
            map.get("clips").add(new Bridge$$$Group$$$clips$$$richsdk());
        }
        // Keys are matched exactly, so zimmsg, zmsg_common and zmsg further down are three
        // separate groups, each with its own class.
        if (!map.containsKey("zimmsg")) {
            map.put("zimmsg", new MultiValue<>(new Bridge$$$Group$$$zimmsg$$$richsdk()));
        } else {
            map.get("zimmsg").add(new Bridge$$$Group$$$zimmsg$$$richsdk());
        }
        if (!map.containsKey("polling")) {
            map.put("polling", new MultiValue<>(new Bridge$$$Group$$$polling$$$richsdk()));
        } else {
            map.get("polling").add(new Bridge$$$Group$$$polling$$$richsdk());
        }
        if (!map.containsKey("whiteboard")) {
            map.put("whiteboard", new MultiValue<>(new Bridge$$$Group$$$whiteboard$$$richsdk()));
        } else {
            map.get("whiteboard").add(new Bridge$$$Group$$$whiteboard$$$richsdk());
        }
        if (!map.containsKey("BO")) {
            map.put("BO", new MultiValue<>(new Bridge$$$Group$$$BO$$$richsdk()));
        } else {
            map.get("BO").add(new Bridge$$$Group$$$BO$$$richsdk());
        }
        // videobox and the later videbox key are distinct entries mapped to distinct group
        // classes; neither merges into the other.
        if (!map.containsKey("videobox")) {
            map.put("videobox", new MultiValue<>(new Bridge$$$Group$$$videobox$$$richsdk()));
        } else {
            map.get("videobox").add(new Bridge$$$Group$$$videobox$$$richsdk());
        }
        if (!map.containsKey("QA")) {
            map.put("QA", new MultiValue<>(new Bridge$$$Group$$$QA$$$richsdk()));
        } else {
            map.get("QA").add(new Bridge$$$Group$$$QA$$$richsdk());
        }
        if (!map.containsKey("zschedule")) {
            map.put("zschedule", new MultiValue<>(new Bridge$$$Group$$$zschedule$$$richsdk()));
        } else {
            map.get("zschedule").add(new Bridge$$$Group$$$zschedule$$$richsdk());
        }
        if (!map.containsKey("zpbxService")) {
            map.put("zpbxService", new MultiValue<>(new Bridge$$$Group$$$zpbxService$$$richsdk()));
        } else {
            map.get("zpbxService").add(new Bridge$$$Group$$$zpbxService$$$richsdk());
        }
        // Hyphenated keys map to class names with underscores in their place, as with
        // zapp-internal here and zclips-viewer below; zapp is its own key.
        if (!map.containsKey("zapp-internal")) {
            map.put("zapp-internal", new MultiValue<>(new Bridge$$$Group$$$zapp_internal$$$richsdk()));
        } else {
            map.get("zapp-internal").add(new Bridge$$$Group$$$zapp_internal$$$richsdk());
        }
        if (!map.containsKey("zclips-viewer")) {
            map.put("zclips-viewer", new MultiValue<>(new Bridge$$$Group$$$zclips_viewer$$$richsdk()));
        } else {
            map.get("zclips-viewer").add(new Bridge$$$Group$$$zclips_viewer$$$richsdk());
        }
        // signin and the later zsignin are separate keys, as are schedule and zschedule.
        if (!map.containsKey("signin")) {
            map.put("signin", new MultiValue<>(new Bridge$$$Group$$$signin$$$richsdk()));
        } else {
            map.get("signin").add(new Bridge$$$Group$$$signin$$$richsdk());
        }
        if (!map.containsKey("share")) {
            map.put("share", new MultiValue<>(new Bridge$$$Group$$$share$$$richsdk()));
        } else {
            map.get("share").add(new Bridge$$$Group$$$share$$$richsdk());
        }
        if (!map.containsKey("bridgeCore")) {
            map.put("bridgeCore", new MultiValue<>(new Bridge$$$Group$$$bridgeCore$$$richsdk()));
        } else {
            map.get("bridgeCore").add(new Bridge$$$Group$$$bridgeCore$$$richsdk());
        }
        if (!map.containsKey("f2f")) {
            map.put("f2f", new MultiValue<>(new Bridge$$$Group$$$f2f$$$richsdk()));
        } else {
            map.get("f2f").add(new Bridge$$$Group$$$f2f$$$richsdk());
        }
        if (!map.containsKey("zapp")) {
            map.put("zapp", new MultiValue<>(new Bridge$$$Group$$$zapp$$$richsdk()));
        } else {
            map.get("zapp").add(new Bridge$$$Group$$$zapp$$$richsdk());
        }
        if (!map.containsKey("remotecontrol")) {
            map.put("remotecontrol", new MultiValue<>(new Bridge$$$Group$$$remotecontrol$$$richsdk()));
        } else {
            map.get("remotecontrol").add(new Bridge$$$Group$$$remotecontrol$$$richsdk());
        }
        // Upper-case keys such as CAPTIONS, PLIST, BO and QA are stored exactly as written.
        if (!map.containsKey("CAPTIONS")) {
            map.put("CAPTIONS", new MultiValue<>(new Bridge$$$Group$$$CAPTIONS$$$richsdk()));
        } else {
            map.get("CAPTIONS").add(new Bridge$$$Group$$$CAPTIONS$$$richsdk());
        }
        if (!map.containsKey("PLIST")) {
            map.put("PLIST", new MultiValue<>(new Bridge$$$Group$$$PLIST$$$richsdk()));
        } else {
            map.get("PLIST").add(new Bridge$$$Group$$$PLIST$$$richsdk());
        }
        // This key instantiates the ui_common group class whose load method registers five routes,
        // including the simple activity and the QR scan fragment.
        if (!map.containsKey("ui_common")) {
            map.put("ui_common", new MultiValue<>(new Bridge$$$Group$$$ui_common$$$richsdk()));
        } else {
            map.get("ui_common").add(new Bridge$$$Group$$$ui_common$$$richsdk());
        }
        // clinicalnotes is a separate key from clinicalnote above.
        if (!map.containsKey("clinicalnotes")) {
            map.put("clinicalnotes", new MultiValue<>(new Bridge$$$Group$$$clinicalnotes$$$richsdk()));
        } else {
            map.get("clinicalnotes").add(new Bridge$$$Group$$$clinicalnotes$$$richsdk());
        }
        if (!map.containsKey("zra")) {
            map.put("zra", new MultiValue<>(new Bridge$$$Group$$$zra$$$richsdk()));
        } else {
            map.get("zra").add(new Bridge$$$Group$$$zra$$$richsdk());
        }
        if (!map.containsKey("zspaces")) {
            map.put("zspaces", new MultiValue<>(new Bridge$$$Group$$$zspaces$$$richsdk()));
        } else {
            map.get("zspaces").add(new Bridge$$$Group$$$zspaces$$$richsdk());
        }
        // exportApi and the later export_api are distinct keys with distinct group classes.
        if (!map.containsKey("exportApi")) {
            map.put("exportApi", new MultiValue<>(new Bridge$$$Group$$$exportApi$$$richsdk()));
        } else {
            map.get("exportApi").add(new Bridge$$$Group$$$exportApi$$$richsdk());
        }
        if (!map.containsKey("zmsg_common")) {
            map.put("zmsg_common", new MultiValue<>(new Bridge$$$Group$$$zmsg_common$$$richsdk()));
        } else {
            map.get("zmsg_common").add(new Bridge$$$Group$$$zmsg_common$$$richsdk());
        }
        if (!map.containsKey("videbox")) {
            map.put("videbox", new MultiValue<>(new Bridge$$$Group$$$videbox$$$richsdk()));
        } else {
            map.get("videbox").add(new Bridge$$$Group$$$videbox$$$richsdk());
        }
        if (!map.containsKey("premeeting")) {
            map.put("premeeting", new MultiValue<>(new Bridge$$$Group$$$premeeting$$$richsdk()));
        } else {
            map.get("premeeting").add(new Bridge$$$Group$$$premeeting$$$richsdk());
        }
        if (!map.containsKey("toolbar")) {
            map.put("toolbar", new MultiValue<>(new Bridge$$$Group$$$toolbar$$$richsdk()));
        } else {
            map.get("toolbar").add(new Bridge$$$Group$$$toolbar$$$richsdk());
        }
        if (!map.containsKey("schedule")) {
            map.put("schedule", new MultiValue<>(new Bridge$$$Group$$$schedule$$$richsdk()));
        } else {
            map.get("schedule").add(new Bridge$$$Group$$$schedule$$$richsdk());
        }
        if (!map.containsKey("zsignin")) {
            map.put("zsignin", new MultiValue<>(new Bridge$$$Group$$$zsignin$$$richsdk()));
        } else {
            map.get("zsignin").add(new Bridge$$$Group$$$zsignin$$$richsdk());
        }
        if (!map.containsKey("zoomdocs")) {
            map.put("zoomdocs", new MultiValue<>(new Bridge$$$Group$$$zoomdocs$$$richsdk()));
        } else {
            map.get("zoomdocs").add(new Bridge$$$Group$$$zoomdocs$$$richsdk());
        }
        if (!map.containsKey("export_api")) {
            map.put("export_api", new MultiValue<>(new Bridge$$$Group$$$export_api$$$richsdk()));
        } else {
            map.get("export_api").add(new Bridge$$$Group$$$export_api$$$richsdk());
        }
        if (!map.containsKey("frontline")) {
            map.put("frontline", new MultiValue<>(new Bridge$$$Group$$$frontline$$$richsdk()));
        } else {
            map.get("frontline").add(new Bridge$$$Group$$$frontline$$$richsdk());
        }
        // zr and the earlier zra are separate keys.
        if (!map.containsKey("zr")) {
            map.put("zr", new MultiValue<>(new Bridge$$$Group$$$zr$$$richsdk()));
        } else {
            map.get("zr").add(new Bridge$$$Group$$$zr$$$richsdk());
        }
        if (!map.containsKey("zoomtasks")) {
            map.put("zoomtasks", new MultiValue<>(new Bridge$$$Group$$$zoomtasks$$$richsdk()));
        } else {
            map.get("zoomtasks").add(new Bridge$$$Group$$$zoomtasks$$$richsdk());
        }
        if (!map.containsKey("bridge")) {
            map.put("bridge", new MultiValue<>(new Bridge$$$Group$$$bridge$$$richsdk()));
        } else {
            map.get("bridge").add(new Bridge$$$Group$$$bridge$$$richsdk());
        }
        if (!map.containsKey("pbo")) {
            map.put("pbo", new MultiValue<>(new Bridge$$$Group$$$pbo$$$richsdk()));
        } else {
            map.get("pbo").add(new Bridge$$$Group$$$pbo$$$richsdk());
        }
        if (!map.containsKey("zclips")) {
            map.put("zclips", new MultiValue<>(new Bridge$$$Group$$$zclips$$$richsdk()));
        } else {
            map.get("zclips").add(new Bridge$$$Group$$$zclips$$$richsdk());
        }
        if (!map.containsKey("zmsg")) {
            map.put("zmsg", new MultiValue<>(new Bridge$$$Group$$$zmsg$$$richsdk()));
        } else {
            map.get("zmsg").add(new Bridge$$$Group$$$zmsg$$$richsdk());
        }
        // Each call builds new group objects, so running loadInto twice on the same map leaves two
        // instances under every one of these names.
        if (!map.containsKey("wfm")) {
            map.put("wfm", new MultiValue<>(new Bridge$$$Group$$$wfm$$$richsdk()));
        } else {
            map.get("wfm").add(new Bridge$$$Group$$$wfm$$$richsdk());
        }
    }
}
