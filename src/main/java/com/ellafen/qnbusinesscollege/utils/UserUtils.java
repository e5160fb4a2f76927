/*
 * Keeps the logged-in user, a string value, two banner images and arbitrary keyed objects in
 * SPUtils storage as JSON. The user and the images also get a lazily filled in-memory copy. Reads
 * check the in-memory field first and fall back to parsing the stored JSON; writes update both. A
 * single instance comes from a holder class, so the fields are shared app-wide. updateUserInfo
 * fetches the user from the server, stores it through saveUser, then posts a MessageEvent with
 * code 1 so listeners can refresh.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UserUtils {
    public static final String XXX = "csbv";
    public static final String USER_INFO = "user_info";
    public static final String IMSGE = "IMSGE";
    public static final String IMSGE_AD = "IMSGE_AD";

    private UserInfo userInfo;
    private BannerBean image,adImage;
    private String cValue;

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily, and class initialisation runs only once.
     */
    private static class SingletonHolder {
        private static final UserUtils instance = new UserUtils();
    }

    private UserUtils() {
    }

    public static UserUtils getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Returns the cached user, or else parses the stored JSON and caches the result. An empty
     * stored string yields null without caching anything.
     */
    public UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        }
        String userJson = SPUtils.getString(USER_INFO);
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        userInfo = JSONUtils.fromJson(userJson, UserInfo.class);
        return userInfo;
    }

    /**
     * Prefers nickName and falls back to name when nickName is empty. Returns the default
     * placeholder when no user is cached or stored. If both names are empty, the result is name as
     * stored, possibly empty or null.
     */
    public String getUserName(){
        String name="未知";
        if (userInfo != null) {
            name=userInfo.nickName;
            if (TextUtils.isEmpty(name)){
                name=userInfo.name;
            }
        }else{
            String userJson = SPUtils.getString(USER_INFO);
            if (!TextUtils.isEmpty(userJson)) {
                userInfo= JSONUtils.fromJson(userJson, UserInfo.class);
                if (userInfo != null) {
                    name=userInfo.nickName;
                    if (TextUtils.isEmpty(name)){
                        name=userInfo.name;
                    }
                }
            }
        }
        return name;
    }

    public UserInfo saveUser(UserInfo bean) {
        if (bean != null) {
            // A new non-empty accessToken means a fresh login, so the previous stored user is
            // wiped first. Otherwise the incoming profile keeps the current token and isBindMobile
            // flag, taken from getUserInfo.
            if ((bean.accessToken!=null)&&(!bean.accessToken.equals(""))) {
                clearUser();
            }else {
                bean.accessToken=getUserInfo().accessToken;
                bean.isBindMobile=getUserInfo().isBindMobile;
            }
            userInfo = bean;
        }
        // This write runs even for a null bean. In that case the in-memory user is untouched while
        // the stored entry is rewritten from the null value.
        SPUtils.putString(USER_INFO, JSONUtils.toJson(bean,false));
        return userInfo;
    }

    public void clearUser() {
        SPUtils.putString(USER_INFO, "");
        userInfo = null;
    }

    public boolean isLogin() {
        UserInfo userInfo = getUserInfo();
        // A stored user without a non-empty accessToken counts as logged out.
        return userInfo != null && !TextUtils.isEmpty(userInfo.accessToken);
    }

    public boolean haveUserSig() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.userSig);
    }

    /**
     * Unlike the other getters, this does not copy the stored value into cValue, so until saveC is
     * called each call reads storage again. A missing value returns an empty string, never null.
     */
    public String getC() {
        if (cValue != null) {
            return cValue;
        }
        String message = SPUtils.getString(XXX);
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        return message;
    }

    public void saveC(String str) {
        cValue = str;
        SPUtils.putString(XXX, cValue);
    }



    public BannerBean getImage(){
        if (image!=null){
            return image;
        }
        String images = SPUtils.getString(IMSGE);
        if (TextUtils.isEmpty(images)){
            return null;
        }else{
            image=JSONUtils.fromJson(images,BannerBean.class);
        }
        return image;
    }

    /**
     * Null input is ignored, leaving both the cache and storage unchanged.
     */
    public void saveImage(BannerBean res){
        if (res != null) {
            image = res;
            SPUtils.putString(IMSGE, JSONUtils.toJson(res,false));
        }
    }

    public void saveAdImage(BannerBean bannerBean){
        if (bannerBean != null) {
            this.adImage = bannerBean;
            SPUtils.putString(IMSGE_AD, JSONUtils.toJson(adImage,false));
        }
    }
    public BannerBean getAdImage(){
        if (adImage!=null){
            return adImage;
        }
        String images = SPUtils.getString(IMSGE_AD);
        if (TextUtils.isEmpty(images)){
            return null;
        }else{
            adImage=JSONUtils.fromJson(images,BannerBean.class);
        }
        return adImage;
    }

    public <T> void saveSearchData(String key,T bean){
       SPUtils.putString(key,JSONUtils.toJson(bean,false));
    }

    /**
     * Returns null for a missing or empty entry. The caller supplies the class to parse into,
     * which must match the type saved under that key.
     */
    public <T> T getSearchData(String key,Class<T> cla){
        String h = SPUtils.getString(key);
        if (TextUtils.isEmpty(h)){
            return null;
        }
        return JSONUtils.fromJson(h,cla);
    }

    public void updateUserInfo(){
        Api.getInstanceService().getUserInfo().enqueue(new BaseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                // Any response reaching here overwrites the user. If the new data has no token,
                // saveUser carries over the current one.
                UserUtils.getInstance().saveUser(response.data);
                EventBus.getDefault().post(new MessageEvent(1));
            }
        });
    }

}
