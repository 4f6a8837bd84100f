/*
 * Serializable holder for news details, of which only the nested Comment type is shown here.
 * Comment is a plain bean with getter and setter pairs, and it is Serializable so it can travel in
 * an Intent or a Bundle.
 */
package com.obmemex.money.bean;

import java.io.Serializable;

/**
 * Parts of a news item's details; the comments of an item are read into Comment.
 */
public class NewSDetails implements Serializable {

    /**
     * One comment: its own id, the commenter's userId, name and avatar url, the text, its date and
     * its zan (praise) count.
     */
    public static class Comment implements Serializable {
        /**
         * id names the comment itself and userId names its author, so the two must not be swapped
         * when a comment is looked up or removed.
         */
        private int id;
        private int userId;
        private String name;
        private String url;
        private String content;
        private String commentDate;
        /**
         * zan is held as an int count, while NewsInfo.News holds its counts as text.
         */
        private int zan;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public void setCommentDate(String commentDate) {
            this.commentDate = commentDate;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }
    }
}
