/*
 * Tracks offline downloads of course audio and video, and fetches single files. Download records
 * are FileBean rows in the xUtils database "download.db". ergodicIdUrl scans them for a finished
 * row whose file still exists in the video directory, and ergodicFile combines that with the task
 * map in App to set a bean's status. startDownload hands the work to DownloadService, stopDownload
 * cancels the task from that map, and insertOrUpdate saves the record; download separately writes
 * one file to the namecard directory through OkDownload.
 */
package com.ellafen.qnbusinesscollege.service;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.bean.FileBean;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;
import java.util.List;

/**
 * 课程音视频离线下载：下载由 DownloadService 完成，下载记录保存在 xUtils 数据库中，文件在 SD 卡 video 目录下
 */
public class DownloadUtil {
    private static final String TAG = "DownloadUtil";

    /**
     * Every database call here uses this config, so all records share one database file at version
     * 1.
     */
    private static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("download.db")
            .setDbVersion(1);

    public interface DownloadListener {
        /**
         * @param localPath 下载后的本地路径，失败时为 ""
         */
        void onDownloadListener(String localPath);
    }

    public static FileBean newFileBean(String id, String fileName, String url) {
        FileBean fileBean = new FileBean();
        fileBean.setId(id);
        fileBean.setFileName(fileName);
        fileBean.setUrl(url);
        return fileBean;
    }

    /**
     * 按下载记录和本地文件设置状态：正在下载 1，已下载 4，否则 0
     */
    public static void ergodicFile(FileBean fileBean) {
        // A queued or running task wins over a finished record: the status becomes 1 even if a
        // finished file also exists.
        DownloadTask task = App.downloadTaskHashMap.get(fileBean.getId());
        if (task != null && StatusUtil.isSameTaskPendingOrRunning(task)) {
            fileBean.setStatus(1);
            return;
        }
        // Otherwise the status is 4 only when ergodicIdUrl finds a finished record whose file is
        // on disk, and 0 in every other case.
        fileBean.setStatus(TextUtils.isEmpty(ergodicIdUrl(fileBean.getId(), fileBean.getUrl())) ? 0 : 4);
    }

    /**
     * 查找已下载完成的文件（按 id 或文件名，且下载地址相同），返回本地路径，没有时返回 ""
     */
    public static String ergodicIdUrl(String idOrFileName, String url) {
        List<FileBean> list = null;
        try {
            // A failed query is logged and treated as no records, so the method then returns "".
            list = x.getDb(daoConfig).findAll(FileBean.class);
        } catch (DbException e) {
            Log.e(TAG, "ergodicIdUrl: ", e);
        }
        if (list != null) {
            for (FileBean bean : list) {
                // The argument may match either the id or the file name, the url must also match,
                // and only rows with status 4 count. For example, a row with id "a", name "b.mp4",
                // the same url and status 4 matches both "a" and "b.mp4".
                if ((TextUtils.equals(idOrFileName, bean.getId()) || TextUtils.equals(idOrFileName, bean.getFileName()))
                        && TextUtils.equals(url, bean.getUrl()) && bean.getStatus() == 4) {
                    File file = new File(getVideoDir(), bean.getFileName());
                    // A record whose file has been deleted is skipped, and later matching rows are
                    // still tried.
                    if (file.exists()) {
                        return file.getPath();
                    }
                }
            }
        }
        return "";
    }

    public static void startDownload(FileBean fileBean, Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", fileBean.getUrl());
        intent.putExtra("filename", fileBean.getFileName());
        intent.putExtra("id", fileBean.getId());
        context.startService(intent);
        // Status 1 is set at once, before the service has started any task.
        fileBean.setStatus(1);
    }

    public static void stopDownload(FileBean fileBean) {
        // Removing the task from the map means a later ergodicFile call no longer sees it as
        // running; stopDownload then sets status 3.
        DownloadTask task = App.downloadTaskHashMap.remove(fileBean.getId());
        if (task != null) {
            task.cancel();
        }
        fileBean.setStatus(3);
    }

    public static void insertOrUpdate(FileBean fileBean) {
        try {
            // Errors are only logged, so callers cannot tell that a save failed.
            x.getDb(daoConfig).saveOrUpdate(fileBean);
        } catch (DbException e) {
            Log.e(TAG, "insertOrUpdate: ", e);
        }
    }

    /**
     * 下载一个文件（如图片）到 SD 卡 namecard 目录
     */
    public static void download(String url, String fileName, final DownloadListener listener) {
        File dir = new File(Environment.getExternalStorageDirectory(), "namecard");
        new DownloadTask.Builder(url, dir)
                .setFilename(fileName)
                .build()
                .enqueue(new DownloadListener2() {
                    @Override
                    public void taskStart(@NonNull DownloadTask task) {
                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                        File file = task.getFile();
                        // Only a COMPLETED end that has a file passes its path; any other cause,
                        // such as a cancel or an error, passes "".
                        listener.onDownloadListener(cause == EndCause.COMPLETED && file != null ? file.getPath() : "");
                    }
                });
    }

    /**
     * 与 DownloadService 的下载目录相同
     */
    private static File getVideoDir() {
        // The path is the external storage root followed by "/video".
        return new File(Environment.getExternalStorageDirectory().getPath() + "/" + "video");
    }
}
