/*
 * Shows the stored user's account details and lets the user edit the nickname and avatar, open the
 * security screen or log out. A nickname edit goes from a dialog to the server and is saved
 * locally only when the server returns "0". An avatar comes from the camera (behind a runtime
 * permission from API 23) or from the gallery, then goes through the system crop activity, which
 * returns a 250x250 bitmap. That bitmap is shown at once and uploaded on a worker thread, and the
 * upload callback stores the returned URL. Request codes link each started activity to its branch
 * in onActivityResult, and camera() and that branch share tempFile.
 */
package com.obmemex.money.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.app.AppManager;
import com.obmemex.money.base.BaseActivity;
import com.obmemex.money.service.AccountService;
import com.obmemex.money.utils.BitmapUtil;
import com.obmemex.money.utils.ImageLoaderUtils;
import com.obmemex.money.utils.L;
import com.obmemex.money.utils.UserUtil;

import org.xutils.common.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Views come from the generated ViewBinder, and user data is read from and written to UserUtil
 * each time rather than kept in fields; tempFile is the only mutable field that is not a view.
 */
public class AccountManageActivity extends BaseActivity {
    // 使用照相机拍照获取图片
    private static final int PHOTO_REQUEST_CAMERA = 1;
    // 使用相册中的图片
    private static final int PHOTO_REQUEST_GALLERY = 2;
    // 裁剪图片后返回
    private static final int PHOTO_REQUEST_CUT = 3;

