/*
 * Bean for one page of the news list as parsed from a server reply: getList holds the items, each
 * a News. Both classes are Serializable, so a whole page or a single item can be passed between
 * screens. result is a status string, and the other replies in this app treat "0" as success.
 */
package com.obmemex.money.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news as the server sends it: result, message and the list of items.
 */
public class NewsInfo implements Serializable {
    private String result;
    private String message;
    private List<News> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<News> getList() {
        return list;
    }

    public void setList(List<News> list) {
        this.list = list;
    }

    /**
     * One news item. date is milliseconds as text; hasvedio is "0" for text and "1" for video.
     */
    public static class News implements Serializable {
        private int id;
        private String title;
        /**
         * date is text, so showing it takes a parse first, for example Long.parseLong(getDate())
         * handed to TimeUtils.milliseconds2String.
         */
        private String date;
        /**
         * commentNum and readNum are strings, so they compare and sort as text rather than as
         * numbers.
         */
        private String commentNum;
        private String readNum;
        private String url;
        /**
         * Spelled hasvedio here but hasVedio in ReadHistoryEntity, so the two classes have
         * differently named getters. It is compared as a string with "0" or "1".
         */
        private String hasvedio;
        private String vedio;
        /**
         * vipLeave is kept as the text sent, with no parsing.
         */
        private String vipLeave;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHasvedio() {
            return hasvedio;
        }

        public void setHasvedio(String hasvedio) {
            this.hasvedio = hasvedio;
        }

        public String getVedio() {
            return vedio;
        }

        public void setVedio(String vedio) {
            this.vedio = vedio;
        }

        public String getVipLeave() {
            return vipLeave;
        }

        public void setVipLeave(String vipLeave) {
            this.vipLeave = vipLeave;
        }
    }
}
