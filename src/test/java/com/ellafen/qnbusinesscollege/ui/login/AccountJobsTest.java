/*
 * Drives the login and account flows end to end through the app's own activities, then checks the
 * result in two places: the user held by UserUtils and the stub server's records. Each test opens
 * a screen, types into fields and taps views, waits on a condition such as the screen finishing,
 * and then compares local state with what the server stored. System properties like
 * qn.wechat.profile and qn.local.phone are read by the flow they feed, so each is set before the
 * tap or launch that starts that flow. Results from child screens reach the parent only through an
 * explicit receiveResult call.
 */
package com.ellafen.qnbusinesscollege.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.AccountAndSecurityAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.SetUpAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.bind.BindAccountAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.cancel.CancelAccountAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.cancel.CancelAccountTipAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone.TradePhoneAct;
import com.ellafen.qnbusinesscollege.ui.bindphone.BindPhoneAct;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.information.ConsummateInformationAct;
import com.ellafen.qnbusinesscollege.ui.personal.InPutAct;
import com.ellafen.qnbusinesscollege.ui.personal.PersonalAct;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/** Login and account jobs, each through the app's own screens against the stub server. */
public class AccountJobsTest extends AccountTestSupport {

    /** A login-gated button → LoginActivity → SMS captcha → logged in, the login screen closes. */
    @Test
    public void smsLogin() {
        HomeAct home = launch(HomeAct.class);
        tap(home, R.id.iv_message);
        LoginActivity login = next(LoginActivity.class);

        type(login, R.id.et_phone, "13800000001");
        // The captcha is requested for the same number typed above; the server keys captchas by
        // phone, so another number would not match.
        enterCaptcha(login, "13800000001");
        tap(login, R.id.tv_on);
        tap(login, R.id.tv_on_login);

        // The login screen finishing is the signal that the login went through, so no fixed delay
        // is needed.
        waitFor("the login", login::isFinishing);
        assertEquals("10001", UserUtils.getInstance().getUserInfo().userId);
        // The token saved on the device is looked up on the server, which proves the stored token
        // is the live session for user 10001 and not just a local value.
        assertEquals("10001", server.userByToken(UserUtils.getInstance().getUserInfo().accessToken).get("userId").getAsString());
    }

    /** WeChat login of a new account → BindPhoneAct binds a phone with a captcha. */
    @Test
    public void weChatLoginThenBindPhone() {
        // Resetting the flag to false first is what lets the assertion below show that the WeChat
        // login set it.
        SPUtils.putBoolean("is_first_click_booking", false);
        // The profile has four comma-separated fields, the last one empty; its union id is the key
        // the server record is looked up by after binding.
        System.setProperty("qn.wechat.profile", "wx-openid-new,wx-union-new,微信学员,");
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.iv_wx);
        waitFor("the WeChat login", login::isFinishing);
        assertTrue(SPUtils.getBoolean("is_first_click_booking", false));

        // The union id is new and has no phone yet, so the flow continues to BindPhoneAct rather
        // than ending at the login.
        BindPhoneAct bind = next(BindPhoneAct.class);
        type(bind, R.id.et_phone, "13900000002");
        enterCaptcha(bind, "13900000002");
        tap(bind, R.id.tv_on_login);

