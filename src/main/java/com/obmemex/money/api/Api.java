/*
 * Collects the server endpoint paths and the helpers that send requests through the xUtils HTTP
 * client. Most constants are paths relative to BASE_URL, which getData, getTime and UpLoadFile put
 * in front of them. The payment callback constants and URL_STOCK_DETAILS are already absolute.
 * Each helper returns a Callback.Cancelable so the caller can stop the request, and results arrive
 * on the supplied CommonCallback, such as a ResponseCallBack subclass.
 */
package com.obmemex.money.api;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

/**
 * 所有接口汇总
 */

@SuppressWarnings("unchecked")
public class Api {


    /**
     * Read once, when Api is first loaded, from the money.base_url system property, falling back
     * to the built-in default. BASE_IMGAE_URL, the callback URLs and every request path depend on
     * it, so the property must be set before Api is first touched.
     */
    public static final String BASE_URL = System.getProperty("money.base_url", "http://203.0.113.10:8080");

    /**
     * 展示图片的路径
     */
    public static final String BASE_IMGAE_URL = BASE_URL + "/Money/";


    //**************************************************
    // 用于用户 相关

    /**
     * 注册接口
     * 前缀 + /Money/userregist
     */
    public static final String URL_REGISTER = "/Money/userregist";

    /**
     * 登录接口
     */
    public static final String URL_LOGIN = "/Money/useruserlogin";

    /**
     * 忘记密码获取验证码接口
     */
    public static final String URL_IDENTIFYING_CODE = "/Money/userpassWordSendCode";


    /**
     * 获取用户详细信息接口
     */
    public static final String URL_INFO = "/Money/userInfos";


    /**
     * 获取用户根据id详细信息接口
     */
    public static final String URL_INFOBYID = "/Money/usergetInfoById";


    /**
     * 忘记密码
     */
    public static final String URL_UPDATA_PASSWORD = "/Money/userupdatePassword";


    /**
     * 修改支付密码
     */
    public static final String URL_UPDATE_PAY_PASSWORD = "/Money/userupdatePayPassword";


    /**
     * 修改用户昵称
     */
    public static final String URL_MODIFY_NICK_NAME = "/Money/userupdateUserName";


    /**
     * 修改头像
     */
    public static final String URL_UPLOAD_URL = "/Money/userupdateUserUrl";


    /**
     * 获取服务器现在时间
     */
    public static final String URL_SEND_TIME = "/Money/userappSendTime";

    //*****************************************************
    // 用于 VIP

    /**
     * VIP info 获取
     */
    public static final String URL_VIPINFO = "/Money/userAllVipInfos";

    /**
     * 获取所有 VIP
     */
    public static final String URL_ALL_VIP = "/Money/usergetAllVIPs";

    /*dingyue*/

    public static final String URL_DING_YUE = "/Money/userdingyue";

    /**
     * 获取订单号
     */
    public static final String URL_GET_ORDER = "/Money/usersoonBuy";

    /**
     * 微信购买商品参数获取 同获取订单
     */
    public static final String URL_WECHAT_BUY_INFO = "/Money/usersoonBuy";

    /**
     * 订阅链接 微信
     */
    public static final String URL_WX_SERVER_CALLBACK = BASE_URL+"/Money/userWeiXinPay";


    /**
     * 订阅链接 支付宝
     */
    public static final String URL_ALI_SERVER_CALLBACK = BASE_URL+"/Money/usersoonPay";

    /**
     * 获取订单
     */
    public static final String URL_GET_ORDERS = "/Money/usergetOrdersByUserId";

    /**
     * 查询所有用户阅读记录
     */
    public static final String URL_ALL_READ_HISTORY = "/Money/usergetAllReadHistoryByUserId";

    /**
     * 查询我的阅读量并添加
     */
    public static final String URL_USER_ADD_READNUM = "/Money/useraddReadNum";

    /**
     * 删除阅读历史
     */
    public static final String URL_DROP_READ_HISTORY = "/Money/userdropReadHistory";

    /**
     * 根据UserId查询所有订阅
     */
    public static final String URL_GET_ALL_DINGYUE = "/Money/usergetAlldingyueByUserId";


    /*gupiao*/

    /**
     * 查询用户操作的所有股票
     */
    public static final String URL_ALL_MY_GU_PIAO = "/Money/userselectAllMyGuPiao";

    /**
     * 查看去根据股票id查找
     */
    public static final String URL_GET_GU_PIAO_BY_ID = "/Money/usergetMyGPByMyGBId";

    /**
     * 增加股票记录
     */
    public static final String URL_ADD_GU_PIAO = "/Money/useraddMyGp";

    /**
     * 删除用户自选股
     */
    public static final String URL_DELETE_STOCK = "/Money/userremoveMyGP";

    /**
     * 按照股票名字查询股票
     */
    public static final String URL_SO_GU_PIAO = "/Money/usersosuo";

    /*zan*/
    /**
     * 添加赞
     */
    public static final String URL_ADD_ZAN = "/Money/useraddZan";


    /*comment*/

    /**
     * 添加评论
     */
    public static final String URL_ADD_COMMENT = "/Money/useraddComment";


