/*
 * Represents an album entry whose kind is decided by thumbPath: a non-empty thumbnail path marks a
 * video, null or empty marks a snapshot. It is Parcelable, so it can be written to and rebuilt
 * from a Parcel; only selected can change after construction.
 */
package com.TsSdklibs.play;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One album item: a snapshot, or a recording with a thumbnail.
 */
public class Prc0912MultiMediaBean implements Parcelable {
    private final String path;
    private final String thumbPath;
    private boolean selected;

    /** thumbPath is null for a snapshot. */
    public Prc0912MultiMediaBean(String path, String thumbPath) {
        this.path = path;
        this.thumbPath = thumbPath;
    }

    /**
     * Reads in the same order writeToParcel writes: path, thumbPath, then the selection byte;
     * changing one order without the other mixes up the fields.
     */
    protected Prc0912MultiMediaBean(Parcel in) {
        path = in.readString();
        thumbPath = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<Prc0912MultiMediaBean> CREATOR = new Creator<Prc0912MultiMediaBean>() {
        @Override
        public Prc0912MultiMediaBean createFromParcel(Parcel in) {
            return new Prc0912MultiMediaBean(in);
        }

        @Override
        public Prc0912MultiMediaBean[] newArray(int size) {
            return new Prc0912MultiMediaBean[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    /**
     * An empty string counts as no thumbnail, so new Prc0912MultiMediaBean(p, "") is a snapshot
     * too.
     */
    public boolean isVideo() {
        return !TextUtils.isEmpty(thumbPath);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(thumbPath);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
