/*
 * Sets up process-wide services when the application starts and keeps a hand-maintained list of
 * activities that screens add to, remove from or finish. onCreate installs the fragment stack
 * library and stores this instance for getAppContext. It starts the push, verification, analytics,
 * sharing and crash SDKs only when UserUtils getC returns a non-empty string. It then always
 * configures the download singleton, the lifecycle callback, a connectivity receiver and the
 * update checker. The lifecycle callback keeps currAct on the latest created or resumed activity
 * and re-registers with WeChat on each creation. The video cache proxy is built only on the first
 * getProxy call.
 */
package com.ellafen.qnbusinesscollege;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.log.CDLog;
import com.ellafen.common.utils.RxUtils;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.utils.Cockroach;
import com.ellafen.qnbusinesscollege.utils.OKHttpUpdateHttpService;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.umcrash.UMCrash;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import org.xutils.x;

public class App extends Application {
    /**
     * Read through getAppContext, which returns null until onCreate has assigned it.
     */
    private static App mInstance;
    /**
     * Only addActivity fills this list; the lifecycle callbacks never touch it, so activities that
     * don't add themselves are missed by killActivity and skipToHome.
     */
    private List<Activity> activityList = new LinkedList<>();
    /**
     * Set on both onActivityCreated and onActivityResumed and not cleared on destroy, so it holds
     * whichever activity was last created or resumed.
     */
    private Activity currAct; //当前界面的Activity

    public Activity getCurrAct() {
        return currAct;
    }

    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI api;

    /**
     * Stays null until the first regToWx call; the null check there keeps it from being registered
     * more than once.
     */
    private BroadcastReceiver wxRefreshReceiver;

    /** 微信 **/
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //下载
    public static HashMap<String, DownloadTask> downloadTaskHashMap = new HashMap<>();

    /**
     * Built lazily by getProxy and then reused for the life of the process.
     */
    private HttpProxyCacheServer proxy;