    //*******************************************************
    //股票接口

    /**
     * 获取股票信息
     */
    public static final String URL_STOCK_DETAILS = System.getProperty("money.quote_url", "http://hq.sinajs.cn");


    /*
    取消订阅 留着 给高级用户使用 普通用户不要使用
      */

    public static final String URL_DELETE_COLLECT = "/Money/userdeleteSubScript";
    /**
     * get 请求
     *
     * @param dataUrl  数据 链接 例 ：   /Money/xxx
     * @param params   请求参数
     * @param callBack 回调接口
     * @return 用于需要取消请求时。 如Activity 销毁 或 弹出超时 提示框
     */
    public static Callback.Cancelable getData(String dataUrl, Map<String, String> params, Callback.CommonCallback callBack) {
        // dataUrl must be relative, such as URL_LOGIN. Passing an absolute constant such as
        // URL_WX_SERVER_CALLBACK would put BASE_URL in front twice.
        String url = BASE_URL + dataUrl;
        RequestParams requestParams = new RequestParams(url);
        // params go into the query string and must not be null, because setParams reads its key
        // set directly.
        setParams(requestParams, params);
        return x.http().get(requestParams, callBack);
    }
    /**
     * Builds exactly the same GET request as getData, with the same relative-path and non-null
     * params rules.
     */
    public static Callback.Cancelable getTime(String dataUrl, Map<String, String> params, Callback.CommonCallback callBack) {
        String url = BASE_URL + dataUrl;
        RequestParams requestParams = new RequestParams(url);
        setParams(requestParams, params);
        return x.http().get(requestParams, callBack);
    }


    /**
     * 获取股票信息
     *
     * @param stockCode 股票代码 已处理
     * @param callBack  回调接口
     * @return cancelable
     */
    public static Callback.Cancelable getStockDetails(String stockCode,
                                                      Callback.CommonCallback callBack) {
        //http://hq.sinajs.cn/list=s_sh000001
        String url = URL_STOCK_DETAILS + "/list=" + stockCode;
        // The stock request skips BASE_URL and setParams. stockCode is appended as given, so a
        // code abc gives URL_STOCK_DETAILS + "/list=abc", and the caller must already have it in
        // the form the quote service expects.
        RequestParams params = new RequestParams(url);
        return x.http().get(params, callBack);
    }

    /**
     * 自定义回调
     *
     * @param <ResultType> 回调类型
     */
    public class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

        /**
         * All four callbacks do nothing, so a subclass overrides only the ones it needs.
         * MyCallBack is an inner, non-static class, so it can be created only from an Api
         * instance, as uploadfile does.
         */
        @Override
        public void onSuccess(ResultType result) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }


    /**
     * 数据上传
     * @param url 接口地址
     * @param params 上传参数
     * @param callBack 回调接口
     * @param <T> 参数类型
     * @return Cancelable
     */
    public static <T> Callback.Cancelable UpLoadFile(String url, Map<String, Object> params, Callback.CommonCallback<T> callBack) {
        // url is relative, like the other path constants. A null params map simply sends a request
        // with no fields.
        RequestParams requestParams = new RequestParams(BASE_URL + url);
        if (params != null) {
            Set<Map.Entry<String, Object>> set = params.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                // Each map entry becomes one request parameter under its own key, in the map's
                // iteration order.
                requestParams.addParameter(entry.getKey(), entry.getValue());
            }
        }
        // Multipart must be switched on before post is called, so the parameters go out as a
        // multipart form body.
        requestParams.setMultipart(true);
        return x.http().post(requestParams, callBack);
    }

    private void uploadfile() {
        String url = "";
        Map<String, Object> params = new HashMap<>();

        UpLoadFile(url, params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    public static void setParams(RequestParams requestParams, Map<String, String> params) {
        // params must be non-null. Each key becomes one query parameter, added in the map's
        // iteration order, so a HashMap gives no fixed order.
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            String values = params.get(key);
            requestParams.addQueryStringParameter(key, values);
        }
    }

    public static String setParamsToUrl(String url, Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append("?");
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            // Only values pass through Uri.encode; keys are appended unchanged. For example, url
            // "/a" with {q: "x y"} builds "/a?q=x%20y&".
            urlBuilder.append(key + "=" + Uri.encode(params.get(key)) + "&");
        }
        // Cutting the last character drops the trailing '&', or the lone '?' when params is empty.
        // So "/a?q=x%20y&" becomes "/a?q=x%20y", and an empty map returns url itself.
        String relUrl = urlBuilder.toString();
        // 去掉末尾多余的 '&' 或 '?'
        relUrl = relUrl.substring(0, relUrl.length() - 1);
        return relUrl;
    }

    /**
     * Parses a raw response string with fastjson into resultClass. checkResponse accepts every
     * response without inspecting it.
     */
    public class JsonResponseParser implements ResponseParser {

        @Override
        public void checkResponse(UriRequest request) throws Throwable {
        }

        @Override
        public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
            // resultType is not used, so a generic target such as a list of beans is parsed by its
            // raw class alone.
            return JSONObject.parseObject(result, resultClass);

        }
    }

}
