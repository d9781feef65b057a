/*
 * Turns a deleted-account notice into a ResponseDeletedUser, storing the start tag's jid attribute
 * through setUser. Nothing past the start tag is read.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseDeletedUser;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a notice that a contact deleted their account.
 */
public class UserDeletedProvider extends ExtensionElementProvider<ResponseDeletedUser> {

    @Override
    public ResponseDeletedUser parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseDeletedUser element = new ResponseDeletedUser();
        element.setUser(attribute(parser, "jid"));
        return element;
    }

    /**
     * An absent attribute is returned as "", so the notice still yields an element, with an empty
     * user, instead of failing.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
