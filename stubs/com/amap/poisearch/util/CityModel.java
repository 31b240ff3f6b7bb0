/* Stand-in for the AMap POI-search demo module (com.amap.poisearch), which no registry serves: only the members this app calls. */
package com.amap.poisearch.util;

import android.os.Parcel;
import android.os.Parcelable;

/** A city: its name, city code, area code and centre. */
public class CityModel implements Parcelable {
    private final String city;
    private final String code;
    private final String adcode;
    private final double lat;
    private final double lng;

    public CityModel(String city, String code, String adcode, double lat, double lng) {
        this.city = city;
        this.code = code;
        this.adcode = adcode;
        this.lat = lat;
        this.lng = lng;
    }

    protected CityModel(Parcel in) {
        city = in.readString();
        code = in.readString();
        adcode = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getAdcode() {
        return adcode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(code);
        dest.writeString(adcode);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };

    @Override
    public String toString() {
        return city;
    }
}
