package com.ralvora.icpr.base.model;

/**
 * One line of an event log or of a report view: the hour it is shown with, its text and the RCP
 * it belongs to. A new message has an empty icon name and no sound.
 */
public class MessageText {

    private String mHora;
    private String mText;
    private int mRcpId;
    private String mIcon = "";
    private String mSound = "";
    // Only the newest entry of the log is marked first.
    private boolean mFirst = false;

    public MessageText() {
    }

    public MessageText(String hora, String text, int rcpId) {
        mHora = hora;
        mText = text;
        mRcpId = rcpId;
    }

    public String getHora() {
        return mHora;
    }
    public void setHora(String hora) {
        mHora = hora;
    }

    public String getText() {
        return mText;
    }
    public void setText(String text) {
        mText = text;
    }

    public int getRcpId() {
        return mRcpId;
    }
    public void setRcpId(int rcpId) {
        mRcpId = rcpId;
    }

    public String getIcon() {
        return mIcon;
    }
    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getSound() {
        return mSound;
    }
    public void setSound(String sound) {
        mSound = sound;
    }

    public boolean isFirst() {
        return mFirst;
    }
    public void setFirst(boolean first) {
        mFirst = first;
    }
}
