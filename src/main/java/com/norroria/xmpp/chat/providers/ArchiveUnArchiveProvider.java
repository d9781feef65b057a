/*
 * Maps the start tag's jid, status and type attributes onto a new ResponseArchiveUnArchive,
 * reading nothing past that tag.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseArchiveUnArchive;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a chat archived or unarchived on another session.
 */
public class ArchiveUnArchiveProvider extends ExtensionElementProvider<ResponseArchiveUnArchive> {

    @Override
    public ResponseArchiveUnArchive parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseArchiveUnArchive element = new ResponseArchiveUnArchive();
        // jid goes into userJid as raw text; it is not parsed or checked as a JID here.
        element.setUserJid(attribute(parser, "jid"));
        element.setStatus(attribute(parser, "status"));
        element.setType(attribute(parser, "type"));
        return element;
    }

    /**
     * Missing attributes are turned from null into "", so each of the three setters always gets a
     * non-null string.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
