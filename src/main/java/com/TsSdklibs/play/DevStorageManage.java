package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * Recording and SD-card settings (Operation 18). Child 1 = the settings, 2 = format the card.
 */
public class DevStorageManage extends Prc0912BaseResultCommand<DevStorageManage.ValueBean> {
    public static final int OPERATION = 18;

    public DevStorageManage() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public int Child;
        /** Per mode (all day, event): 1 = on, 2 = off; absent on single-mode cameras. */
        public int[] rec_modes;
        /** 0 = no card, 1 = normal, 2 = error. */
        public int Storage_State;
        /** MB. */
        public int Storage_Size;
        public int Storage_Remain;
        /** 1 = recording on. */
        private int Enable;
        /** 1 = sub stream, 2 = main stream, 255 = both, 0 = not selectable. */
        private int Stream_Type;
        /** Single-mode cameras: 0 = all day, 1 = on events. */
        private int Storage_Type;

        public void setChild(int child) {
            Child = child;
        }

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int enable) {
            Enable = enable;
        }

        public int getStream_Type() {
            return Stream_Type;
        }

        public void setStream_Type(int stream_Type) {
            Stream_Type = stream_Type;
        }

        public int getStorage_Type() {
            return Storage_Type;
        }

        public void setStorage_Type(int storage_Type) {
            Storage_Type = storage_Type;
        }
    }
}
