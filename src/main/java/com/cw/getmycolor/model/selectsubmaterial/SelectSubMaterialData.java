/*
 * Holds one sub-material as Gson reads it, and as a Parcelable it can go into an intent or bundle.
 */
package com.cw.getmycolor.model.selectsubmaterial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sub-material of a material.
 */
public class SelectSubMaterialData implements Parcelable {

    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id then name, matching the reads in the constructor; adding a field means changing
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected SelectSubMaterialData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    /**
     * Parcel uses this CREATOR to rebuild a sub-material and to make arrays of them.
     */
    public static final Creator<SelectSubMaterialData> CREATOR = new Creator<SelectSubMaterialData>() {
        @Override
        public SelectSubMaterialData createFromParcel(Parcel source) {
            return new SelectSubMaterialData(source);
        }

        @Override
        public SelectSubMaterialData[] newArray(int size) {
            return new SelectSubMaterialData[size];
        }
    };
}
