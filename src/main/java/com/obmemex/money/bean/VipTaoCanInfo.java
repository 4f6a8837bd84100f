/*
 * Serializable holder for a reply with a result string, a message string and a list of VipInfo
 * items. The nested VipInfo type has five String fields, each with a getter and setter.
 */
package com.obmemex.money.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VipTaoCanInfo implements Serializable {
    private String result;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The annotation maps this field to the JSON key list instead of its own name.
     */
    @JSONField(name = "list")
    private List<VipInfo> VipInfo;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<VipInfo> getVipInfo() {
        return VipInfo;
    }

    public void setVipInfo(List<VipInfo> vipInfo) {
        VipInfo = vipInfo;
    }

    /**
     * Static nested class, so each list element can be created without an enclosing VipTaoCanInfo
     * object.
     */
    public static class VipInfo implements Serializable {
        private String content;
        private String mouth;
        private String money;
        private String vipId;
        private String vipUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMouth() {
            return mouth;
        }

        public void setMouth(String mouth) {
            this.mouth = mouth;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getVipId() {
            return vipId;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId;
        }

        public String getVipUrl() {
            return vipUrl;
        }

        public void setVipUrl(String vipUrl) {
            this.vipUrl = vipUrl;
        }
    }

}
