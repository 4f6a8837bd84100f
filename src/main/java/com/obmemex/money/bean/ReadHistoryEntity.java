/*
 * Serializable bean for one read-history row. ReadHistoryActivity fills a list of these from the
 * server's "list" array and passes the tapped one to NewsDetailsActivity as an Intent extra.
 * CollectionNewsInfo reuses the same shape for collections.
 */
package com.obmemex.money.bean;

import java.io.Serializable;

/**
 * One read-history row: its own id, the news item's infoId, title, time, picture url, and
 * hasVedio ("0" text, "1" video) with the video's address.
 */
public class ReadHistoryEntity implements Serializable {
    /**
     * Every field is a string, ids included, so compare them with equals rather than ==.
     */
    private String id;
    private String infoId;
    private String title;
    private String time;
    private String url;
    private String hasVedio;
    private String vedio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHasVedio() {
        return hasVedio;
    }

    public void setHasVedio(String hasVedio) {
        this.hasVedio = hasVedio;
    }

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }
}
