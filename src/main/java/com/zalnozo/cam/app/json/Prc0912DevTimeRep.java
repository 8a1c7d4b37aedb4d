package com.zalnozo.cam.app.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A camera's time settings; its NTP servers are picked from a list.
 */
public class Prc0912DevTimeRep {

    public static class ValueBean {

        /** One NTP server. */
        public static class SrvListBean implements Parcelable {
            private String srv_addr;
            private int srv_port;

            public SrvListBean() {
            }

            protected SrvListBean(Parcel in) {
                srv_addr = in.readString();
                srv_port = in.readInt();
            }

            public static final Creator<SrvListBean> CREATOR = new Creator<SrvListBean>() {
                @Override
                public SrvListBean createFromParcel(Parcel in) {
                    return new SrvListBean(in);
                }

                @Override
                public SrvListBean[] newArray(int size) {
                    return new SrvListBean[size];
                }
            };

            public String getSrv_addr() {
                return srv_addr;
            }

            public void setSrv_addr(String srv_addr) {
                this.srv_addr = srv_addr;
            }

            public int getSrv_port() {
                return srv_port;
            }

            public void setSrv_port(int srv_port) {
                this.srv_port = srv_port;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(srv_addr);
                dest.writeInt(srv_port);
            }
        }
    }
}
