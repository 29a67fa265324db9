/*
 * What ShareHelper.share receives. WebActivity sets title and text both to the page title and link
 * to the page URL, and leaves img_path null.
 */
package com.melmebex.taobaoer.data.entity;

// 分享内容 实体
public class ShareData {
    private String text;
    private String title;
    private String link;
    private String img_path;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
