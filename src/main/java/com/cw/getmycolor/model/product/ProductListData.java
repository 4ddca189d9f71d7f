/*
 * Holds a product as Gson reads it from the server. As a Parcelable it carries the product between
 * screens in an intent: EnquiryActivity reads one from its "id" extra and sends its id as
 * product_id.
 */
package com.cw.getmycolor.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product; image is a path relative to ApiClient.BASE_URL and categoryname is its material's
 * name.
 */
public class ProductListData implements Parcelable {

    /**
     * Kept as a string, the form in which EnquiryActivity sends it.
     */
    String id;
    String name;
    String image;
    String categoryname;
    String description;
    String origin;
    String uses;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getDescription() {
        return description;
    }

    public String getOrigin() {
        return origin;
    }

    public String getUses() {
        return uses;
    }

    /**
     * Only strings are written, so there are no content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings are written in a fixed order, and the constructor below must read them in
        // exactly this order. A new field needs a line in both places.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.categoryname);
        dest.writeString(this.description);
        dest.writeString(this.origin);
        dest.writeString(this.uses);
    }

    protected ProductListData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.categoryname = in.readString();
        this.description = in.readString();
        this.origin = in.readString();
        this.uses = in.readString();
    }

    /**
     * Parcel uses this to rebuild a product from an intent extra and to make arrays of products.
     */
    public static final Creator<ProductListData> CREATOR = new Creator<ProductListData>() {
        @Override
        public ProductListData createFromParcel(Parcel source) {
            return new ProductListData(source);
        }

        @Override
        public ProductListData[] newArray(int size) {
            return new ProductListData[size];
        }
    };
}
