/*
 * Route group f2f: load adds a fragment entry for ZmTranscriptPage at /f2f/transcripts and a
 * provider entry at /f2f/transcriptsPathReplace for its nested ZMTranscriptPathReplaceService
 * class.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.confapp.personalmeeting.transcripts.ZmTranscriptPage;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$f2f$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // Both entries take the group f2f, which is also the first segment of their paths.
        map.put("/f2f/transcripts", ZmRouterInfo.build(ZmRouterType.FRAGMENT, ZmTranscriptPage.class, "/f2f/transcripts", "f2f", null));
        map.put("/f2f/transcriptsPathReplace", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmTranscriptPage.ZMTranscriptPathReplaceService.class, "/f2f/transcriptsPathReplace", "f2f", null));
    }
}
