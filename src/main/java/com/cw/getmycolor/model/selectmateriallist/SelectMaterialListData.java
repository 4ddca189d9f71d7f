/*
 * Holds one material as Gson reads it. As a Parcelable it can travel in an intent or bundle.
 */
package com.cw.getmycolor.model.selectmateriallist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One material; image is a path relative to ApiClient.BASE_URL.
 */
public class SelectMaterialListData implements Parcelable {

    String id;
    String name;
    String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name and image in that order, and the Parcel constructor reads them in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
    }

    /**
     * Reading in another order would shift values between fields with no error, since every field
     * is a string.
     */
    protected SelectMaterialListData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
    }

    /**
     * Found by the name CREATOR when a material is read back from a Parcel.
     */
    public static final Creator<SelectMaterialListData> CREATOR = new Creator<SelectMaterialListData>() {
        @Override
        public SelectMaterialListData createFromParcel(Parcel source) {
            return new SelectMaterialListData(source);
        }

        @Override
        public SelectMaterialListData[] newArray(int size) {
            return new SelectMaterialListData[size];
        }
    };
}
