/*
 * Pairs a media file path with a caption and an isImage flag, and parcels them as one Gson JSON
 * string that MultipleImagesParcelCreator reads back. The fields are package-private, so code in
 * com.norroria.models can change them without the setters.
 */
package com.norroria.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class MultipleImages implements Parcelable {

    String imageCaption;
    String imagePath;
    boolean isImage;

    public MultipleImages(String imagePath, String imageCaption, boolean isImage) {
        this.imagePath = imagePath;
        this.imageCaption = imageCaption;
        this.isImage = isImage;
    }

    /**
     * isImage and setImage both act on the isImage field, and Gson names the JSON key after that
     * field, not after the accessors.
     */
    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean isImage) {
        this.isImage = isImage;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        parcel.writeString(json);
    }

    public static final Creator<MultipleImages> CREATOR = new MultipleImagesParcelCreator();
}
