/*
 * Screen where a user completes their name, phone, company and position before moving on to a live
 * session. initEvent reads a UserApplyInformationBean and an id from the intent extras, and locks
 * each field the bean already fills. onClick validates the four fields and hands three of them to
 * ConsummateInformationPresenter. The presenter's result comes back through consummateInformation,
 * which on success calls DataManager.getSubscribe for the id, then opens LiveAct and closes this
 * screen.
 */
package com.ellafen.qnbusinesscollege.ui.information;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.XEditText;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.UserApplyInformationBean;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.utils.DataManager;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 完善个人信息 Activity
 */
public class ConsummateInformationAct extends BaseMvpAct<ConsummateInformationView, ConsummateInformationPresenter> implements ConsummateInformationView {
    @BindView(R.id.edt_name_consummate_information)
    XEditText edtName;
    @BindView(R.id.edt_phone_consummate_information)
    XEditText edtPhone;
    @BindView(R.id.edt_company_consummate_information)
    XEditText edtCompany;
    @BindView(R.id.edt_position_consummate_information)
    XEditText edtPosition;

    /**
     * Prefill data from the "entity" extra. It is null when the extra is missing, and then all
     * four fields keep their layout state.
     */
    private UserApplyInformationBean userApplyInf;
    /**
     * Target id from the "id" extra. Without it, a successful submit does not navigate anywhere.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.act_consummate_information;
    }

    @Override
    protected void initEvent() {
        // Both extras are cast directly, so a value of another type under these keys throws
        // ClassCastException.
        if (getIntent() != null && getIntent().getExtras() != null) {
            userApplyInf = (UserApplyInformationBean) getIntent().getExtras().get("entity");
            id = (String) getIntent().getExtras().get("id");

        }
        if (userApplyInf != null) {
            // Each of the four fields follows the same rule. An empty value in the bean leaves the
            // field enabled with its delete icon shown. A non-empty value is filled in, and the
            // field is disabled with the delete icon hidden.
            if (TextUtils.isEmpty(userApplyInf.getName())) {
                edtName.setEnabled(true);
                edtName.showHideDeleteDrawable(true);
            } else {
                edtName.setEnabled(false);
                edtName.showHideDeleteDrawable(false);
                edtName.setText(userApplyInf.getName());
            }
            if (TextUtils.isEmpty(userApplyInf.getMoble())) {
                edtPhone.setEnabled(true);
                edtPhone.showHideDeleteDrawable(true);
            } else {
                edtPhone.setEnabled(false);
                edtPhone.showHideDeleteDrawable(false);
                edtPhone.setText(userApplyInf.getMoble());
            }
            if (TextUtils.isEmpty(userApplyInf.getCompanyName())) {
                edtCompany.setEnabled(true);
                edtCompany.showHideDeleteDrawable(true);
            } else {
                edtCompany.setEnabled(false);
                edtCompany.showHideDeleteDrawable(false);
                edtCompany.setText(userApplyInf.getCompanyName());
            }
            if (TextUtils.isEmpty(userApplyInf.getPosition())) {
                edtPosition.setEnabled(true);
                edtPosition.showHideDeleteDrawable(true);
            } else {
                edtPosition.setEnabled(false);
                edtPosition.showHideDeleteDrawable(false);
                edtPosition.setText(userApplyInf.getPosition());
            }
        }
    }

    @Override
    public void post(Runnable runnable) {

    }

    @NonNull
    @Override
    public ConsummateInformationPresenter createPresenter() {
        return new ConsummateInformationPresenter();
    }

    @OnClick(R.id.ll_Submit_consummate_information)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Submit_consummate_information:
                // Checks run in the order name, phone, company, position. The first empty field
                // shows its toast and stops the submit, and a null getText counts as empty.
                // Whitespace-only input passes, because TextUtils.isEmpty only tests for null or
                // length zero.
                if (TextUtils.isEmpty(edtName.getText() == null ? "" : edtName.getText().toString())) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(edtPhone.getText() == null ? "" : edtPhone.getText().toString())) {
                    ToastUtils.showToast("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(edtCompany.getText() == null ? "" : edtCompany.getText().toString())) {
                    ToastUtils.showToast("请输入企业");
                    return;
                }
                if (TextUtils.isEmpty(edtPosition.getText() == null ? "" : edtPosition.getText().toString())) {
                    ToastUtils.showToast("请输入职位");
                    return;
                }
                // The name is validated, but only phone, company and position are passed to the
                // presenter.
                getPresenter().submitApplyInformation(edtPhone.getText().toString(), edtCompany.getText().toString(), edtPosition.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void consummateInformation(boolean istrue) {
        // Navigation happens only when the submit succeeded and a non-empty id was passed in.
        // Otherwise the screen stays open, and the presenter has already shown its toast.
        if (istrue && !TextUtils.isEmpty(id)) {
            DataManager.getSubscribe(id, new BaseCallback<DataResponse<HashMap<String, String>>>() {

                @Override
                public void onResponse(Call<DataResponse<HashMap<String, String>>> call, DataResponse<HashMap<String, String>> response) {
                    // This runs on any getSubscribe response. finish removes this screen, so going
                    // back from LiveAct does not return here.
                    LiveAct.startLiveAct(id, ConsummateInformationAct.this);
                    finish();
                }
            });
        }
    }
}
