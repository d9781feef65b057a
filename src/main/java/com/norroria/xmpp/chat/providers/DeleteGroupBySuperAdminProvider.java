/*
 * Turns a group-deletion notice into a ResponseDeleteGroupBySuperAdmin. The group_id and type
 * attributes of the opening element are stored first. Each child element in the vcard-temp
 * namespace is then folded into one JSON object through XmppUtils.parseVcardObj, and that object's
 * text becomes the response's vcard JSON.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.flycommons.LogMessage;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.parsing.SmackParsingException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;
import com.norroria.xmpp.chat.iqresponse.ResponseDeleteGroupBySuperAdmin;
import com.norroria.xmpp.chat.utils.XmppUtils;

import java.io.IOException;

import org.json.JSONObject;

public class DeleteGroupBySuperAdminProvider extends ExtensionElementProvider<ResponseDeleteGroupBySuperAdmin> {

    @Override
    public ResponseDeleteGroupBySuperAdmin parse(XmlPullParser parser,int depth, XmlEnvironment xmlEnvironment) throws XmlPullParserException, IOException, SmackParsingException {

        ResponseDeleteGroupBySuperAdmin deleteGroupBySuperAdmin = new ResponseDeleteGroupBySuperAdmin();
        JSONObject jsonObject = new JSONObject();
        try {
                String groupId = parser.getAttributeValue(null, "group_id");
                String type = parser.getAttributeValue(null, "type");
                deleteGroupBySuperAdmin.setDeletedGroupId(groupId);
                deleteGroupBySuperAdmin.setType(type);
                // Walks events until the groupdeleteservice element closes at the depth this parse
                // started at, or the document ends; children in other namespaces are passed over.
                while (true) {
                    XmlPullParser.Event eventType = parser.next();

                    if (eventType == XmlPullParser.Event.START_ELEMENT) {
                        String name = parser.getName();
                        String namespace = parser.getNamespace();
                        if ("vcard-temp".equalsIgnoreCase(namespace)) {
                            XmppUtils.parseVcardObj(jsonObject, parser, name);
                        }
            } else if (eventType == XmlPullParser.Event.END_ELEMENT && parser.getDepth() == depth && "groupdeleteservice".equals(parser.getName())) {
                        break;
                    } else if (eventType == XmlPullParser.Event.END_DOCUMENT) {
                        break;
                    }

                }

                // With no vcard-temp children this stores "{}".
                deleteGroupBySuperAdmin.setVcardJson(jsonObject.toString());

        } catch (Exception e) {
            // A failure is only logged, and the response still comes back with the fields set
            // before it; if the loop did not finish, setVcardJson is not reached.
            LogMessage.e(e);
        }
        return deleteGroupBySuperAdmin;

    }
}