        waitFor("the binding", bind::isFinishing);
        // The phone is found on the record matched by the WeChat union id, so the number was
        // attached to that account and not to a separate one.
        assertEquals("13900000002", serverUser("unionId", "wx-union-new").get("mobile").getAsString());
        assertEquals("微信学员", UserUtils.getInstance().getUserInfo().nickName);
    }

    /** One-click login with this device's number. */
    @Test
    public void oneClickLogin() {
        // LoginActivity logs in on launch without any tap, so the number must be in place before
        // the screen starts; 13800000002 belongs to user 10002.
        System.setProperty("qn.local.phone", "13800000002");
        LoginActivity login = launch(LoginActivity.class);
        waitFor("the one-click login", login::isFinishing);
        assertEquals("10002", UserUtils.getInstance().getUserInfo().userId);
    }

    /** SetUpAct's logout ends the session on the server, clears the user and goes home. */
    @Test
    public void logout() {
        // The token is kept so that, after logout, the test can check that the server no longer
        // resolves it.
        String token = login("13800000001").accessToken;
        SetUpAct setUp = launch(SetUpAct.class);
        tap(setUp, R.id.rl_logout);

        waitFor("the logout", () -> UserUtils.getInstance().getUserInfo() == null);
        started(HomeAct.class);
        assertNull(server.userByToken(token));
    }

    /** Profile — head image uploaded to storage, a department chosen, the nickname edited. */
    @Test
    public void editProfile() throws Exception {
        login("13800000001");
        // Marking the profile incomplete on the server makes the screen show the points hint
        // checked below.
        serverUser("userId", "10001").addProperty("isComplete", "0");
        PersonalAct personal = launch(PersonalAct.class);
        // The nickname changes from empty to the server's value only once the profile has loaded,
        // so waiting for it means the data has arrived.
        waitFor("the profile", () -> text(personal, R.id.tv_pet_name).equals("晓明"));
        assertEquals("完善部门、职位、行业可领取30积分", text(personal, R.id.tv_hint_point));

        idleFor(1000);
        tap(personal, R.id.iv_head);
        // The picker screen never runs; its request intent is captured here and later answered
        // with a result built by PictureSelector.putIntentResult.
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        File image = new File(personal.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 8×8 PNG is written so the uploaded bytes can be compared byte for byte with
            // what the storage returns.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(image.getPath());
        media.setFileName("head.png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        waitFor("the head image upload", () -> "修改成功！".equals(toastText()));
        String head = serverUser("userId", "10001").get("headImage").getAsString();
        // The stored URL is built from the server base, cos/head/, the user id and the file name,
        // e.g. base + "cos/head/10001/head.png".
        assertEquals(server.baseUrl() + "cos/head/10001/head.png", head);
        // Reading the file back from the stored URL proves the upload reached storage unchanged,
        // not only that the URL was saved.
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }

        tap(personal, R.id.rl_department);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView<?>) dialog.findViewById(R.id.wheelview)).setSelection(0);
        dialog.findViewById(R.id.ll_confirm).performClick();
        waitFor("the department", () -> text(personal, R.id.tv_department).equals("市场部"));
        assertEquals("d1", serverUser("userId", "10001").get("deptId").getAsString());

        idleFor(1000);
        tap(personal, R.id.rl_pet_name);
        InPutAct input = next(InPutAct.class);
        type(input, R.id.content, "明明");
        tap(input, R.id.head_right_text);
        waitFor("the nickname", input::isFinishing);
        ShadowActivity inputShadow = shadowOf(input);
        // The nickname screen's result code and intent are passed to the profile by hand; without
        // this the profile would not update tv_pet_name.
        shadowOf(personal).receiveResult(input.getIntent(), inputShadow.getResultCode(), inputShadow.getResultIntent());
        assertEquals("明明", text(personal, R.id.tv_pet_name));
        assertEquals("明明", serverUser("userId", "10001").get("nickName").getAsString());
    }

    /** PersonalAct → one TradePhoneAct → new number with a captcha, handed back to the profile. */
    @Test
    public void changePhone() {
        login("13800000001");
        PersonalAct personal = launch(PersonalAct.class);
        waitFor("the profile", () -> text(personal, R.id.tv_phone).equals("13800000001"));
        idleFor(1000);
        tap(personal, R.id.rl_phone);
        TradePhoneAct trade = next(TradePhoneAct.class);
        // After next has taken the trade screen, nothing else may be queued, which shows the tap
        // opened exactly one TradePhoneAct.
        assertNull(shadowOf(personal).getNextStartedActivity());

        type(trade, R.id.et_phone, "13900000006");
        enterCaptcha(trade, "13900000006");
        tap(trade, R.id.head_right_text);
        waitFor("the new number", trade::isFinishing);
        // The profile gets the new number only through this hand-delivered result, so the phone
        // text below depends on it.
        shadowOf(personal).receiveResult(trade.getIntent(), shadowOf(trade).getResultCode(), shadowOf(trade).getResultIntent());

        assertEquals("13900000006", text(personal, R.id.tv_phone));
        assertEquals("13900000006", serverUser("userId", "10001").get("mobile").getAsString());
    }

    /** AccountAndSecurityAct → BindAccountAct binds WeChat, then unbinds it. */
    @Test
    public void bindAndUnbindWeChat() {
        login("13800000001");
        AccountAndSecurityAct security = launch(AccountAndSecurityAct.class);
        tap(security, R.id.rl_bind_the_account);
        BindAccountAct bind = next(BindAccountAct.class);
        // 绑定 is the label for an unbound account; after binding it becomes 解绑, and the same row
        // then unbinds.
        assertEquals("绑定", text(bind, R.id.tv_bind_wx));

        System.setProperty("qn.wechat.profile", "wx-openid-1,wx-union-1,晓明,");
        tap(bind, R.id.rl_bind_wx);
        // The wait is on the local user's isBindWeChat flag, so the label and server checks below
        // run after the client has taken the reply.
        waitFor("the binding", () -> "1".equals(UserUtils.getInstance().getUserInfo().isBindWeChat));
        assertEquals("解绑", text(bind, R.id.tv_bind_wx));
        assertEquals("wx-union-1", serverUser("userId", "10001").get("unionId").getAsString());

        // A second tap on the same row now unbinds, because the label shows the account is bound.
        tap(bind, R.id.rl_bind_wx);
        waitFor("the unbinding", () -> text(bind, R.id.tv_bind_wx).equals("绑定"));
        assertEquals("0", serverUser("userId", "10001").get("isBindWeChat").getAsString());
    }

    /** AccountAndSecurityAct → CancelAccountAct (tip page, reason, captcha) → account gone, home. */
    @Test
    public void cancelAccount() {
        login("13800000001");
        AccountAndSecurityAct security = launch(AccountAndSecurityAct.class);
        tap(security, R.id.rl_cancel_the_account);
        CancelAccountAct cancel = next(CancelAccountAct.class);
        // The stored number is shown grouped as 3-4-4 digits with spaces.
        assertEquals("138 0000 0001", text(cancel, R.id.tvUserTel));
        tap(cancel, R.id.tv_zx);
        // The tip page opens on top while the form stays in use, so the fields below are still
        // filled in on the cancel screen.
        started(CancelAccountTipAct.class);

        type(cancel, R.id.content, "不再使用");
        enterCaptcha(cancel, "13800000001");
        tap(cancel, R.id.tv_out_login);

        waitFor("the cancellation", () -> UserUtils.getInstance().getUserInfo() == null);
        started(HomeAct.class);
        // Cancelling deletes the server record, keeps the reason in the cancellations list, and
        // drops every token that pointed at user 10001.
        assertNull(serverUser("userId", "10001"));
        assertEquals("不再使用", server.list("cancellations").get(0).getAsJsonObject().get("deleteRemark").getAsString());
        assertFalse(server.tokens.containsValue("10001"));
    }

    /** A live on the home page asks for the missing sign-up details, then subscribes and opens the live. */
    @Test
    public void completeSignUpInfoBeforeLive() {
        // User 10002's sign-up details lack company and position, which makes the live ask for the
        // form first.
        login("13800000002");
        HomeAct home = launch(HomeAct.class);
        RecyclerView lives = home.findViewById(R.id.rv_live_course);
        // Until the lives come, the list's one row is its empty view.
        waitFor("the lives", () -> find(lives, "数字化转型实战：从一张报表开始") != null);
        // The row is found by the live's title text, so the test does not depend on its position
        // in the list.
        row(find(lives, "数字化转型实战：从一张报表开始")).performClick();
        // The form opens only after an asynchronous reply, so the test waits until the app context
        // has a started activity before taking it.
        waitFor("the sign-up form", () -> shadowOf(App.getAppContext()).peekNextStartedActivity() != null);
        ConsummateInformationAct form = next(ConsummateInformationAct.class);
        // The form is prefilled with the user's known name; only the missing fields are typed.
        assertEquals("李文静", text(form, R.id.edt_name_consummate_information));

        type(form, R.id.edt_company_consummate_information, "示例商贸有限公司");
        type(form, R.id.edt_position_consummate_information, "店长");
        tap(form, R.id.ll_Submit_consummate_information);

        waitFor("the live", form::isFinishing);
        // After the form is submitted the live opens with id 301, the live that was tapped.
        assertEquals("301", started(LiveAct.class).getStringExtra("id"));
        assertEquals("店长", serverUser("userId", "10002").get("position").getAsString());
        assertTrue(server.list("liveApplies").toString().contains("\"userId\":\"10002\""));
        assertFalse(SPUtils.getBoolean("is_first_click_booking", true));
    }
}
