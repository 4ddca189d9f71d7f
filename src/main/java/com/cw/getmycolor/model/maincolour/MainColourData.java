/*
 * Gson fills the fields from the server's JSON. As a Parcelable, a colour can also be put into an
 * intent or bundle as an extra.
 */
package com.cw.getmycolor.model.maincolour;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One colour as the server sends it; code is "#RRGGBB".
 */
public class MainColourData implements Parcelable {

    String id;
    String name;
    String code;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * No file descriptors are written, so no content flags are needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must equal the read order in the Parcel constructor. A swap would put
        // the name into code without any error, since every field is a string.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected MainColourData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.code = in.readString();
    }

    /**
     * Parcel and getParcelableExtra find this field by the name CREATOR to rebuild objects and to
     * make arrays of them.
     */
    public static final Creator<MainColourData> CREATOR = new Creator<MainColourData>() {
        @Override
        public MainColourData createFromParcel(Parcel source) {
            return new MainColourData(source);
        }

        @Override
        public MainColourData[] newArray(int size) {
            return new MainColourData[size];
        }
    };
}
