/*
 * Checks a phone number and sends two network requests for the phone-change screen. The first asks
 * the server to text a captcha to the number. The second submits the number with that captcha to
 * rebind the account's mobile. Both reject empty input, or any length other than eleven
 * characters, with a toast and send nothing. A successful captcha request starts a countdown on
 * the send button and its card, and a successful rebind calls the attached view's ok().
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.utils.CommonUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.HashMap;

import retrofit2.Call;

public class PhonePresenter extends LifePresenter<PhoneView> {
    public void sendSmsCaptcha(String mobile, TextView tvSendCode, CardView cv_code) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        // Only the length is checked here, so "13800138000" passes, and so does any other
        // 11-character string.
        if (mobile.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        Api.getInstanceService().sendSmsCaptcha(map).enqueue(new BaseCallback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, DataResponse response) {
                // The countdown starts only once the captcha request succeeds, and it uses the
                // application context rather than the activity.
                CommonUtils.timeCountDownPhone(false, App.getAppContext(), tvSendCode, cv_code);
                ToastUtils.showToast("验证码已发送");
            }
        });
    }

    public void changeBindMobile(String mobile, String code) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        if (mobile.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        // The captcha is only checked for being non-empty; whether it is correct is left to the
        // server.
        if(TextUtils.isEmpty(code)){
            ToastUtils.showToast("验证码输入错误");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha", code);
        Api.getInstanceService().changeBindMobile(map).enqueue(new BaseCallback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, DataResponse response) {
                // The activity may have been detached while the request was in flight, in which
                // case getView() is null and the success toast and ok() are both skipped.
                if (null != getView()) {
                    ToastUtils.showToast("绑定成功");
                    getView().ok();
                }
            }
        });
    }
}
