/*
 * Immutable link, title and image URL for one slide, made Parcelable so that a list of slides can
 * travel in an Intent extra.
 */
package com.solranex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SliderItem implements Parcelable {

    private final String mLink;
    private final String mTitle;
    private final String mImageUrl;

    public SliderItem(String link, String title, String imageUrl) {
        mLink = link;
        mTitle = title;
        mImageUrl = imageUrl;
    }

    public String getLink() {
        return mLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor order used in createFromParcel; swapping two
        // writes would silently swap link, title or image.
        dest.writeString(mLink);
        dest.writeString(mTitle);
        dest.writeString(mImageUrl);
    }

    public static final Creator<SliderItem> CREATOR = new Creator<SliderItem>() {
        @Override
        public SliderItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads land as link, title and
            // image, in write order.
            return new SliderItem(in.readString(), in.readString(), in.readString());
        }

        @Override
        public SliderItem[] newArray(int size) {
            return new SliderItem[size];
        }
    };
}
