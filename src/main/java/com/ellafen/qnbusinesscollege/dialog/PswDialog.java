/*
 * Password dialog for locked courses and lives, built on BaseDialog. The builder sets a centred,
 * full-screen dialog_psw layout that back presses and outside touches cannot close. Cancel runs
 * its listener, then closes. Confirm with an empty password only shows a toast. Otherwise it sends
 * the id, type and password to getPswCheck, and closes and runs the confirm listener in
 * onResponse.
 */
package com.ellafen.qnbusinesscollege.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseDialog;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.OnlineTutelageBean;
import com.ellafen.qnbusinesscollege.bean.ResponseBean;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 加密课程/直播的密码弹框：密码经服务器校验通过后才执行确定按钮的监听并关闭
 */
public class PswDialog extends BaseDialog {

    public PswDialog(Builder builder) {
        super(builder);
        EditText et_psw = contentView.findViewById(R.id.et_psw);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        // Empty text keeps the labels already in the layout.
        if (!TextUtils.isEmpty(builder.cancel)) {
            tv_cancel.setText(builder.cancel);
        }
        if (!TextUtils.isEmpty(builder.confirm)) {
            tv_confirm.setText(builder.confirm);
        }
        // The cancel listener runs before the dialog closes.
        tv_cancel.setOnClickListener(view -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(view);
            }
            dismiss();
        });
        tv_confirm.setOnClickListener(view -> {
            // Trimmed, so a password of only spaces counts as empty.
            String psw = et_psw.getText().toString().trim();
            if (TextUtils.isEmpty(psw)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            // type 0 课程，1 直播
            Map<String, Object> map = new HashMap<>();
            // Null when the bean is not one of the three known types; it is still sent.
            map.put("id", builder.getId());
            map.put("type", builder.type);
            map.put("psw", psw);
            // The request is asynchronous, and the dialog stays open until the callback runs.
            Api.getInstanceService().getPswCheck(map).enqueue(new BaseCallback<DataResponse<ResponseBean>>() {
                @Override
                public void onResponse(Call<DataResponse<ResponseBean>> call, DataResponse<ResponseBean> response) {
                    // Closed first, then the listener gets the view of the confirm tap that
                    // started the request.
                    dismiss();
                    if (builder.confirmListener != null) {
                        builder.confirmListener.onClick(view);
                    }
                }
            });
        });
    }

    public static class Builder extends BaseDialog.Builder {
        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;
        private String cancel, confirm;
        private Object bean;
        private int type;

        public Builder(Context context) {
            super(context);
            // Side margins of 30 and none top or bottom, in the units BaseDialog uses.
            setInnerMargin(30, 0, 30, 0);
            setContentRes(R.layout.dialog_psw).setFullScreen(true);
            setGravity(Gravity.CENTER);
            // With both set false, only the two buttons can close the dialog.
            setBackCancelable(false);
            setOutSideCancelable(false);
        }

        public Builder setCancelBtn(String cancel, View.OnClickListener cancelListener) {
            this.cancel = cancel;
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * @param bean 课程 CourseBean / LiveBackBean / OnlineTutelageBean
         * @param type 0 课程，1 直播
         */
        public Builder setConfirmBtn(String confirm, Object bean, int type, View.OnClickListener confirmListener) {
            this.confirm = confirm;
            this.bean = bean;
            this.type = type;
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * 与各列表点击后打开的详情所用的 id 相同
         */
        private String getId() {
            // LiveBackBean and OnlineTutelageBean give subjectId, and CourseBean gives id; any
            // other bean, or null, gives null.
            if (bean instanceof LiveBackBean) {
                return ((LiveBackBean) bean).subjectId;
            } else if (bean instanceof OnlineTutelageBean) {
                return ((OnlineTutelageBean) bean).subjectId;
            } else if (bean instanceof CourseBean) {
                return ((CourseBean) bean).id;
            }
            return null;
        }

        @Override
        public PswDialog create() {
            // Overrides create() to return the PswDialog type, so callers need no cast.
            return new PswDialog(this);
        }
    }
}