    /**
     * camera() and the camera result branch both build the capture path from this name, so they
     * resolve to the same file in the external storage root.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Set by camera(), only when storage is mounted, and again by the camera branch of
     * onActivityResult, which reads it back.
     */
    private File tempFile;
    /**
     * onRequestPermissionsResult matches this code to go on with the camera flow once the user
     * answers the permission prompt.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 5;
    /**
     * The generated binder writes these fields, so they must stay non-private; each is null before
     * binding and after unbind.
     */
    @Bind(R.id.layout_back)
    TextView mTxtBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.img_icon)
    ImageView mImgIcon;
    @Bind(R.id.layout_icon)
    RelativeLayout mLayoutIcon;
    @Bind(R.id.txt_nickname)
    TextView mTxtNickname;
    @Bind(R.id.layout_nickname)
    RelativeLayout mLayoutNickname;
    @Bind(R.id.layout_person_info)
    RelativeLayout mLayoutPersonInfo;
    @Bind(R.id.txt_account_security)
    TextView mTxtAccountSecurity;
    @Bind(R.id.layout_account_security)
    RelativeLayout mLayoutAccountSecurity;
    @Bind(R.id.layout_logout)
    RelativeLayout mLayoutLogout;
    @Bind(R.id.activity_account_manage)
    LinearLayout mActivityAccountManage;
    @Bind(R.id.txt_login)
    TextView mTxtLogin;
    @Bind(R.id.txt_invite_code)
    TextView mTxtInviteCode;

    @OnClick({R.id.layout_icon, R.id.layout_nickname, R.id.layout_account_security, R.id.layout_logout, R.id.layout_back, R.id.layout_person_info})
    public void onClick(View view) {
        // Each case ends with break, so one click starts at most one action.
        switch (view.getId()) {
            case R.id.layout_icon:
                doSelectIcon();
                break;
            case R.id.layout_nickname:
                setNickName();
                break;
            case R.id.layout_account_security:
                // The security screen opens on top of this one and this one is not finished, so
                // going back returns here.
                Intent intent = new Intent(AccountManageActivity.this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_logout:
                doLogOut();
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The avatar is loaded from the URL stored in UserUtil. After a crop, the screen shows the
        // local bitmap and does not reload from the URL the upload stores.
        ImageLoaderUtils.displayImage(UserUtil.getURl(this), mImgIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is refreshed on every resume as well as in initView, so a name changed while
        // another screen was on top shows up on return.
        mTxtNickname.setText(UserUtil.getUserName(this));
    }

    /**
     * The OK button is a view inside the inflated layout, not a dialog button, so pressing it does
     * not close the dialog; only modifyNickName closes it, on success.
     */
    private void setNickName() {
        View view = getLayoutInflater().inflate(R.layout.view_set_nickname, null);
        final EditText edtName = (EditText) view.findViewById(R.id.edt_nick_name);
        final Button btnOk = (Button) view.findViewById(R.id.btn_ok);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("设置昵称").setView(view).create();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is passed on as it is, and nothing here checks for an empty
                // name.
                final String nickName = edtName.getText().toString().trim();

                modifyNickName(nickName, alertDialog);
            }
        });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }

    /**
     * Posts the user id and the new name, and shows a progress dialog while the request runs. Both
     * dialogs are handed to the callbacks so they can close them.
     */
    private void modifyNickName(final String nickName, final AlertDialog alertDialog) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user.id", UserUtil.getUserId(this));
        params.put("user.userName", nickName);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("修改中");
        progressDialog.show();
        Api.getData(Api.URL_MODIFY_NICK_NAME, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only result "0" counts as success: the name is saved locally and shown, then
                // both dialogs close. Any other result or a cancel leaves both dialogs open; an
                // error closes the progress dialog and says so.
                if (JSON.parseObject(result).getString("result").equals("0")) {
                    UserUtil.setUserName(AccountManageActivity.this, nickName);
                    mTxtNickname.setText(nickName);
                    progressDialog.dismiss();
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the progress dialog closes on error, so the name dialog stays open with the
                // typed text for another try.
                progressDialog.dismiss();
                Toast.makeText(AccountManageActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Marks the account as logged out and finishes every other activity in AppManager's stack. It
     * then clears the stored user data, starts LoginActivity and finishes this screen last, so
     * this screen closes only after the login screen has been started.
     */
    private void doLogOut() {
        AccountService.setLogin(false);
        //清空堆栈，进入登录页面
        AppManager.getInstance();
        Stack<Activity> activities = AppManager.getmStack();
        for (Activity activity : activities) {
            // The identity check keeps this activity running until the login screen is started
            // below.
            if (activity != this) {
                activity.finish();
            }
        }
        SharedPreferences preferences_login = getSharedPreferences("login_info", MODE_PRIVATE);
        preferences_login.edit();
        UserUtil.clearUserInfo(this);
        AppManager.getInstance().finishActivity(MainActivity.class);
        Intent intent_main = new Intent(this, LoginActivity.class);
        startActivity(intent_main);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.account_manage));
        // With a stored user the labels are filled from UserUtil; without one, the login label is
        // set and the other three texts are blanked, so no earlier user's values stay on screen.
        if (UserUtil.hasUser(this)) {
            mTxtNickname.setText(UserUtil.getUserName(this));
            mTxtAccountSecurity.setText(UserUtil.getUserPhone(this));
            mTxtInviteCode.setText(UserUtil.getInviteCode(this));
            mTxtLogin.setText("退出登录");
        } else {
            mTxtLogin.setText("登录");
            mTxtNickname.setText("");
            mTxtAccountSecurity.setText("");
            mTxtInviteCode.setText("");
        }

    }

    @Override
    public void initData() {

    }

    private void doSelectIcon() {

        String[] items = new String[]{"拍照", "相册"};
        // The item position picks the source: 0 goes to the camera through the permission check, 1
        // goes to the gallery. A setItems dialog closes itself when an item is picked.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    checkCamera();

                }
                if (which == 1) {
                    gallery();
                }
            }
        }).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);

    }

    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_GALLERY
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    public void camera() {

        try {
            // When storage is mounted, EXTRA_OUTPUT tells the camera to write the full image to
            // tempFile. When it is not, no output path is set and the result branch shows a
            // storage toast instead of cropping. Any exception while starting, for example when no
            // app can handle the capture intent, shows a failure toast.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(AccountManageActivity.this, "启动相机失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkCamera() {
        // Below API 23 the manifest grant is enough, so camera() runs at once. From API 23, a
        // missing runtime grant first brings up the system prompt and the flow continues in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            } else {
                camera();
            }
        } else {
            camera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // 请求被取消时结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                }
                break;
        }
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Both sources use the same crop: a gallery content Uri or the camera's file Uri.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        // return-data makes the crop activity return the bitmap itself in the result's "data"
        // extra, which the PHOTO_REQUEST_CUT branch reads; no output file is set.
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    private boolean hasSdcard() {
        // Returns true only for the mounted state, so a read-only mount counts as no storage.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each avatar change arrives here twice: once from the camera or gallery, which leads to
        // crop(), and once from the crop, which leads to display and upload.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 得到图片的Uri
                Uri uri = data.getData();
                crop(uri);

            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // The file is named again here, as camera() did, because a recreated activity has
                // lost the field. A cancelled capture or no file means nothing new was taken; this
                // return also skips the super call below.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                if (resultCode != RESULT_OK || !tempFile.exists()) return;
                Uri uri = Uri.fromFile(tempFile);
                crop(uri);

            } else {
                Toast.makeText(AccountManageActivity.this, "未找到存储卡，无法存储照片！",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            if (data != null) {

                Bitmap bitmap = data.getParcelableExtra("data");
                try {
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("头像上传中");
                    // The upload runs on a new thread; MyRunnable's constructor shows the dialog on
                    // this thread before it starts.
                    new Thread(new MyRunnable(bitmap, progressDialog)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The cropped bitmap is shown before the upload finishes and stays on screen even
                // if the upload fails.
                mImgIcon.setImageBitmap(bitmap);

            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the file into a bitmap, then compresses, writes and uploads it the same way as the
     * bitmap overload below, but without the toast that shows the server message.
     */
    private void uploadIcon(File file, final ProgressDialog dialog) {
        File cacheFile = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
            Bitmap compressed = BitmapUtil.comp(bitmap);

            // Both overloads write to the same cache.jpg, so the uploads must not overlap.
            cacheFile = new File(getCacheDir(), "cache.jpg");
            FileOutputStream outputStream = new FileOutputStream(cacheFile);
            compressed.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user.id", UserUtil.getUserId(this));
        params.put("doc", cacheFile);
        final File finalFile = cacheFile;
        Api.UpLoadFile(Api.URL_UPLOAD_URL, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("load file ----->" + result);
                finalFile.delete();
                JSONObject jsonObject = JSON.parseObject(result);
                String url = jsonObject.getString("url");
                UserUtil.setURl(AccountManageActivity.this, url.substring(1, url.length()));
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e("error----->");
                dialog.dismiss();
                Toast.makeText(AccountManageActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Called from MyRunnable.run on the worker thread. It shrinks the bitmap with BitmapUtil.comp,
     * writes it as JPEG at quality 50 to cache.jpg in the app cache directory, and posts that file
     * under "doc" along with the user id.
     */
    private void uploadIcon(Bitmap bitmap, final ProgressDialog dialog) {
        File cacheFile = null;
        try {
            Bitmap compressed = BitmapUtil.comp(bitmap);

            cacheFile = new File(getCacheDir(), "cache.jpg");
            FileOutputStream outputStream = new FileOutputStream(cacheFile);
            compressed.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            outputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user.id", UserUtil.getUserId(this));
        params.put("doc", cacheFile);
        final File finalFile = cacheFile;
        Api.UpLoadFile(Api.URL_UPLOAD_URL, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("load file ----->" + result);
                // The cache file is deleted only on success; after an error it stays until the
                // next upload writes over it.
                finalFile.delete();
                JSONObject jsonObject = JSON.parseObject(result);

                Toast.makeText(AccountManageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                String url = jsonObject.getString("url");
                // The stored URL loses its first character, for example "/a.jpg" becomes "a.jpg";
                // substring(1, length) is the same as substring(1).
                UserUtil.setURl(AccountManageActivity.this, url.substring(1, url.length()));
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e("error----->");
                // The progress dialog closes on error as well, and a toast reports the failure;
                // the bitmap already shown is left in place.
                dialog.dismiss();
                Toast.makeText(AccountManageActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Carries the upload inputs onto the worker thread. run calls the bitmap overload, whose
     * callbacks dismiss mDialog. Both constructors show the dialog, so they must be called on the
     * main thread.
     */
    class MyRunnable implements Runnable {

        private File mFile;
        private Bitmap mBitmap;
        private ProgressDialog mDialog;

        public MyRunnable(File file, ProgressDialog dialog) {
            mFile = file;
            mDialog = dialog;
            mDialog.show();
        }

        public MyRunnable(Bitmap bitmap, ProgressDialog dialog) {
            mBitmap = bitmap;
            mDialog = dialog;
            mDialog.show();
        }

        @Override
        public void run() {

            uploadIcon(mBitmap, mDialog);
        }
    }
}
