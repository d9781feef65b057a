/*
 * Carries a bitmap as an int pixel array with its width and height, plus the tag id and picture
 * index it belongs to. The fields are public and mutable. Constructors without tagId or picIndex
 * set those fields to 0.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;

public class NameTagBitMapInfo {
    public int height;
    public int picIndex;
    public int[] pixels;
    public int tagId;
    public int width;

    /**
     * Here picIndex defaults to 0.
     */
    public NameTagBitMapInfo(int[] pixels, int width, int height, int tagId) {
        this.picIndex = 0;
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.tagId = tagId;
    }

    public NameTagBitMapInfo(int[] pixels, int width, int height, int tagId, int picIndex) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.tagId = tagId;
        this.picIndex = picIndex;
    }

    /**
     * Both tagId and picIndex default to 0 here.
     */
    public NameTagBitMapInfo(int[] pixels, int width, int height) {
        this.tagId = 0;
        this.picIndex = 0;
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NameTagBitMapInfo(tagId = ");
        sb.append(this.tagId);
        sb.append(", picIndex = ");
        sb.append(this.picIndex);
        sb.append(", width = ");
        sb.append(this.width);
        sb.append(", height = ");
        sb.append(this.height);
        sb.append(", pixels = ");
        int[] pixels = this.pixels;
        // Only the array length is printed, for example 12 for a 4 by 3 bitmap, or "null" when
        // there is no array, so pixel data never ends up in the string.
        sb.append(pixels == null ? "null" : Integer.valueOf(pixels.length));
        sb.append(")");
        return sb.toString();
    }
}
