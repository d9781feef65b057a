/*
 * Plain holder for a tag: id, name, info, a member-id string, a recommended flag, the current
 * user's id and an ordering int, set through constructors or setters with no checks.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

@Keep
public class TagModel {

    /**
     * Read through geTagId and written through setTagId; callers must use these exact spellings.
     */
    private String tagid;
    private String tagname;
    private String taginfo;
    /**
     * Stored as one String; nothing here splits or checks it.
     */
    private String memberidlist;
    /**
     * Defaults to false; read by getisRecomendedTag and written by setisRecommentedTag, whose
     * spellings differ.
     */
    private boolean isRecommentedTag = false;
    /**
     * Written by setCurentUserId and read by getcurrentUserId.
     */
    private String currentUserId;
    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    private int order;



    public TagModel() {
    }

    public TagModel(String tagid, String tagname, String taginfo, String memberidlist, boolean isRecommentedTag, String currentUserId, int order) {
        this.tagid = tagid;
        this.tagname = tagname;
        this.taginfo = taginfo;
        this.memberidlist = memberidlist;
        this.isRecommentedTag = isRecommentedTag;
        this.currentUserId = currentUserId;
        this.order = order;
    }

    public String geTagId() {
        return this.tagid;
    }

    public void setTagId(String tagid) {
        this.tagid = tagid;
    }

    public String getTagname() {
        return this.tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public boolean getisRecomendedTag() {
        return this.isRecommentedTag;
    }

    public void setisRecommentedTag(boolean isRecommentedTag) {
        this.isRecommentedTag = isRecommentedTag;
    }

    public String getTaginfo() {
        return this.taginfo;
    }

    public void setTaginfo(String taginfo) {
        this.taginfo = taginfo;
    }

    public String getMemberIdlist() {
        return this.memberidlist;
    }

    public void setMemberIdlist(String memberidlist) {
        this.memberidlist = memberidlist;
    }

    public String getcurrentUserId() {
        return this.currentUserId;
    }

    public void setCurentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
