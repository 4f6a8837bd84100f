/*
 * Stores and reads the signed-in user's details in the "login_info" preferences file. saveUserInfo
 * copies a login response into it, clearUserInfo overwrites every field with an empty default, and
 * the getters read single keys with their own fallbacks. updataUserInfo logs in again with the
 * stored phone and password, and on success it saves the fresh response through saveUserInfo.
 * Every write uses commit, so the values are on disk before the call returns.
 */
package com.obmemex.money.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.api.Api;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public final class UserUtil {

    /**
     * Sets has_user to true and copies the user fields from the response object; fastjson's
     * getIntValue gives 0 when userId is absent.
     */
    public static void saveUserInfo(Context context, JSONObject user) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("has_user", true);
        edit.putString("phone", user.getString("phone"));
        edit.putString("code", user.getString("code"));
        edit.putInt("userId", user.getIntValue("userId"));
        edit.putString("name", user.getString("name"));
        // Only userName is swapped to "" when it is missing; the other string fields are stored as
        // the response gives them.
        edit.putString("userName", user.getString("userName") == null ? "" : user.getString("userName"));
        edit.putString("url", user.getString("url"));
        edit.putString("vipLeave",user.getString("vipLeave"));
        edit.putString("count",user.getString("count"));
        edit.commit();
    }

    /**
     * Writes defaults rather than removing keys, so afterward hasUser is false, getUserId gives
     * "-1", and both the VIP level and the count read as "0".
     */
    public static void clearUserInfo(Context context){
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("has_user", false);
        edit.putString("phone", "");
        edit.putString("code", "");
        edit.putInt("userId", -1);
        edit.putString("name", "");
        edit.putString("userName", "");
        edit.putString("url","");
        edit.putString("vipLeave", "0");
        edit.putString("count", "0");
        edit.commit();
    }
    public static boolean hasUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getBoolean("has_user", false);
    }

    /**
     * Falls back to "0" when no level has ever been stored.
     */
    public static String getVipLevel(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getString("vipLeave", "0");
    }


    /**
     * Falls back to "", not "0", when no count has been stored; after clearUserInfo it reads "0".
     */
    public static String getVipCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getString("count", "");
    }

    /**
     * Turns the stored int into text; -1 (nobody saved) becomes "-1".
     */
    public static String getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        int userId = preferences.getInt("userId", -1);
        return userId+"";
    }

    public static String getUserPhone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getString("phone", "");
    }

    /**
     * Neither saveUserInfo nor clearUserInfo writes "password", so this reads "" unless that key
     * is set somewhere else.
     */
    public static String getUserPassWord(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getString("password", "");
    }

    /**
     * Reads "detail", a key that neither saveUserInfo nor clearUserInfo writes; "" when absent.
     */
    public static String getUserDetails(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getString("detail", "");
    }

    public static String getUserName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getString("userName", "");
    }

    /**
     * Replaces only userName and leaves the other stored fields as they are.
     */
    public static void setUserName(Context context,String nickName) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        preferences.edit().putString("userName", nickName).commit();
    }


    public static String getURl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getString("url", "");
    }

    /**
     * Returns true without checking the result of commit.
     */
    public static boolean setURl(Context context, String urlString) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        preferences.edit().putString("url", urlString).commit();
        return true;
    }


    public static String getInviteCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return preferences.getString("code", "");
    }

    /**
     * Sends the stored phone and password to the login URL; if nothing is stored, both go as "".
     * The call is asynchronous and returns at once, and the stored data changes only when the
     * response reports success.
     */
    public static void updataUserInfo(final Context context) {
        String phone = UserUtil.getUserPhone(context);
        String passWord = UserUtil.getUserPassWord(context);
        Map<String,String> params = new HashMap<>();
        params.put("user.name", phone);
        params.put("user.passWord", passWord);
        Api.getData(Api.URL_LOGIN, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject user = JSON.parseObject(result);
                // Only a login that succeeded carries the user's fields.
                if ("0".equals(user.getString("result"))) {
                    UserUtil.saveUserInfo(context,user);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
