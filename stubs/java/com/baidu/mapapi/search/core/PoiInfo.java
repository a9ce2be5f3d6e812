// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core).
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {

    public String name;
    public String uid;
    public String address;
    public String province;
    public String city;
    public String area;
    public String street_id;
    public String phoneNum;
    public String postCode;
    public int detail;
    public POITYPE type = POITYPE.POINT;
    public LatLng location;
    public boolean hasCaterDetails;
    public boolean isPano;
    public PoiDetailInfo poiDetailInfo;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        address = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        street_id = in.readString();
        phoneNum = in.readString();
        postCode = in.readString();
        detail = in.readInt();
        type = POITYPE.values()[in.readInt()];
        if (in.readInt() == 1) {
            location = new LatLng(in.readDouble(), in.readDouble());
        }
        hasCaterDetails = in.readInt() == 1;
        isPano = in.readInt() == 1;
    }

    /**
     * poiDetailInfo is not written, so it is null after a round trip through a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(street_id);
        dest.writeString(phoneNum);
        dest.writeString(postCode);
        dest.writeInt(detail);
        dest.writeInt(type.ordinal());
        dest.writeInt(location != null ? 1 : 0);
        if (location != null) {
            dest.writeDouble(location.latitude);
            dest.writeDouble(location.longitude);
        }
        dest.writeInt(hasCaterDetails ? 1 : 0);
        dest.writeInt(isPano ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PoiInfo{name=" + name + ", address=" + address + ", city=" + city + ", location=" + location + "}";
    }

    /**
     * Only POINT exists here; the SDK's enum also has bus and subway station and line kinds.
     */
    public enum POITYPE {
        POINT
    }
}
