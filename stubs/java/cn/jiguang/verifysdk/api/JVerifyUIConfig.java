// Stand-in for JVerification's JVerifyUIConfig (not served here): the look of the SDK's auth page; the stand-in
// shows no auth page, so the settings are accepted and not used.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

public class JVerifyUIConfig {

    public static class Builder {

        public Builder setStatusBarColorWithNav(boolean v) {
            return this;
        }

        public Builder setStatusBarTransparent(boolean v) {
            return this;
        }

        public Builder setSloganTextColor(int v) {
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            return this;
        }

        public Builder setSloganOffsetY(int v) {
            return this;
        }

        public Builder setSloganTextSize(int v) {
            return this;
        }

        public Builder setLogoOffsetY(int v) {
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            return this;
        }

        public Builder setLogoImgPath(String v) {
            return this;
        }

        public Builder setNavHidden(boolean v) {
            return this;
        }

        public Builder setNavTransparent(boolean v) {
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            return this;
        }

        public Builder setNumberColor(int v) {
            return this;
        }

        public Builder setNumberTextBold(boolean v) {
            return this;
        }

        public Builder setNumberSize(int v) {
            return this;
        }

        public Builder setLogBtnImgPath(String v) {
            return this;
        }

        public Builder setLogBtnTextColor(int v) {
            return this;
        }

        public Builder setLogBtnText(String v) {
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean v) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyColor(int base, int link) {
            return this;
        }

        public Builder setPrivacyText(String begin, String and1, String and2, String end) {
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            return this;
        }

        public Builder setUncheckedImgPath(String v) {
            return this;
        }

        public Builder setCheckedImgPath(String v) {
            return this;
        }

        /**
         * No toast is ever shown here; the SDK shows it when login is tapped with the privacy box
         * unchecked.
         */
        public Builder enableHintToast(boolean enable, Toast toast) {
            return this;
        }

        /**
         * The view is never added and its callback never runs here, since there is no auth page to
         * hold it.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
