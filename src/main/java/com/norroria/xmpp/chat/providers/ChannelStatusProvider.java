/*
 * Copies status, type and id from the start tag into a new ResponseChannelStatus, reading no child
 * content.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseChannelStatus;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a channel opened or closed by the admin.
 */
public class ChannelStatusProvider extends ExtensionElementProvider<ResponseChannelStatus> {

    @Override
    public ResponseChannelStatus parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseChannelStatus element = new ResponseChannelStatus();
        // The status attribute feeds channelStatus and id feeds channelId, so the model's names
        // differ from the wire names.
        element.setChannelStatus(attribute(parser, "status"));
        element.setType(attribute(parser, "type"));
        element.setChannelId(attribute(parser, "id"));
        return element;
    }

    /**
     * A missing attribute turns into "", so an element with no id gives an empty channelId, not
     * null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
