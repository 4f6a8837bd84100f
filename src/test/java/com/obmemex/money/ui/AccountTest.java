/*
 * End-to-end tests of the account screens: launch and auto-login, login, registration, password
 * reset, the "My" tab, the member club and account management. Each test starts activities, types
 * and taps as a user would, and then checks toasts, started screens, saved user data and the
 * server's own answers. Because the server keeps its state across tests, tests that change a
 * password or nickname set it back afterwards. Failure paths use SERVER.setFailing, and the base
 * class clears that after each test.
 */
package com.obmemex.money.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obmemex.money.AppTest;
import com.obmemex.money.R;
import com.obmemex.money.app.AppStart;
import com.obmemex.money.utils.UserUtil;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * setText only sets the text; no key events or focus changes are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Goes through the base click, so work the tap posts to the main looper runs before the test
     * goes on.
     */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        // A null intent, meaning nothing was started, fails here with NullPointerException instead
        // of an assert message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void launchWithSavedUserLogsInAgainAndOpensMain() throws Exception {
        // The user has to be saved before AppStart is created, because AppStart reads the saved
        // user.
        loginAs("13800000001", "123456");
        AppStart start = start(AppStart.class, null);
        // The looper is moved on a second for AppStart's delayed step. waitForStart then covers
        // the background login that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(MainActivity.class, waitForStart(start));
        // The member count comes from the login that AppStart made again; the test expects "120".
        assertEquals("120", UserUtil.getVipCount(start));
    }

    @Test
    public void launchOpensLoginWhenTheAutoLoginFailsOrIsRefused() throws Exception {
        loginAs("13800000001", "123456");
        // The app's calls fail with this setting, so the automatic login cannot succeed and the
        // login screen opens instead.
        SERVER.setFailing("/Money/");
        AppStart offline = start(AppStart.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(LoginActivity.class, waitForStart(offline));

        SERVER.setFailing(null);
        // With the server answering again, a changed saved password makes the server refuse the
        // login.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_info", 0).edit().putString("password", "changed").commit();
        AppStart refused = start(AppStart.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(LoginActivity.class, waitForStart(refused));
        // After the refusal the saved phone is kept.
        assertEquals("13800000001", UserUtil.getUserPhone(refused));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordThenSavesTheUser() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.btn_register);
        // The empty-field check happens before any request, so the toast is already there without
        // waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_phone_num, "13800000001");
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.btn_register);
        // A wrong password is only known once the server answers, so this waits for the toast.
        waitForToast("用户名或密码错误");
        assertFalse(UserUtil.hasUser(login));

        type(login, R.id.edt_password, "123456");
        click(login, R.id.btn_register);
        assertStarted(MainActivity.class, waitForStart(login));
        assertTrue(UserUtil.hasUser(login));
        // After a good login the typed password and the server's user name are both saved.
        assertEquals("123456", UserUtil.getUserPassWord(login));
        assertEquals("老张", UserUtil.getUserName(login));
    }

    @Test
    public void loginLinksOpenRegisterAndReset() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.txt_register);
        assertStarted(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        click(login, R.id.txt_forget);
        assertStarted(ChangePasswordActivity.class, shadowOf(login).getNextStartedActivity());
        // Pressing back on the login screen goes to MainActivity instead of just closing.
        login.onBackPressed();
        assertStarted(MainActivity.class, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerChecksPhoneCodeAndPasswordsThenMakesTheAccount() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        // Five digits is refused before anything is sent, so the server logs no code for it.
        type(register, R.id.edt_phone_num, "12345");
        click(register, R.id.btn_get_security_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(smsCode("12345"));

        type(register, R.id.edt_phone_num, "13700000077");
        click(register, R.id.btn_get_security_code);
        waitForToast("验证码已发送");
        // The button is disabled while counting down. One second in, it shows 59, so the countdown
        // starts from 60.
        assertFalse(register.findViewById(R.id.btn_get_security_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59 秒", text(register, R.id.btn_get_security_code));

        type(register, R.id.edt_set_password, "abc123");
        // Passwords that do not match are refused before the server is asked.
        type(register, R.id.edt_confirm_password, "abc124");
        click(register, R.id.btn_register);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edt_confirm_password, "abc123");
        // This picks a code sure to be wrong: if the real code is "000000", "111111" is typed,
        // otherwise "000000".
        type(register, R.id.edt_security, "000000".equals(smsCode("13700000077")) ? "111111" : "000000");
        click(register, R.id.btn_register);
        waitForToast("验证码错误");

        type(register, R.id.edt_security, smsCode("13700000077"));
        click(register, R.id.btn_register);
        waitUntil(register::isFinishing);
        assertEquals("0", ask("/Money/useruserlogin", "user.name", "13700000077", "user.passWord", "abc123").getString("result"));
    }

    @Test
    public void registerTakesNewerPrefixesAndRunsOneCountdownAfterTwoRequests() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.edt_phone_num, "18100000078");
        // Two taps send two requests, and both toasts must appear.
        click(register, R.id.btn_get_security_code);
        click(register, R.id.btn_get_security_code);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // 45 seconds into the 60-second countdown the button shows 15. After 65 seconds in all it
        // is back to its label, so only one countdown is running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals("15 秒", text(register, R.id.btn_get_security_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("获取验证码", text(register, R.id.btn_get_security_code));
    }

    @Test
    public void resetPasswordNeedsTheRightCode() throws Exception {
        ChangePasswordActivity reset = start(ChangePasswordActivity.class, null);
        // Ten digits is refused before anything is sent.
        type(reset, R.id.edt_phone_num, "1390000000");
        click(reset, R.id.btn_get_security_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.edt_phone_num, "13900000002");
        click(reset, R.id.btn_get_security_code);
        waitForToast("验证码已发送");
        type(reset, R.id.edt_new_password, "newpass");
        type(reset, R.id.edt_confirm_new_password, "newpas");
        click(reset, R.id.btn_ok);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.edt_confirm_new_password, "newpass");
        type(reset, R.id.edt_security, "000000".equals(smsCode("13900000002")) ? "111111" : "000000");
        click(reset, R.id.btn_ok);
        waitForToast("验证码错误");

        type(reset, R.id.edt_security, smsCode("13900000002"));
        click(reset, R.id.btn_ok);
        // A successful reset opens the login screen.
        assertStarted(LoginActivity.class, waitForStart(reset));
        // The old password is now refused and the new one is accepted.
        assertEquals("2", ask("/Money/useruserlogin", "user.name", "13900000002", "user.passWord", "654321").getString("result"));
        assertEquals("0", ask("/Money/useruserlogin", "user.name", "13900000002", "user.passWord", "newpass").getString("result"));
        // A fresh code is requested before the update so that smsCode reads the new line. The old
        // password is then put back for other tests.
        ask("/Money/userpassWordSendCode", "user.name", "13900000002");
        ask("/Money/userupdatePassword", "user.name", "13900000002", "user.passWord", "654321", "user.code", smsCode("13900000002"));
    }

    @Test
    public void myTabShowsTheUserAndOpensItsSixScreens() throws Exception {
        MainActivity guest = start(MainActivity.class, null);
        // Child 3 of the bottom bar, the fourth tab, opens the "My" page.
        click(((LinearLayout) guest.findViewById(R.id.ll_bottom_bar)).getChildAt(3));
        // Without a saved user the name and account lines are empty.
        assertEquals("", text(guest, R.id.txt_name));
        assertEquals("", text(guest, R.id.txt_count));

        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class, null);
        click(((LinearLayout) main.findViewById(R.id.ll_bottom_bar)).getChildAt(3));
        assertEquals("老张", text(main, R.id.txt_name));
        assertEquals("账号：13800000001", text(main, R.id.txt_count));
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.account_info, R.id.my_orders, R.id.read_history, R.id.my_collect, R.id.my_club, R.id.setting};
        Class<?>[] screens = {AccountManageActivity.class, MyOrdersActivity.class, ReadHistoryActivity.class,
                MyCollectActivity.class, MemberClubActivity.class, MoreSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertStarted(screens[i], waitForStart(main));
        }
    }

    @Test
    public void memberClubShowsLevelAndPoints() throws Exception {
        MemberClubActivity guest = start(MemberClubActivity.class, null);
        // Without a saved user, level and points show 0.
        assertEquals("0", text(guest, R.id.txt_my_grade));
        assertEquals("0", text(guest, R.id.txt_my_integral));

        loginAs("13800000001", "123456");
        MemberClubActivity club = start(MemberClubActivity.class, null);
        assertEquals("1", text(club, R.id.txt_my_grade));
        assertEquals("120", text(club, R.id.txt_my_integral));
    }

    @Test
    public void accountChangesNicknameAndAvatarAndLogsOut() throws Exception {
        final String userId = loginAs("13800000001", "123456").getString("userId");
        final AccountManageActivity account = start(AccountManageActivity.class, null);
        assertEquals("老张", text(account, R.id.txt_nickname));
        assertEquals("13800000001", text(account, R.id.txt_account_security));

        click(account, R.id.layout_nickname);
        // The nickname tap opens a dialog, which is taken from the shadow as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_nick_name)).setText("小李");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The rename is sent in the background, so the test waits for the label to change.
        waitUntil(() -> text(account, R.id.txt_nickname).equals("小李"));
        assertEquals("小李", ask("/Money/useruserlogin", "user.name", "13800000001", "user.passWord", "123456").getString("userName"));

        click(account, R.id.layout_icon);
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 is the gallery choice, which asks for ACTION_PICK.
        source.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a picked content URI makes the screen ask for a crop.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        // The cropped 250 by 250 bitmap is returned in the "data" extra, which starts the upload.
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload finishes in the background. The saved URL then starts with "upload/avatar_"
        // followed by the user id.
        waitUntil(() -> UserUtil.getURl(account).startsWith("upload/avatar_" + userId));
        String url = UserUtil.getURl(account);
        // The uploaded file can be read back from the server under "/Money/".
        assertTrue(new URL(SERVER.baseUrl() + "/Money/" + url).openStream().read() >= 0);
        assertEquals(url, ask("/Money/useruserlogin", "user.name", "13800000001", "user.passWord", "123456").getString("url"));
        // The server name is set back for later tests.
        ask("/Money/userupdateUserName", "user.id", userId, "user.userName", "老张");

        click(account, R.id.layout_account_security);
        // The security screen is started by hand with the intent the account screen asked for,
        // since Robolectric does not launch started activities itself.
        AccountSecurityActivity security = start(AccountSecurityActivity.class, shadowOf(account).getNextStartedActivity());
        click(security, R.id.layout_login_password);
        assertStarted(ChangePasswordActivity.class, shadowOf(security).getNextStartedActivity());

        // Logging out clears the saved user, opens the login screen and finishes the account
        // screen.
        click(account, R.id.layout_logout);
        assertStarted(LoginActivity.class, shadowOf(account).getNextStartedActivity());
        assertFalse(UserUtil.hasUser(RuntimeEnvironment.getApplication()));
        assertTrue(account.isFinishing());
    }

    @Test
    public void accountSaysWhenAChangeFailsAndCropsOnlyANewPhoto() throws Exception {
        loginAs("13800000001", "123456");
        ActivityController<AccountManageActivity> controller = Robolectric.buildActivity(AccountManageActivity.class).setup();
        AccountManageActivity account = controller.get();
        // Only paths that begin with "/Money/userupdate" fail, so the login made earlier is not
        // affected.
        SERVER.setFailing("/Money/userupdate");
        click(account, R.id.layout_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_nick_name)).setText("小李");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForToast("修改失败");
        // After a failed rename the old nickname stays on screen.
        assertEquals("老张", text(account, R.id.txt_nickname));

        click(account, R.id.layout_icon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/1")));
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
        // With the failure still set, the avatar upload shows its failure toast.
        waitForToast("上传失败");
        SERVER.setFailing(null);

        // Camera permission, mounted storage and a one-byte temp_photo.jpg give the camera path
        // what it needs to go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.write(new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg").toPath(), new byte[]{1});
        click(account, R.id.layout_icon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
        // The activity is recreated before the result comes back, so the camera result is handled
        // by the new instance.
        account = controller.recreate().get();
        shadowOf(account).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled camera result asks for no crop.
        assertNull(shadowOf(account).getNextStartedActivityForResult());
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);
        // A successful camera result with no data still asks for a crop.
        assertEquals("com.android.camera.action.CROP", shadowOf(account).getNextStartedActivityForResult().intent.getAction());
    }
}
