/*
 * Downloads one video per start request with okdownload into a video folder on external storage.
 * onStartCommand reads url, filename and id from the intent and hands them to download, which
 * enqueues the task and stores it in App.downloadTaskHashMap under the id. The listener reports
 * progress and the end state as MessageEvent.DOWN_LOAD_MESSAGE events. Their payload is one Intent
 * per download, reused by every callback, so extras set earlier stay on later events. When the
 * task ends, a FileBean record is written through DownloadUtil and the service stops itself.
 */
package com.ellafen.qnbusinesscollege.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.bean.FileBean;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service {
    private final static String TAG = "DownloadService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: 下载开始");
        // A sticky restart after the process was killed brings no intent: nothing to download.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // 这里设置下载的地址
        String url = intent.getStringExtra("url");
        String filename = intent.getStringExtra("filename");
        // The id keys the task map, the FileBean and the Intent action, so it ties every event and
        // record to one download.
        String id = intent.getStringExtra("id");
        intent.getIntExtra("seq",0);
        download(filename, url,id);
        // The base Service returns START_STICKY for current targets, which is how the null intent
        // handled above can reach this method.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }

    /**
     * 下载视频到 video 目录，并通过 EventBus 发送进度
     */
    private void download(String fileName, String url,String id) {

        // This is the folder only; the file name goes to the task builder through setFilename.
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + "video";
        File file = new File(path);

        // Filled now with what is known; size, progress and status are added in taskEnd.
        FileBean fileBean = new FileBean();
        fileBean.setId(id);
        fileBean.setCreateTime(new Date());
        fileBean.setUrl(url);
        fileBean.setFileName(fileName);
        fileBean.setFileType("video");
        // The Intent is not sent as a broadcast here. It only holds the extras inside the EventBus
        // event, and its action ends with the id so subscribers can tell downloads apart.
        Intent intent = new Intent("com.ellafen.qnbusinesscollege" + id);
        intent.setPackage(getPackageName());
        // setPassIfAlreadyCompleted(false): an already completed file is downloaded again
        DownloadTask task = new DownloadTask.Builder(url, file)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .setPriority(10)
                .build();
        // enqueue returns at once; the callbacks below run later as the download proceeds, with
        // progress coming at most about every 30 ms per the builder setting.
        task.enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
                Log.d(TAG, "taskStart: "+task.getId());

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                Log.d(TAG, "connectStart: ");
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                Log.d(TAG, "connectEnd: ");
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Log.d(TAG, "infoReady: ");
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
                Log.d(TAG, "progressBlock: ");
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                Log.d(TAG, "progress: "+taskSpeed.speed());
                String speed = taskSpeed.speed();
                // Percent is total offset over total length, truncated: 2,500,000 of 10,000,000
                // bytes gives 0.25 * 100 = 25.
                int progress = (int)(((float)task.getInfo().getTotalOffset()/(float) task.getInfo().getTotalLength())*100);
                // With SI units the size is counted in powers of 1000, so 10,000,000 bytes reads
                // "10.0 MB", and "10.0 MB(25%)" after the next line.
                String sizeStr = Util.humanReadableBytes(task.getInfo().getTotalLength(), true);
                sizeStr = sizeStr+"("+progress+"%)";
                intent.putExtra("percent",progress);
                intent.putExtra("size",sizeStr);
                intent.putExtra("speed",speed);
                // Status 1 marks a running download; taskEnd switches it to 4 or 3, or leaves the
                // last value on cancel.
                intent.putExtra("status",1);
                intent.putExtra("totalSize", Util.humanReadableBytes(task.getInfo().getTotalLength(), true));
                // Each post carries the same Intent object, so a subscriber holding it also sees
                // later extras.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.DOWN_LOAD_MESSAGE, intent));

            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
                Log.d(TAG, "blockEnd: ");
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                BreakpointInfo info = task.getInfo();
                // Info can be null when the task ended before it was known; length and percent
                // then fall back to 0.
                long totalLength = info == null ? 0 : info.getTotalLength();
                int progress = info == null ? 0 : (int)(((float)info.getTotalOffset()/(float) totalLength)*100);
                String sizeStr = Util.humanReadableBytes(totalLength, true);

                sizeStr = sizeStr.toString()+"("+progress+"%)";
                // Size is recorded for every end cause, not only completion.
                fileBean.setSize(totalLength);
                System.out.println(cause== EndCause.COMPLETED);
                // Only a completed task sets status 4, progress and size text. A task that fails
                // sends status 3 (stopped), so the pages offer the download again; a cancel comes
                // from stopDownload, which has marked the file stopped already. The record gets
                // no status.
                if(cause== EndCause.COMPLETED){
                    intent.putExtra("percent",progress);
                    intent.putExtra("size",sizeStr);
                    intent.putExtra("speed","");
                    intent.putExtra("status",4);
                    intent.putExtra("totalSize", Util.humanReadableBytes(task.getInfo().getTotalLength(), true));
                    fileBean.setProgress(progress);
                    fileBean.setSizeStr(Util.humanReadableBytes(task.getInfo().getTotalLength(), true));
                    fileBean.setStatus(4);
                } else if (cause != EndCause.CANCELED) {
                    intent.putExtra("status", 3);
                }
                // Written for every end cause, so a failed or canceled download still gets a
                // record with its id, url and size.
                DownloadUtil.insertOrUpdate(fileBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.DOWN_LOAD_MESSAGE, intent));
                stopSelf();
            }
        });
        // Stored after enqueue under the id; a second download with the same id replaces the
        // earlier entry in the map.
        App.downloadTaskHashMap.put(id,task);
    }


}
