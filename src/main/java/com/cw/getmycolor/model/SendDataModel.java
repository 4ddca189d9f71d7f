/*
 * Carries the chosen colours and material selections between screens as a Parcelable. Each field
 * has a plain getter and setter, and a null field is allowed. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: sendData, selectMaterialListData,
 * selectSubMaterialData, selectMaterialListDataList. The two lists are written as typed lists and
 * the two single items as Parcelables. CREATOR rebuilds the object from a Parcel, for example from
 * an intent extra.
 */
package com.cw.getmycolor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cw.getmycolor.model.maincolour.MainColourData;
import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListData;
import com.cw.getmycolor.model.selectsubmaterial.SelectSubMaterialData;

import java.util.List;

public class SendDataModel implements Parcelable {

    List<MainColourData> sendData;
    SelectMaterialListData selectMaterialListData;
    SelectSubMaterialData selectSubMaterialData;
    List<SelectMaterialListData> selectMaterialListDataList;

    public List<MainColourData> getSendData() {
        return sendData;
    }

    public void setSendData(List<MainColourData> sendData) {
        this.sendData = sendData;
    }

    public SelectMaterialListData getSelectMaterialListData() {
        return selectMaterialListData;
    }

    public void setSelectMaterialListData(SelectMaterialListData selectMaterialListData) {
        this.selectMaterialListData = selectMaterialListData;
    }

    public List<SelectMaterialListData> getSelectMaterialListDataList() {
        return selectMaterialListDataList;
    }

    public void setSelectMaterialListDataList(List<SelectMaterialListData> selectMaterialListDataList) {
        this.selectMaterialListDataList = selectMaterialListDataList;
    }

    public SelectSubMaterialData getSelectSubMaterialData() {
        return selectSubMaterialData;
    }

    public void setSelectSubMaterialData(SelectSubMaterialData selectSubMaterialData) {
        this.selectSubMaterialData = selectSubMaterialData;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a -1 length, which createTypedArrayList reads back
        // as null.
        dest.writeTypedList(this.sendData);
        // A null Parcelable is written as a null class name, and readParcelable returns null for
        // it.
        dest.writeParcelable(this.selectMaterialListData, flags);
        dest.writeParcelable(this.selectSubMaterialData, flags);
        dest.writeTypedList(this.selectMaterialListDataList);
    }

    public SendDataModel() {
    }

    protected SendDataModel(Parcel in) {
        // The reads must mirror writeToParcel's order; swapping any two would read the bytes of
        // one field as another.
        this.sendData = in.createTypedArrayList(MainColourData.CREATOR);
        this.selectMaterialListData = in.readParcelable(SelectMaterialListData.class.getClassLoader());
        this.selectSubMaterialData = in.readParcelable(SelectSubMaterialData.class.getClassLoader());
        this.selectMaterialListDataList = in.createTypedArrayList(SelectMaterialListData.CREATOR);
    }

    /**
     * Android needs this static CREATOR to rebuild the object and to create arrays of it.
     */
    public static final Parcelable.Creator<SendDataModel> CREATOR = new Parcelable.Creator<SendDataModel>() {
        @Override
        public SendDataModel createFromParcel(Parcel source) {
            return new SendDataModel(source);
        }

        @Override
        public SendDataModel[] newArray(int size) {
            return new SendDataModel[size];
        }
    };
}
