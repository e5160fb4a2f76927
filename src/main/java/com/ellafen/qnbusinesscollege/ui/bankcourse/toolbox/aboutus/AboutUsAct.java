/*
 * Shows the installed version name and opens the web page screen for either the user agreement or
 * the privacy policy. initEvent fills tv_version once, after the layout from getLayoutId has been
 * bound to the field. The two rows share one click handler that tells them apart by view id, and
 * the presenter is a bare LifePresenter because the screen makes no requests.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.aboutus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.ui.webview.WebAct;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 关于我们：应用名称和版本号，用户协议与隐私政策。
 */
public class AboutUsAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * 已安装的版本名，取不到时为空串
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks the package manager for no extra package details, since only versionName
            // is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_about_us;
    }

    @Override
    protected void initEvent() {
        tv_version.setText("版本号 V" + getAppVersionName(this));
    }

    @OnClick({R.id.rl_user_agreement, R.id.rl_privacy_policy})
    public void onClick(View v) {
        // WebAct receives type "0" for the agreement row and "1" for any other clicked view, which
        // among the bound rows can only be the privacy row.
        startActivity(new Intent(this, WebAct.class).putExtra("type", v.getId() == R.id.rl_user_agreement ? "0" : "1"));
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }
}
