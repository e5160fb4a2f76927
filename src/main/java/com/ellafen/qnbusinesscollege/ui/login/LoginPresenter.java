/*
 * Handles the login screen's three sign-in routes and reports results to the attached LoginView:
 * phone plus SMS code, a local-phone login token, and WeChat through Umeng. Each route validates
 * what it can locally and posts a map of parameters through Api.getInstanceService(). In the
 * callback it stores the returned UserInfo with UserUtils and sets the "is_first_click_booking"
 * preference to true. It then calls okLogin(), or bindPhone() for WeChat accounts without a bound
 * phone. Callbacks check getView() first because responses may arrive after the view has detached.
 */
package com.ellafen.qnbusinesscollege.ui.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.utils.CommonUtils;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;

public class LoginPresenter extends LifePresenter<LoginView> {
    /**
     * Receives the WeChat authorization result started by wxLogin(). Only onComplete continues the
     * login; onError just shows a toast, and start or cancel are ignored.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                sb.append(next);
                sb.append(" : ");
                sb.append(map.get(next));
                sb.append("\n");
            }
            // Maps Umeng's platform keys to the server's: uid becomes unionId, openid becomes
            // appOpenId, name becomes nickName and iconurl becomes headImage. A key absent from
            // the map is passed on as null.
            LoginPresenter.this.otherlogin(map.get("uid"), map.get("openid"), map.get("name"), map.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
            ToastUtils.showToast("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    /**
     * Checks the number in order (non-empty, starts with "1", exactly 11 characters) and stops at
     * the first failure with a toast. For example, "13800138000" passes while "2380013800" fails
     * the prefix check. Only a valid number sends the request, and only a response starts the
     * countdown on the given TextView and CardView.
     */
    public void sendSmsCaptcha(String str, final TextView textView, final CardView cardView) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(App.getAppContext().getCurActivity().getResources().getString(R.string.login_request_input_phone));
            return;
        }
        // The empty case returned above, so the string has at least one character here.
        String substring = str.substring(0, 1);
        if (!substring.equals("1")) {
            ToastUtils.showToast(App.getAppContext().getCurActivity().getResources().getString(R.string.login_input_phone_legal));
        } else if (str.length() != 11) {
            ToastUtils.showToast(App.getAppContext().getCurActivity().getResources().getString(R.string.login_request_input_phone_11_length));
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("mobile", str);
            Api.getInstanceService().sendSmsCaptcha(hashMap).enqueue(new BaseCallback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, DataResponse dataResponse) {
                    CommonUtils.timeCountDown(true, App.getAppContext(), textView, cardView);
                    ToastUtils.showToast("验证码已发送");
                }
            });
        }
    }

    /**
     * str is the phone, str2 the SMS code, and z must be true for the request to go out. The phone
     * checks match sendSmsCaptcha's but all three share one toast. The code must then be exactly
     * six characters, e.g. "123456".
     */
    public void login(String str, String str2, boolean z) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast("请输入正确的手机号码");
        } else if (!str.substring(0, 1).equals("1")) {
            ToastUtils.showToast("请输入正确的手机号码");
        } else if (str.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(str2)) {
            ToastUtils.showToast(App.getAppContext().getCurActivity().getResources().getString(R.string.login_request_input_code));
        } else if (str2.length() != 6) {
            ToastUtils.showToast(App.getAppContext().getCurActivity().getResources().getString(R.string.login_request_input_code_6_length));
        } else if (!z) {
            ToastUtils.showToast("请同意用户协议和隐私条款");
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("mobile", str);
            hashMap.put("captcha", str2);
            // registrationId comes from App's J_PUSH_ID, as in the other two login routes.
            hashMap.put("registrationId", App.getAppContext().J_PUSH_ID);
            Api.getInstanceService().loginByPhoneAndCaptcha(hashMap).enqueue(new BaseCallback<DataResponse<UserInfo>>() {
                @Override
                public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> dataResponse) {
                    // Skips every effect if the view detached while the request was in flight; the
                    // user is then not saved.
                    if (LoginPresenter.this.getView() != null) {
                        SPUtils.putBoolean("is_first_click_booking", true);
                        UserUtils.getInstance().saveUser(dataResponse.data);
                        ToastUtils.showToast("登录成功");
                        LoginPresenter.this.getView().okLogin();
                    }
                }
            });
        }
    }

    /**
     * Sends the token as loginToken with no local checks. Success is handled like the SMS login;
     * only the order of saving the user and setting the preference differs.
     */
    public void loginByLocalPhone(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("loginToken", str);
        hashMap.put("registrationId", App.getAppContext().J_PUSH_ID);
        Api.getInstanceService().loginByLocalPhone(hashMap).enqueue(new BaseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> dataResponse) {
                if (LoginPresenter.this.getView() != null) {
                    UserUtils.getInstance().saveUser(dataResponse.data);
                    SPUtils.putBoolean("is_first_click_booking", true);
                    ToastUtils.showToast("登录成功");
                    LoginPresenter.this.getView().okLogin();
                }
            }
        });
    }

    public void wxLogin(Activity activity) {
        // Starts the authorization with authListener as callback, so the flow continues
        // asynchronously in onComplete and then otherlogin().
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this.authListener);
    }

    public void otherlogin(String str, String str2, String str3, String str4) {
        HashMap hashMap = new HashMap();
        hashMap.put("unionId", str);
        hashMap.put("appOpenId", str2);
        hashMap.put("nickName", str3);
        hashMap.put("headImage", str4);
        hashMap.put("registrationId", App.getAppContext().J_PUSH_ID);
        Api.getInstanceService().appWeChatLogin(hashMap).enqueue(new BaseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> dataResponse) {
                if (LoginPresenter.this.getView() != null) {
                    UserUtils.getInstance().saveUser(dataResponse.data);
                    SPUtils.putBoolean("is_first_click_booking", true);
                    // Comparing with "1".equals sends a null isBindMobile to bindPhone() instead
                    // of throwing. Unlike the other routes, no success toast is shown here.
                    if ("1".equals(dataResponse.data.isBindMobile)) {
                        LoginPresenter.this.getView().okLogin();
                    } else {
                        LoginPresenter.this.getView().bindPhone();
                    }
                }
            }
        });
    }
}
