/*
 * Checks the guards the login and account flows depend on: refused captchas, empty-input checks
 * made on the screen, session end on a 401 body code with its one exception, skipping the
 * bind-phone step, and a reply that lands after its screen has closed. The tests act on the stub
 * server's captcha, time and token maps directly to make each case happen. They then assert on the
 * shown toast, on UserUtils' user and on which activity was started.
 */
package com.ellafen.qnbusinesscollege.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.bind.BindAccountAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import retrofit2.Call;
import stubserver.StubServer;

/** The rules the login and account jobs rest on: captchas, input checks, session end. */
public class AccountRulesTest extends AccountTestSupport {

    /** A wrong captcha and one older than five minutes are both refused; the user stays logged out. */
    @Test
    public void wrongOrExpiredCaptchaIsRefused() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        enterCaptcha(login, "13800000001");
        String sent = server.captchas.get("13800000001");
        // The typed code is always different from the sent one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(login, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        tap(login, R.id.tv_on);
        tap(login, R.id.tv_on_login);
        waitFor("the refusal", () -> "验证码错误".equals(toastText()));

        // Backdating the send time by six minutes passes the five-minute limit while the correct
        // code is typed, so the second refusal can only be about age.
        server.captchaTimes.put("13800000001", System.currentTimeMillis() - 6 * 60 * 1000);
        type(login, R.id.et_code, sent);
        tap(login, R.id.tv_on_login);
        waitFor("the refusal", () -> "验证码已过期，请重新获取".equals(toastText()));
        assertFalse(login.isFinishing());
        assertNull(UserUtils.getInstance().getUserInfo());
    }

    /** An empty phone number is stopped on the screen: no captcha is sent, no login is tried. */
    @Test
    public void emptyPhoneIsStoppedOnScreen() {
        LoginActivity login = launch(LoginActivity.class);
        // These checks fail before any request is made, so the toasts are read at once without
        // waiting.
        tap(login, R.id.tv_send_code);
        assertEquals("请输入手机号", toastText());
        tap(login, R.id.tv_on);
        tap(login, R.id.tv_on_login);
        assertEquals("请输入正确的手机号码", toastText());
        // An empty captcha map shows that no send request reached the server.
        assertTrue(server.captchas.isEmpty());
    }

    /** A body code 401 clears the user and opens the login screen, except for the evaluate list. */
    @Test
    public void sessionEndOpensLoginExceptForEvaluateList() {
        login("13800000001");
        // Clearing all tokens makes the current session invalid for every later request.
        server.tokens.clear();
        server.on("subject_api/api/v1/subject/evaluate/list", req -> StubServer.Reply.fail(401, "登录已失效，请重新登录"));
        // A one-element array lets the anonymous callback record that it was called.
        boolean[] answered = {false};
        Api.getInstanceService().getCommentList(new HashMap<>()).enqueue(new BaseCallback<DataResponse<CommentBean>>() {
            @Override
            public void onComplete() {
                answered[0] = true;
            }

            @Override
            public void onResponse(Call<DataResponse<CommentBean>> call, DataResponse<CommentBean> response) {
            }
        });
        waitFor("the evaluate list", () -> answered[0]);
        // The evaluate list is the exception: a 401 there keeps the user and opens no screen.
        assertNotNull(UserUtils.getInstance().getUserInfo());
        assertNull(shadowOf(App.getAppContext()).peekNextStartedActivity());

        // Any other request from the home screen with the cleared tokens gets a 401, which clears
        // the user and opens LoginActivity.
        launch(HomeAct.class);
        waitFor("the session end", () -> UserUtils.getInstance().getUserInfo() == null);
        lastStarted(LoginActivity.class);
    }

    /** A WeChat account bound to a phone logs straight in, without the bind-phone step. */
    @Test
    public void weChatLoginOfBoundAccountSkipsBindPhone() {
        System.setProperty("qn.wechat.profile", "wx-openid-10002,wx-union-10002,文静,");
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.iv_wx);
        waitFor("the WeChat login", login::isFinishing);
        assertEquals("10002", UserUtils.getInstance().getUserInfo().userId);
        // Nothing is queued after the login, so BindPhoneAct was skipped for an account that
        // already has a phone.
        assertNull(shadowOf(App.getAppContext()).getNextStartedActivity());
    }

    /** The bind reply arriving after BindAccountAct closed is taken quietly. */
    @Test
    public void bindReplyAfterScreenClosed() {
        login("13800000001");
        // A controller is used so the screen can be destroyed while the bind request is still in
        // flight.
        ActivityController<BindAccountAct> controller = Robolectric.buildActivity(BindAccountAct.class).setup();
        System.setProperty("qn.wechat.profile", "wx-openid-1,wx-union-1,晓明,");
        tap(controller.get(), R.id.rl_bind_wx);
        controller.pause().stop().destroy();
        // The success toast still appears after destroy, showing the late reply was handled
        // without the screen.
        waitFor("the binding", () -> "绑定成功".equals(toastText()));
    }
}
