/*
 * Packs one single-choice row into a Parcel and back: id as an int, then name and value as
 * strings, read back by the Parcel constructor in the same order.
 */
package com.zalnozo.cam.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a single-choice picker, returned to the caller as the result: id (index, channel or
 * port), the name shown in the row and an optional value.
 */
public class Prc0912SingleSelectBean implements Parcelable {
    private int id;
    private String name;
    /**
     * May be null; Parcel strings carry null, so it comes back null rather than empty.
     */
    private String value;

    public Prc0912SingleSelectBean() {
    }

    /**
     * Order must match writeToParcel exactly, or name and value swap or misread.
     */
    protected Prc0912SingleSelectBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        value = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this creator up by the name CREATOR.
     */
    public static final Creator<Prc0912SingleSelectBean> CREATOR = new Creator<Prc0912SingleSelectBean>() {
        @Override
        public Prc0912SingleSelectBean createFromParcel(Parcel in) {
            return new Prc0912SingleSelectBean(in);
        }

        @Override
        public Prc0912SingleSelectBean[] newArray(int size) {
            return new Prc0912SingleSelectBean[size];
        }
    };
}
