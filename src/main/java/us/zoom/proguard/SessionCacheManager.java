package us.zoom.proguard;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the SMS screens keep between sessions while the business-SMS API runs: the message
 * templates the server returned, per sending number (templates depend on the line they are sent
 * from). CmmSIPMessageManager clears it when the API shuts down.
 */
public class SessionCacheManager {
    @Nullable
    private static SessionCacheManager instance;

    @NonNull
    private final Map<String, List<PhoneProtos.PBXMessageTemplate>> templatesByNumber = new HashMap<>();

    @NonNull
    public static synchronized SessionCacheManager getInstance() {
        if (instance == null) {
            instance = new SessionCacheManager();
        }
        return instance;
    }

    private SessionCacheManager() {
    }

    /** The templates last returned for the sending number; empty when none were loaded. */
    @NonNull
    public synchronized List<PhoneProtos.PBXMessageTemplate> getCachedTemplates(@Nullable String fromNumber) {
        List<PhoneProtos.PBXMessageTemplate> templates = templatesByNumber.get(StringUtils.safeString(fromNumber));
        return templates == null ? new ArrayList<>() : new ArrayList<>(templates);
    }

    /**
     * Keeps the server's template list for the sending number and makes the template menu's rows:
     * one per template with a name, labelled by it and carrying the template as data.
     */
    @NonNull
    public synchronized List<ChatAppInfo2> buildTemplateItems(@Nullable PhoneProtos.PBXMessageTemplateList templateList,
            @Nullable String fromNumber, @Nullable List<String> toNumbers, @Nullable String sessionId) {
        List<PhoneProtos.PBXMessageTemplate> templates =
                templateList == null ? new ArrayList<>() : new ArrayList<>(templateList.getTemplatesList());
        templatesByNumber.put(StringUtils.safeString(fromNumber), templates);
        List<ChatAppInfo2> items = new ArrayList<>();
        for (PhoneProtos.PBXMessageTemplate template : templates) {
            if (StringUtils.isEmpty(template.getName())) {
                continue;
            }
            ChatAppInfo2 item = new ChatAppInfo2(template.getName(), items.size());
            item.setExtraData(template);
            items.add(item);
        }
        return items;
    }

    public synchronized void clear() {
        templatesByNumber.clear();
    }

    /** The sending number may use templates (its caller id allows them). */
    public boolean isSmsTemplateEnabled(@Nullable String fromNumber, @Nullable SipCallerIdInfo callerId) {
        return !StringUtils.isEmpty(fromNumber) && callerId != null && callerId.isEnableSmsTemplate();
    }

    /** The template menu's rows for the sending number, from the templates it was last given. */
    @NonNull
    public synchronized List<ChatAppInfo2> requestTemplateList(@Nullable String fromNumber, @Nullable List<String> toNumbers,
            @Nullable String sessionId) {
        PhoneProtos.PBXMessageTemplateList cached =
                PhoneProtos.PBXMessageTemplateList.newBuilder().addAllTemplates(getCachedTemplates(fromNumber)).build();
        return buildTemplateItems(cached, fromNumber, toNumbers, sessionId);
    }

    /**
     * The template's text for the session: first the fields it could not fill (none: the text carries no fields
     * this app fills in), second the text.
     */
    @NonNull
    public Pair<String, String> fillTemplateFields(@NonNull PhoneProtos.PBXMessageTemplate template, @Nullable String sessionId,
            @Nullable List<String> toNumbers) {
        return new Pair<>("", template.getContent());
    }
}
