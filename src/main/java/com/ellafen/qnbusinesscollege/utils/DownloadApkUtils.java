/*
 * Downloads a file into the msc folder of external storage through the system DownloadManager,
 * behind a storage-permission check. startDownload hands a closure to SysPermissionAspect's around
 * advice. Only if that advice proceeds does startDownloadInternal run; it derives the target file
 * from the URL, cancels the previous task and enqueues a new one. saveFile, path and downloadId
 * are static state shared across calls, and install clears downloadId and posts the saved path on
 * EventBus. The static block must fill ajc$jp0 before startDownload builds its join point.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.qnbusinesscollege.aspect.SysPermissionAspect;
import com.ellafen.qnbusinesscollege.event.MessageEvent;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class DownloadApkUtils {
    static {
        initJoinPoints();
    }

    private static JoinPoint.StaticPart ajc$jp0;
    private static Annotation ajc$anno$0;

    /**
     * Set once by initFile and then kept, so later calls reuse the first accepted file name.
     */
    private static File saveFile;
    /**
     * Id of the pending DownloadManager task; 0 means no task is pending.
     */
    public static long downloadId = 0;
    public static String path;

    @Permission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public static void startDownload(Context mContext, String url, String describeStr) {
        try {
            SysPermissionAspect aspectOf = SysPermissionAspect.aspectOf();
            // The closure's state array must keep the order context, url, describeStr, join point,
            // because run reads it by index.
            ProceedingJoinPoint linkClosureAndJoinPoint = new DownloadApkUtils$AjcClosure1(new Object[]{mContext, url, describeStr, Factory.makeJP(ajc$jp0, null, null, new Object[]{mContext, url, describeStr})}).linkClosureAndJoinPoint(65536);
            Annotation annotation = ajc$anno$0;
            // The Permission annotation is looked up by reflection only once and then cached in
            // ajc$anno$0.
            if (annotation == null) {
                annotation = DownloadApkUtils.class.getDeclaredMethod("startDownload", new Class[]{Context.class, String.class, String.class}).getAnnotation(Permission.class);
                ajc$anno$0 = annotation;
            }
            aspectOf.aroundJoinPoint(linkClosureAndJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    final static void startDownloadInternal(Context mContext, String url, String describeStr, JoinPoint joinPoint) {
        initFile(url);
        // No download starts when no file inside the msc folder could be derived from the URL.
        if (saveFile == null) {
            return;
        }

        // Cancels the earlier task before enqueuing, so only one download id is tracked at a time.
        if (downloadId != 0) {
            clearCurrentTask(mContext, downloadId);
        }
        downloadId = downLoadApk(mContext, url, describeStr);
    }

    private static void initFile(String url) {
        if (saveFile == null) {
            if (!TextUtils.isEmpty(url)) {
                // Drops any query string, then keeps the text after the last slash:
                // a/b/app.apk?x=1 becomes app.apk.
                String[] split = url.split("\\?");
                if (split.length > 0) {
                    url = split[0];
                }
                url = url.substring(url.lastIndexOf('/') + 1);
            }

            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/msc";
            String candidatePath = folderPath + "/" + url;
            File candidate = new File(candidatePath);
            // Canonical paths must start with the folder path plus a separator. A name that
            // resolves outside the folder, or an empty name that resolves to the folder itself,
            // leaves saveFile and path unset.
            if (isInsideFolder(new File(folderPath), candidate)) {
                path = candidatePath;
                saveFile = candidate;
            }
        }
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 执行下载
     * 将下载请求放入队列， return Download任务的ID
     * 根据ID可取消下载任务
     */
    private static long downLoadApk(Context mContext, String versionName, String describeStr) {
        ToastUtils.showToast("开始下载...");
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(versionName);
        /**Android 7.0 以上重置 VmPolicy*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        DownloadManager.Request request = new DownloadManager.Request(uri);
        //在通知栏中显示
        request.setNotificationVisibility(1);
        // Removes any earlier copy at the destination before the new request writes there.
        if (saveFile.exists()) saveFile.delete();
        /**如果是apk文件，指定 MIME 类型*/
        if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
            request.setMimeType("application/vnd.android.package-archive");
        }
        request.setDestinationUri(Uri.fromFile(saveFile));
        request.allowScanningByMediaScanner();
        request.setTitle("示例应用更新下载");
        request.setDescription(describeStr);
        if (Build.VERSION.SDK_INT >= 24) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        //将下载请求放入队列
        return downloadManager.enqueue(request);
    }

    /**
     * 根据 ID 取消下载任务
     */
    private static void clearCurrentTask(Context mContext, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // An IllegalArgumentException from remove is printed and otherwise ignored.
            downloadManager.remove(downloadId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知安装已下载的 APK
     */
    public static void install(Context mContext) {
        downloadId=0;
        EventBus.getDefault().post(new MessageEvent(1,path));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadApkUtils.java", DownloadApkUtils.class);
        ajc$jp0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startDownload", "com.ellafen.qnbusinesscollege.utils.DownloadApkUtils", "android.content.Context:java.lang.String:java.lang.String", "mContext:url:describeStr", "", "void"), 31);
    }

    // 不经声明直接抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the type parameter is unchecked, so the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
