/*
 * Serializable data holder for one record with sixteen String fields, each with a getter and
 * setter, plus a toString that lists every field by its field name. All numbers are held as text,
 * so any conversion happens in the code that uses them.
 */
package com.obmemex.money.bean;

import java.io.Serializable;

public class OptionStockInfo implements Serializable {
    private String myGPId;
    private String name;
    /**
     * buyNum is read and written through getBuyNu and setBuyNu. Bean tools that take property
     * names from accessors therefore see it as buyNu, not buyNum.
     */
    private String buyNum;
    private String buyPrice;
    private String code;
    /**
     * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case,
     * so the getGPId and setGPId pair gives the property GPId.
     */
    private String GPId;
    private String sumPrice;
    /**
     * The only field that starts with a capital letter. Its accessors getTodayPrice and
     * setTodayPrice give it the property name todayPrice.
     */
    private String TodayPrice;
    private String yesterdayPrice;
    private String nowPrice;
    private String todayHighestPrice;
    private String todayLowestPrice;
    private String nowBuyPrice;
    private String nowSellPrice;
    private String volume;
    private String volumeMoney;

    public String getMyGPId() {
        return myGPId;
    }

    public void setMyGPId(String myGPId) {
        this.myGPId = myGPId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuyNu() {
        return buyNum;
    }

    public void setBuyNu(String buyNu) {
        this.buyNum = buyNu;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGPId() {
        return GPId;
    }

    public void setGPId(String GPId) {
        this.GPId = GPId;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getTodayPrice() {
        return TodayPrice;
    }

    public void setTodayPrice(String todayPrice) {
        // The parameter is spelled todayPrice in lower case, so this unqualified assignment
        // reaches the capitalised field without needing this.
        TodayPrice = todayPrice;
    }

    public String getYesterdayPrice() {
        return yesterdayPrice;
    }

    public void setYesterdayPrice(String yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getTodayHighestPrice() {
        return todayHighestPrice;
    }

    public void setTodayHighestPrice(String todayHighestPrice) {
        this.todayHighestPrice = todayHighestPrice;
    }

    public String getTodayLowestPrice() {
        return todayLowestPrice;
    }

    public void setTodayLowestPrice(String todayLowestPrice) {
        this.todayLowestPrice = todayLowestPrice;
    }

    public String getNowBuyPrice() {
        return nowBuyPrice;
    }

    public void setNowBuyPrice(String nowBuyPrice) {
        this.nowBuyPrice = nowBuyPrice;
    }

    public String getNowSellPrice() {
        return nowSellPrice;
    }

    public void setNowSellPrice(String nowSellPrice) {
        this.nowSellPrice = nowSellPrice;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolumeMoney() {
        return volumeMoney;
    }

    public void setVolumeMoney(String volumeMoney) {
        this.volumeMoney = volumeMoney;
    }

    @Override
    public String toString() {
        // Labels come from the field names, so buyNum and TodayPrice print as spelled in the
        // fields, not as the accessor names buyNu and todayPrice.
        return "OptionStockInfo{" +
                "myGPId='" + myGPId + '\'' +
                ", name='" + name + '\'' +
                ", buyNum='" + buyNum + '\'' +
                ", buyPrice='" + buyPrice + '\'' +
                ", code='" + code + '\'' +
                ", GPId='" + GPId + '\'' +
                ", sumPrice='" + sumPrice + '\'' +
                ", TodayPrice='" + TodayPrice + '\'' +
                ", yesterdayPrice='" + yesterdayPrice + '\'' +
                ", nowPrice='" + nowPrice + '\'' +
                ", todayHighestPrice='" + todayHighestPrice + '\'' +
                ", todayLowestPrice='" + todayLowestPrice + '\'' +
                ", nowBuyPrice='" + nowBuyPrice + '\'' +
                ", nowSellPrice='" + nowSellPrice + '\'' +
                ", volume='" + volume + '\'' +
                ", volumeMoney='" + volumeMoney + '\'' +
                '}';
    }
}
