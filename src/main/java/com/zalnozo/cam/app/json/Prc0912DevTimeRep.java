/*
 * Carries a camera's time settings under Operation 123, which the constructor stamps on each new
 * instance. ValueBean holds the clock mode, the NTP server in use and the list of servers to pick
 * from. Each server entry can also cross Android component boundaries as a Parcel.
 */
package com.zalnozo.cam.app.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

import java.util.ArrayList;

/**
 * A camera's time settings (Operation 123): how it keeps its clock and which NTP server it asks;
 * its NTP servers are picked from a list.
 */
public class Prc0912DevTimeRep extends Prc0912BaseResultCommand<Prc0912DevTimeRep.ValueBean> {
    public static final int OPERATION = 123;

    public Prc0912DevTimeRep() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        /** Index + 1 in check_time_types: 1 = NTP server, 2 = the phone's time, 3 = manual. */
        public int check_type;
        /**
         * The server currently set, kept apart from srv_list. Picking an entry means copying its
         * srv_addr and srv_port here.
         */
        public String ntp_addr;
        public int ntp_port;
        /** The NTP servers the camera knows. */
        public ArrayList<SrvListBean> srv_list;

        /** One NTP server. */
        public static class SrvListBean implements Parcelable {
            private String srv_addr;
            private int srv_port;

            /**
             * The public no-argument constructor lets entries be built empty and filled through
             * the setters.
             */
            public SrvListBean() {
            }

            /**
             * Reads the fields in the exact order writeToParcel writes them (string, then int).
             * Reordering either side would mix up addr and port.
             */
            protected SrvListBean(Parcel in) {
                srv_addr = in.readString();
                srv_port = in.readInt();
            }

            /**
             * Android finds this static CREATOR by name to rebuild entries and arrays of entries
             * from a Parcel.
             */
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
                // Returns 0 because the entry holds no file descriptors.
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
