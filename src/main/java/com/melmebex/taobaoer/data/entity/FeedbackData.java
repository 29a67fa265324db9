/*
 * One feedback submission as SettingActivity builds it: the device MAC from Common.getMacAddress,
 * the chosen type, and the content, QQ and phone text exactly as typed.
 */
package com.melmebex.taobaoer.data.entity;

// 意见反馈 实体
public class FeedbackData {
    private String mac;
    /**
     * Null when the spinner had no types to select.
     */
    private String type;
    /**
     * Taken from EditText.toString, so it is never null but may be "".
     */
    private String content;
    private String qq;
    private String phone;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