    /**
     * Left null when the SDK block in onCreate is skipped.
     */
    public String J_PUSH_ID; // 极光推送ID
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化
        Fragmentation.builder()
                .stackViewMode(0)
                .debug(true) // 实际场景建议.debug(BuildConfig.DEBUG)
                /**
                 *  可以获取到{@link me.yokeyword.fragmentation.exception.AfterSaveStateTransactionWarning}
                 *  在遇到After onSaveInstanceState时，不会抛出异常，会回调到下面的ExceptionHandler
                 */
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        Log.i("app",e.getMessage());
                    }
                })
                .install();
        // Any getAppContext call made before this assignment gets null.
        mInstance=this;
        RxUtils.init(this);
        // When this string is empty, push, verification, Umeng and Bugly are never initialised,
        // CDLog stays unchanged and J_PUSH_ID remains null.
        if(!TextUtils.isEmpty(UserUtils.getInstance().getC())) {
            //TODO 初始化极光推送
            JPushInterface.setDebugMode(false); // 正式版的时候设置false，关闭调试
            JPushInterface.init(this);
            //初始化极光SDK
            JVerificationInterface.setDebugMode(false);
            JVerificationInterface.init(this);
            J_PUSH_ID = JPushInterface.getRegistrationID(this);
            Log.i("app1", "registrationId=" + J_PUSH_ID);
            CDLog.setEnable(true);
            initUmeng();
            //TODO 初始化bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
        // Installs the shared OkDownload instance with a custom processFileStrategy, so download
        // tasks use this configuration instead of the defaults.
        OkDownload.setSingletonInstance(new OkDownload.Builder(this)
                .processFileStrategy(new CustomProcessFileStrategy())
                .build());
        // Only activities created after this registration are reported to the callbacks.
        registerActivityLifecycleCallbacks(new SwitchBackgroundCallbacks());
        IntentFilter filter = new IntentFilter();
        NetworkReceiver mNetWorkStateReceiver = new NetworkReceiver();
        // The connectivity action is given as a raw string and the receiver is registered on the
        // application context.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetWorkStateReceiver, filter);
        NetworkReceiver.init(this);
        x.Ext.init(this);
        initData();
        initXUpdate();
    }

    /**
     * Casts the application context to App, so this throws ClassCastException if the process runs
     * a different Application class. The first call finds proxy null, builds it with newProxy,
     * stores it and returns it; later calls return that same object.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App application = (App) context.getApplicationContext();
        return application.proxy == null ? (application.proxy = application.newProxy()) : application.proxy;
    }

    /**
     * The cache limit is 1024 * 1024 * 1024 = 1,073,741,824 bytes.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .build();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static App getAppContext() {
        return mInstance;
    }

    public Activity getCurActivity() {
        return currAct;
    }

    //向管理list添加一个Activity实例
    public  void addActivity(Activity act){
        activityList.add(act);
    }
    //删除一个Activity实例
    public void removeActivity(Class<?> act) {
        // Only the last entry is checked; with the list [A, B], removeActivity(A.class) leaves it
        // unchanged, while removeActivity(B.class) leaves [A].
        if (activityList.size()>0&&activityList.get(activityList.size()-1).getClass().equals(act)) {
            activityList.remove(activityList.size()-1);
        }
    }
    //关闭activity
    public void killActivity(Class<?> actClass) {
        if (activityList == null) {
            return;
        }
        // Removing through the iterator lets matching entries be dropped during the loop without a
        // ConcurrentModificationException; every instance of the class is finished, not just the
        // first.
        synchronized (App.class) {
            Iterator<Activity> it = getActivityList().iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().equals(actClass)) {
                    it.remove();
                    activity.finish();
                }
            }
        }
    }
    //获取activity列表
    public List<Activity> getActivityList() {
        // Returns the live list, so changes made by callers alter the tracked activities.
        return activityList;
    }

    //退出activity到主界面
    public void skipToHome(){
        // Each tracked activity is finished before the list is cleared, so the only screen left
        // open is the HomeAct started below.
        for (Activity act : activityList) {
            if (act!=null){
                act.finish();
            }
        }
        activityList.clear();
        Intent intent=new Intent(mInstance,HomeAct.class);
        // NEW_TASK is required because the intent is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //退出activity到登陆界面
    public void skipToLogin(){
        // Unlike skipToHome, tracked activities are neither finished nor removed, so they stay
        // behind the login screen.
        Intent intent=new Intent(mInstance,LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 描述：所有的Activity都在此回调
     */
    private class SwitchBackgroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set here as well as on resume, so a newly created activity is current even before it
            // resumes.
            currAct = activity;
            // Runs for every created activity, so each creation makes a new IWXAPI; the refresh
            // receiver is registered only once.
            regToWx();
            CDLog.d("lifecycle: ", activity.getClass().getSimpleName() + "  =====  onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currAct = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private void initUmeng() {
        // Called only from the guarded block in onCreate; sets up analytics, the WeChat and WeChat
        // Work share platforms and crash reporting.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信 appid appsecret
        PlatformConfig.setWeixin(APP_ID, "YOUR_WECHAT_APP_SECRET");


        //企业微信appid secret
        PlatformConfig.setWXWork(Constants.getWeQId(), Constants.getWeSecretId(), Constants.getWeAgentId(),Constants.getWeSchemaId());
        //参数2 为清单文件中注册的fileProvider name
        PlatformConfig.setWXWorkFileProvider("com.ellafen.qnbusinesscollege.fileprovider");
        //打开日志
        UMConfigure.setLogEnabled(true);

        UMShareAPI.setSmartEnable(true);


        // The flag is sent to the crash SDK as custom info under the key
        // mCallNativeDefaultHandler.
        Bundle crashExtraMessage = new Bundle();
        //传入需要自定义的字段
        crashExtraMessage.putBoolean("mCallNativeDefaultHandler",true);
        CrashApi.getInstance().updateCustomInfo(crashExtraMessage);

        // The version string 2.1.6 also appears twice in initXUpdate's request parameters, so the
        // three values must be changed together.
        UMCrash.setAppVersion("2.1.6","release","");
    }


    /**
     * Each call replaces the static api with a new instance and registers APP_ID on it. The
     * refresh receiver is added only on the first call.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        App.api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // 将该app注册到微信
        api.registerApp(APP_ID);

        // 将应用的appId注册到微信
        if (wxRefreshReceiver == null) {
            registerReceiver(wxRefreshReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reads the static api when the broadcast arrives, so it re-registers
                    // whichever instance was created most recently.
                    api.registerApp(APP_ID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }

    }

    private void initData() {
        // The handler ignores the thread and the throwable and only posts an empty Runnable to the
        // main looper, so caught exceptions are dropped without logging.
        Cockroach.install(new Cockroach.ExceptionHandler() {

            // handlerException内部建议手动try{  你的异常处理逻辑   }catch(Throwable e){ } ，以防handlerException内部再次抛出异常，导致循环开启Looper!
            @Override
            public void handlerException(final Thread thread, final Throwable e) {
                // 异常被拦截，不做处理
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    private void initXUpdate() {
        // Configures update checks to use POST on any network in manual mode. Each check carries
        // the version code, package name and fixed version fields as common parameters and is sent
        // through OKHttpUpdateHttpService.
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)               //不限于wifi下检查版本更新
                .isGet(false)                   //使用post请求检查版本
                .isAutoMode(false)               //非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
                .param("appKey", this.getPackageName())
                .param("Accept", "application/json")
                .param("deviceType", "ANDROID")
                .param("number", "2.1.6")
                .param("appType", "Android")
                .param("version", "2.1.6")
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    // Left empty, so update-check errors produce no log or message.
                    @Override
                    public void onFailure(UpdateError error) {

                    }
                })
                .supportSilentInstall(true)                     //设置支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService(true))           //实现网络请求功能
                .init(this);
    }
}
