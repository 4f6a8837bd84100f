/*
 * Shows a single news item with its comments and lets the reader comment on, collect and share it.
 * initView works out the item id and whether it is text or video from the intent, then inflates
 * either a web-view panel or an image preview panel into the details frame. initData then asks the
 * server to count a read and fetches the item, whose reply fills the header, body, read count and
 * comment list. mId, hasvedio and the panel views set in initView are read by the later requests
 * and by doOnAfterSuccess, so initView has to run first. Posting a comment refetches the whole
 * item, and sharing builds its link from fileUrl, which only a successful fetch sets.
 */
package com.obmemex.money.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.adapter.CommentListViewAdapter;
import com.obmemex.money.api.Api;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.bean.CollectionNewsInfo;
import com.obmemex.money.bean.NewSDetails;
import com.obmemex.money.bean.NewsInfo;
import com.obmemex.money.bean.ReadHistoryEntity;
import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.utils.L;
import com.obmemex.money.utils.TimeUtils;
import com.obmemex.money.utils.UserUtil;
import com.obmemex.money.widget.ListViewWithScroll;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDetailsActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, PlatformActionListener {

    public static final String EXTRA_DATA = "extra_data";
    /**
     * Intent key for the launch mode read in initView: 1 passes a serialized News, 0 only an id, 2
     * a read-history entry and 3 a collection entry.
     */
    public static final String TYPE = "type";
    public static final String TAG = "NesDetailsActivity";

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_VIDEO = 1;
    @Bind(R.id.txt_title)
    TextView mTxtTitle;
    @Bind(R.id.btn_txt_size)
    ImageView mBtnTxtSize;
    @Bind(R.id.layout_back)
    LinearLayout mTxtBack;
    @Bind(R.id.txt_details_title)
    TextView mTxtDetailsTitle;
    @Bind(R.id.txt_time)
    TextView mTxtTime;
    @Bind(R.id.txt_from)
    TextView mTxtFrom;
    @Bind(R.id.txt_comment_num)
    TextView mTxtCommentNum;
    @Bind(R.id.details_layout)
    FrameLayout mDetailsLayout;
    @Bind(R.id.txt_all_comment_num)
    TextView mTxtAllCommentNum;
    @Bind(R.id.list_comment)
    ListViewWithScroll mListComment;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.edt_comment_container)
    EditText mEdtCommentContainer;
    @Bind(R.id.share)
    ImageView mShare;
    @Bind(R.id.collect)
    CheckBox mCollect;
    @Bind(R.id.ll_bottom_no_focus)
    LinearLayout mLlBottomNoFocus;
    @Bind(R.id.btn_bottom_comment_focus)
    Button mBtnComment;
    @Bind(R.id.ll_bottom_bar)
    LinearLayout mLlBottomBar;
    private int type = -1;
    private WebView mWebView;
    private TextView mTxtReaderNum;
    private float[] textSize = new float[]{14, 18, 22};
    /**
     * Five WebView text-size steps cycled by the size button; count starts at 3, so the first
     * click makes it 4 and picks LARGEST, then 5 % 5 = 0 wraps to SMALLEST, and so on.
     */
    private WebSettings.TextSize[] mTextSizes = new WebSettings.TextSize[]{WebSettings.TextSize.SMALLEST, WebSettings.TextSize.SMALLER, WebSettings.TextSize.NORMAL, WebSettings.TextSize.LARGER, WebSettings.TextSize.LARGEST};
    private int count = 3;
    /**
     * Item id sent with every request; it stays 0 until initView sets it, and -1 marks a missing
     * id, which makes getDetailData send nothing.
     */
    private int mId;
    private List<NewSDetails.Comment> mCommentList = new ArrayList<>();
    private CommentListViewAdapter adapter;
    /**
     * "0" selects the text panel and "1" the video panel; it keeps "0" for launch mode 0, which
     * carries only an id.
     */
    private String hasvedio = "0";
    private String title;
    private String imageUrl = "";
    private ImageView imgShow;
    private String videoUrl = "";
    NewsInfo.News news;
    /**
     * Set from each successful detail reply and appended to a base address when sharing.
     */
    private String fileUrl;
    private Dialog shareDialog;
    private TextView textContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    public void initView() {
        Intent intent = getIntent();
        // This local shadows the type field, which stays -1.
        int type = intent.getIntExtra(TYPE, -1);
        if (type == 1) {
            news = (NewsInfo.News) intent
                    .getSerializableExtra(EXTRA_DATA);
            mId = news.getId();
            hasvedio = news.getHasvedio();
            imageUrl = news.getUrl();
            videoUrl = news.getVedio();
        } else if (type == 0) {
            // Mode 0 carries no video flag or media addresses, so hasvedio stays "0" and the text
            // panel is used; a missing id gives -1.
            mId = intent.getIntExtra("extra_data_id", -1);
        } else if (type == 2) {
            ReadHistoryEntity data_history = (ReadHistoryEntity) intent.getSerializableExtra("extra_data_history");
            // The stored id is a string; Integer.valueOf throws NumberFormatException if it is not
            // a whole number.
            mId = Integer.valueOf(data_history.getInfoId());
            hasvedio = data_history.getHasVedio();
            imageUrl = data_history.getUrl();
            videoUrl = data_history.getVedio();
        } else if (type == 3) {
            CollectionNewsInfo collection = (CollectionNewsInfo) intent.getSerializableExtra("extra_data_collection");
            mId = Integer.valueOf(collection.getInfoId());
            hasvedio = collection.getHasVedio();
            imageUrl = collection.getUrl();
            videoUrl = collection.getVedio();
        }
        // The adapter is built over mCommentList itself, so doOnAfterSuccess refreshes the list by
        // refilling that same list and notifying.
        adapter = new CommentListViewAdapter(this, mCommentList);
        mListComment.setAdapter(adapter);
        // Two separate checks: a flag other than "0" or "1" inflates no panel and leaves the title
        // unset.
        if (hasvedio.equals("0")) {
            mTxtTitle.setText("资讯-图文");
            initTextDetails();
        }
        if (hasvedio.equals("1")) {
            mTxtTitle.setText("资讯-视频");
            initVideoDetails();
        }
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void initControl() {
        super.initControl();
        mCollect.setOnCheckedChangeListener(this);
        // While the comment box has focus the send button replaces the icon row; INVISIBLE rather
        // than GONE keeps each view's space in the layout.
        mEdtCommentContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlBottomNoFocus.setVisibility(View.INVISIBLE);
                    mBtnComment.setVisibility(View.VISIBLE);
                } else {
                    mLlBottomNoFocus.setVisibility(View.VISIBLE);
                    mBtnComment.setVisibility(View.INVISIBLE);
                }
            }
        });
        mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmitComment();
            }
        });
    }

    private void initTextDetails() {
        //将布局文件放进容器中
        View view = getLayoutInflater().inflate(R.layout.frame_text_details, mDetailsLayout);
        // Passing mDetailsLayout as root attached the panel and returned mDetailsLayout, so these
        // findViewById calls search inside the newly added panel.
        mWebView = (WebView) view.findViewById(R.id.web_details_container);
        mTxtReaderNum = (TextView) view.findViewById(R.id.txt_details_reader);

        mScrollView.smoothScrollTo(0, 0);
        // Returning true after loading the URL here keeps followed links inside this WebView
        // instead of handing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        final WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);        //设置 缓存模式
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);       //支持缩放

        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Each click advances count and picks mTextSizes[count % 5]; settings is final so the
        // listener can use it.
        mBtnTxtSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                settings.setTextSize(mTextSizes[count % 5]);
            }
        });
    }

    private void initVideoDetails() {
        // This panel has no web view, so the text size button is hidden.
        mBtnTxtSize.setVisibility(View.GONE);
        View view = getLayoutInflater().inflate(R.layout.frame_video_details, mDetailsLayout);
        imgShow = (ImageView) view.findViewById(R.id.img_show);
        ImageLoaderUtils.displayImage(imageUrl, imgShow);
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoUrl was set from the launch intent in initView; it is not part of the
                // server reply.
                Activity_Video.start(NewsDetailsActivity.this, videoUrl);
            }
        });
        // Each panel has its own reader count view, and doOnAfterSuccess writes to whichever one
        // was inflated.
        mTxtReaderNum = (TextView) view.findViewById(R.id.txt_reader_num);
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void initData() {
        // Both calls start independent requests, so their replies can come back in either order.
        increaseReadNum(mId);
        getDetailData();
    }

    private void getDetailData() {
        // -1 means no id was passed; nothing is requested and the screen keeps its empty fields.
        if (mId != -1) {
            Map<String, String> data = new HashMap<>();
            data.put("id", mId + "");
            String userId = UserUtil.getUserId(this);
            data.put("userId", userId);
            Api.getData(Api.URL_INFOBYID, data, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Any result other than "0" shows the server's message and closes the screen;
                    // "0" passes the whole reply object on to doOnAfterSuccess.
                    if (!jsonObject.getString("result").equals("0")) {
                        Toast.makeText(NewsDetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        doOnAfterSuccess(jsonObject);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network failure only shows a toast; the screen stays open with whatever it
                    // showed before.
                    Toast.makeText(NewsDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private void doSubmitComment() {
        // Clearing focus first lets the focus listener bring back the icon row whatever the
        // outcome below.
        hideSoftInput();
        mEdtCommentContainer.clearFocus();
        String comment = mEdtCommentContainer.getText().toString();
        // Only a zero-length string is refused; whitespace-only text is sent.
        if (comment.isEmpty()) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String userId = UserUtil.getUserId(this);
            // Without a saved user the id is "-1", so the saved-user flag decides.
            if (!UserUtil.hasUser(this)) {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userId);
                params.put("informationId", mId + "");
                params.put("content", comment);
                Api.getData(Api.URL_ADD_COMMENT, params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        L.e("result----->" + result);
                        if (JSON.parseObject(result).getString("result").equals("0")) {
                            Toast.makeText(NewsDetailsActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            // After a successful post the box is emptied and the whole detail is
                            // fetched again, which refreshes the comment counts and list. A post
                            // that the server refuses gives no message.
                            mEdtCommentContainer.setText("");
                            getDetailData();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(NewsDetailsActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }


    /**
     * 增加阅读数，只有当用户登录后有效
     *
     * @param id_ 资讯id
     */
    private void increaseReadNum(int id_) {
        Map<String, String> addParams = new HashMap<String, String>();
        // Login state is read straight from the login_info preferences here; userId is stored as
        // an int, with -1 as the default when it is absent.
        SharedPreferences login_info = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        boolean has_user = login_info.getBoolean("has_user", false);
        if (has_user) {
            String userId = login_info.getInt("userId", -1) + "";
            addParams.put("id", id_ + "");
            if (userId.isEmpty()) {
                Toast.makeText(this, "user id is empty", Toast.LENGTH_SHORT).show();
            } else {
                addParams.put("userId", userId);
                Api.getData(Api.URL_USER_ADD_READNUM, addParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is only logged; failures and refusals are ignored.
                        L.e("add read num result is ----->" + result);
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
                });
            }
        }

    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    private void doOnAfterSuccess(JSONObject jsonObject) {
        //得到的资讯的具体内容
        title = jsonObject.getString("title");
        mTxtDetailsTitle.setText(title);
        // Date arrives as a string of milliseconds; it is trimmed before Long.valueOf, which
        // throws on anything non-numeric.
        mTxtTime.setText(TimeUtils.milliseconds2String(Long.valueOf(jsonObject.getString("Date").trim())));
        mTxtFrom.setText(String.format(getString(R.string.news_sorce), jsonObject.getString("comeFrom")));
        // Both comment labels show the same commentNum; fastjson's getIntValue yields 0 when the
        // key is missing.
        mTxtCommentNum.setText(String.format(getString(R.string.comment_num), jsonObject.getIntValue("commentNum") + ""));
        mTxtAllCommentNum.setText(String.format(getString(R.string.all_comment_num), jsonObject.getIntValue("commentNum") + ""));
        if (hasvedio.equals("0")) {
            String info = jsonObject.getString("info");
            L.e("info ----->" + info);
            // The HTML body is loaded directly; the charset is given inside the MIME type and the
            // encoding argument is null.
            mWebView.loadData(info, "text/html; charset=UTF-8", null);
        }
        if (hasvedio.equals("1")) {
        }
        fileUrl = jsonObject.getString("fileUrl");
        L.e("fileUrl ------------------------>" + fileUrl);
        String readNum = jsonObject.getIntValue("readNum") + "";
        mTxtReaderNum.setText(String.format(getString(R.string.reader_num), readNum));
        JSONArray comment = jsonObject.getJSONArray("comment");
        // The list is replaced only when the reply has comments: a reply with 3 comments clears
        // and refills it, while an empty or missing array leaves the previous comments shown.
        if (comment != null && comment.size() != 0) {
            // The array is parsed again from its string form into Comment beans.
            List<NewSDetails.Comment> commentList = JSONArray.parseArray(jsonObject.getString("comment"), NewSDetails.Comment.class);
            mCommentList.clear();
            mCommentList.addAll(commentList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The comment box and collect box are bound to this method too, but only the back layout and
     * share icon ids have cases.
     */
    @OnClick({R.id.layout_back, R.id.edt_comment_container, R.id.share, R.id.collect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.share:
                doShare();
                break;
        }
    }

    private void doShare() {
        String linkUrl = null;
        // Text items link under Api's image base and video items under the media host; a flag
        // other than "0" or "1" leaves linkUrl null. Before a detail reply arrives fileUrl is
        // null, which string concatenation writes as "null".
        if (TextUtils.equals(hasvedio, "0")) {
            linkUrl = Api.BASE_IMGAE_URL + fileUrl;
        } else if (TextUtils.equals(hasvedio, "1")) {
            linkUrl = "http://media.example/" + fileUrl;
        }
        L.e("linkUrl----->" + linkUrl);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title is also filled only by doOnAfterSuccess.
        oks.setTitle(title);
        oks.setTitleUrl(linkUrl);
        // text是分享文本
        oks.setText(linkUrl);
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setUrl(linkUrl);
        // comment是我对这条分享的评论
        oks.setComment(linkUrl);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Every toggle, on or off, sends the same userId and id to one endpoint; isChecked is not
        // sent, so the request is identical in both directions.
        Map<String, String> params = new HashMap<>();
        String userId = UserUtil.getUserId(this);
        L.e("----->" + userId);
        L.e("----->" + mId);
        params.put("userId", userId);
        params.put("id", mId + "");
        L.e("收藏");
        Api.getData(Api.URL_DING_YUE, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                L.e(jsonObject.getString("result"));
                Toast.makeText(NewsDetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // The outcome is shown only through the server's message; the checkbox is set
                // back only when the request itself fails.
                if (jsonObject.getString("result").equals("0")) {
                    /*收藏成功*/
                } else {
                    /*收藏失败*/
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The listener is removed while the box is set back so the revert does not fire a
                // second request, then restored.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(!isChecked);
                buttonView.setOnCheckedChangeListener(NewsDetailsActivity.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void unCollect() {

    }

    private void collect() {
        // Sends the same request as onCheckedChanged, but only when a user is saved, and ignores
        // the reply.
        if (UserUtil.hasUser(this)) {
            String userId = UserUtil.getUserId(this);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("id", mId + "");
            Api.getData(Api.URL_DING_YUE, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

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
            });
        }

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        L.e("share complete----->");
        // Each share callback only logs and dismisses shareDialog.
        shareDialog.dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        L.e("share error----->");
        shareDialog.dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        L.e("share cancel----->");
        shareDialog.dismiss();
    }
}
