/*
 * Serializable data holder for one order record: nine String fields, each behind a plain getter
 * and setter, plus a toString that prints all of them. Every value is kept as text, so any parsing
 * or number handling is left to the code that reads it.
 */
package com.obmemex.money.bean;

import java.io.Serializable;

public class MyOrderInfo implements Serializable {

    /**
     * No field has a default value, so anything never set stays null.
     */
    private String amount;
    private String vipleave;
    private String isPay;
    private String ORDER_CODE;
    private String money;
    private String payType;
    private String payDate;
    private String vipmonth;
    private String createDate;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVipleave() {
        return vipleave;
    }

    public void setVipleave(String vipleave) {
        this.vipleave = vipleave;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getORDER_CODE() {
        return ORDER_CODE;
    }

    public void setORDER_CODE(String ORDER_CODE) {
        this.ORDER_CODE = ORDER_CODE;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getVipmonth() {
        return vipmonth;
    }

    public void setVipmonth(String vipmonth) {
        this.vipmonth = vipmonth;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Each value is printed in single quotes, so an unset field shows as 'null' and looks the
        // same as the text null.
        return "MyOrderInfo{" +
                "amount='" + amount + '\'' +
                ", vipleave='" + vipleave + '\'' +
                ", isPay='" + isPay + '\'' +
                ", ORDER_CODE='" + ORDER_CODE + '\'' +
                ", money='" + money + '\'' +
                ", payType='" + payType + '\'' +
                ", payDate='" + payDate + '\'' +
                ", vipmonth='" + vipmonth + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
