/*
 * Collects the values of an add-device request. setBaseInfo fills the seven core values in one
 * call, and pk, aggregate, devType and modifyPwd are set one by one afterwards. Any field left
 * unset keeps Java's default of null or 0, so a request whose extra setters were skipped carries 0
 * for those ints.
 */
package com.TsSdklibs.play;

/**
 * Body of the cloud's "add device to the account" request.
 */
public class AddDeviceRequest implements java.io.Serializable {
    private String name;
    private String userId;
    private String password;
    private String uid;
    private int channelNum;
    private int streamChannels;
    /** 1 = open the post-add guide (time zone) once added. */
    private int guideMode;
    private String pk;
    private int aggregate;
    private int devType;
    /** 1 = the device password may be changed, 2 = not. */
    private int modifyPwd;

    /**
     * Overwrites all seven base fields together, guideMode included, so a second call replaces
     * every one of them; the four separately set fields keep their values.
     */
    public void setBaseInfo(String name, String userId, String password, String uid, int channelNum, int streamChannels, int guideMode) {
        this.name = name;
        this.userId = userId;
        this.password = password;
        this.uid = uid;
        this.channelNum = channelNum;
        this.streamChannels = streamChannels;
        this.guideMode = guideMode;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getUid() {
        return uid;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getStreamChannels() {
        return streamChannels;
    }

    public int getGuideMode() {
        return guideMode;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public int getAggregate() {
        return aggregate;
    }

    public void setAggregate(int aggregate) {
        this.aggregate = aggregate;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getModifyPwd() {
        return modifyPwd;
    }

    /**
     * Stores the code as given without checking that it is 1 or 2; a request that never calls this
     * keeps 0.
     */
    public void setModifyPwd(int modifyPwd) {
        this.modifyPwd = modifyPwd;
    }
}
