/*
 * Sends the two requests account deletion needs: an SMS code to a phone number, and the deletion
 * itself. Both code senders validate the number the same way, toasting a string resource and
 * returning at the first failure. On a reply they start a countdown on the send-code label and its
 * card. A deletion reply clears the stored user and sends the app back to its home screen.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.cancel;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.utils.CommonUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;

public class CancelAccountPresenter extends LifePresenter<CancelAccountView> {


    /**
     * 注销
     *
     * @param mobile
     * @param phoneCode 手机验证码
     * @param deleteRemark
     */
    public void logout(String mobile, String phoneCode, String deleteRemark) {
        HashMap<String, String> paraMap = new HashMap<>();
        // The screen shows the number grouped, e.g. 123 4567 8901, so the spaces are removed to
        // send 12345678901.
        paraMap.put("mobile", mobile.replace(" ", ""));
        // The captcha is sent as typed; the screen only enables submission once it has six
        // characters.
        paraMap.put("captcha", phoneCode);
        paraMap.put("deleteRemark", deleteRemark);
        Api.getInstanceService().logout(paraMap).enqueue(
                (Callback<DataResponse<String>>) (Callback) new BaseCallback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, DataResponse response) {
                        // Runs on any reply that reaches onResponse; the response body is not
                        // inspected.
                        UserUtils.getInstance().clearUser();
                        App.getAppContext().skipToHome();
                    }
                });


    }

    public void sendSmsCaptcha(String phone, TextView tvSendCode, CardView cv_code) {
        // Checks run in order: empty, first digit not 1, length not 11. The empty check must come
        // first so substring(0, 1) has a character to read. For example, 0123456789 fails the
        // second check and 1234 fails the third.
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(App.getAppContext().getCurActivity().getResources().
                    getString(R.string.login_request_input_phone));
            return;
        }
        //校验手机号是不是1开头
        String checkPhone = phone.substring(0, 1);
        if (!checkPhone.equals("1")) {
            RxToast.showToast(App.getAppContext().getCurActivity().getResources().
                    getString(R.string.login_input_phone_legal));
            return;
        }
        if (phone.length() != 11) {
            RxToast.showToast(App.getAppContext().getCurActivity().getResources().
                    getString(R.string.login_request_input_phone_11_length));
            return;
        }
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("mobile", phone);
        // Uses the general sendSmsCaptcha endpoint; sendZhuXiaoSmsCaptcha differs only in calling
        // sendSmsCancellation.
        Api.getInstanceService().sendSmsCaptcha(paraMap).enqueue(
                new BaseCallback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, DataResponse response) {
                        // The countdown starts only after the server replies, not when the request
                        // is sent.
                        CommonUtils.timeCountDownPhone(true, App.getAppContext(), tvSendCode, cv_code);
                        ToastUtils.showToast("验证码已发送");
                    }
                });
    }


    /**
     * Same validation as sendSmsCaptcha, then the cancellation SMS endpoint, which the deletion
     * screen uses.
     */
    public void sendZhuXiaoSmsCaptcha(String phone, TextView tvSendCode, CardView cv_code) {
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(App.getAppContext().getCurActivity().getResources().
                    getString(R.string.login_request_input_phone));
            return;
        }
        //校验手机号是不是1开头
        String checkPhone = phone.substring(0, 1);
        if (!checkPhone.equals("1")) {
            RxToast.showToast(App.getAppContext().getCurActivity().getResources().
                    getString(R.string.login_input_phone_legal));
            return;
        }
        if (phone.length() != 11) {
            RxToast.showToast(App.getAppContext().getCurActivity().getResources().
                    getString(R.string.login_request_input_phone_11_length));
            return;
        }
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("mobile", phone);
        Api.getInstanceService().sendSmsCancellation(paraMap).enqueue(
                new BaseCallback<DataResponse<DataResponse>>() {
                    @Override
                    public void onResponse(Call<DataResponse<DataResponse>> call, DataResponse<DataResponse> response) {
                        CommonUtils.timeCountDownPhone(true, App.getAppContext(), tvSendCode, cv_code);
                        ToastUtils.showToast("验证码已发送");
                    }
                });
    }

}
