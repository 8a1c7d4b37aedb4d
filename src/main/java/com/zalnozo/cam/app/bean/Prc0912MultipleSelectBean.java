/*
 * Packs one multiple-choice row into a Parcel and back: writeToParcel writes id, name, then the
 * selected flag, and the Parcel constructor reads them in that order.
 */
package com.zalnozo.cam.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a multiple-choice picker: id (index), the name shown and whether it is ticked. The
 * ticked rows go back to the caller as the result.
 */
public class Prc0912MultipleSelectBean implements Parcelable {
    private int id;
    private String name;
    private boolean selected;

    public Prc0912MultipleSelectBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a change on one side alone shifts every
     * later field.
     */
    protected Prc0912MultipleSelectBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Any nonzero byte reads as ticked; writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator by the field name CREATOR to rebuild beans and bean arrays.
     */
    public static final Creator<Prc0912MultipleSelectBean> CREATOR = new Creator<Prc0912MultipleSelectBean>() {
        @Override
        public Prc0912MultipleSelectBean createFromParcel(Parcel in) {
            return new Prc0912MultipleSelectBean(in);
        }

        @Override
        public Prc0912MultipleSelectBean[] newArray(int size) {
            return new Prc0912MultipleSelectBean[size];
        }
    };
}
