/*
 * Holds the outcome of a regex search as a found flag plus the list of matched strings, each
 * replaceable through its setter. Nothing here keeps the two consistent; RegexUtil.regexSearch
 * sets found to whether the list is non-empty.
 */
package com.belrozo.base.boost;

import androidx.annotation.NonNull;

import java.util.List;

public class RegexSearchResult {
    private boolean isFound;
    @NonNull
    private List<String> matchCases;

    public RegexSearchResult(boolean isFound, @NonNull List<String> matchCases) {
        super();
        this.isFound = isFound;
        this.matchCases = matchCases;
    }


    @NonNull
    public List<String> getMatchCases() {
        // Returns the stored list itself, so changes a caller makes to it are visible through this
        // result.
        return matchCases;
    }

    public boolean isFound() {
        return isFound;
    }

    public void setFound(boolean isFound) {
        this.isFound = isFound;
    }

    public void setMatchCases(@NonNull List<String> matchCases) {
        this.matchCases = matchCases;
    }

    @Override
    @NonNull
    public String toString() {
        return "RegexSearchResult{" +
                "isFound=" + isFound +
                ", matchCases=" + matchCases +
                '}';
    }
}
