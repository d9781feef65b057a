/*
 * Static helpers that wrap Java regex replacement and search, guard against empty input and log
 * every call's arguments at error level. regexSearch gathers the whole match and every non-empty
 * capturing group of each match into a RegexSearchResult.
 */
package com.belrozo.base.boost;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;

public final class RegexUtil {
    private static final String TAG = "RegexUtil";

    private RegexUtil() {

    }

    public static String regexReplace(String content, String regex, String replacement) {
        Logger2.e(TAG, "regexReplace() content=" + content + ", regex=" + regex + ", replacement=" + replacement);
        // Empty content or an empty regex returns "" rather than the unchanged content.
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(regex)) {
            return "";
        }

        return content.replaceAll(regex, replacement);
    }

    @NonNull
    public static RegexSearchResult regexSearch(String content, String regex) {
        Logger2.e(TAG, "regexSearch() content=" + content + ", regex=" + regex);
        // This default is returned for empty input: not found, with an empty list that cannot be
        // modified.
        RegexSearchResult r = new RegexSearchResult(false, Collections.emptyList());
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(regex)) {
            return r;
        }

        // An invalid regex makes Pattern.compile throw PatternSyntaxException, which is not caught
        // here.
        Matcher m = Pattern.compile(regex).matcher(content);

        final List<String> matchCases = new ArrayList<>();
        while(m.find()) {
            // group 0 is the whole match, followed by each capturing group
            final int count = m.groupCount() + 1;
            // Groups that did not take part are null and are skipped, while duplicates are kept.
            // For example, "(a)(b)?" on "ac a" matches twice, each giving "a" and group 1 "a", so
            // the list is ["a","a","a","a"].
            for (int i = 0; i < count; i++) {
                if (!StringUtils.isEmpty(m.group(i))) {
                    matchCases.add(m.group(i));
                }
            }
        }

        r.setFound(!matchCases.isEmpty());
        r.setMatchCases(matchCases);

        return r;
    }
}
