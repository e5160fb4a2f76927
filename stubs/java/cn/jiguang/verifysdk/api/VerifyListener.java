// Stand-in for JVerification's VerifyListener (not served here): the one-click login result (6000 = token in content).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
