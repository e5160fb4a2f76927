/*
 * Lists the activities that can receive a plain-text ACTION_SEND, minus two system packages and
 * with a set of listed packages moved to the front. It then opens a system chooser with one
 * explicit intent per listed activity. The list from getShareActivities is meant as the input to
 * systemShareDialog.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.ellafen.annotation.LogUtils;
import com.ellafen.qnbusinesscollege.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SystemShareUtil {

    public static List<ResolveInfo> getShareActivities() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        PackageManager pManager = App.getAppContext().getPackageManager();
        List<ResolveInfo> notInstallList = new ArrayList<>();
        //得到可处理分享的应用列表
        List<ResolveInfo> mApps = pManager.queryIntentActivities(intent, 0);
        List<ResolveInfo> bluetooth = new ArrayList<>();
        for (Iterator<ResolveInfo> iterator = mApps.iterator(); iterator.hasNext(); ) {
            ResolveInfo info = iterator.next();
            LogUtils.e("+++", info.activityInfo.packageName);
            if (info.activityInfo.packageName.equals("com.android.bluetooth")
                    || info.activityInfo.packageName.equals("com.android.nfc")
                    || info.activityInfo.packageName.equals("com.facebook.katana")
                    || info.activityInfo.packageName.equals("com.google.android.apps.plus")
                    || info.activityInfo.packageName.equals("com.facebook.orca")
                    || info.activityInfo.packageName.contains("whatsapp")
                    || info.activityInfo.packageName.equals("com.twitter.android")) {
                if (info.activityInfo.packageName.equals("com.android.bluetooth")
                        || info.activityInfo.packageName.equals("com.android.nfc")) {
                    // Removal goes through the iterator so the loop over mApps stays valid.
                    iterator.remove();
                } else {
                    bluetooth.add(info);
                    iterator.remove();
                }
            }
        }
        // The moved packages come first, in query order, followed by the remaining activities,
        // also in query order.
        notInstallList.addAll(bluetooth);
        notInstallList.addAll(mApps);
        return notInstallList;
    }

    /**
     * Every entry gets its own text intent pinned to that activity's component. The first intent
     * becomes the chooser target and the rest go in EXTRA_INITIAL_INTENTS, so an empty list makes
     * remove(0) throw IndexOutOfBoundsException.
     */
    public static void systemShareDialog(List<ResolveInfo> notInstallList, Context context, String title, String content) {
        List<Intent> shareIntentList = new ArrayList<>();
        for (ResolveInfo resolveInfo : notInstallList) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            ComponentName componentName = new ComponentName(packageName, resolveInfo.activityInfo.name);
            shareIntent.setComponent(componentName);
            shareIntentList.add(shareIntent);
        }

        Intent chooserIntent = Intent.createChooser(shareIntentList.remove(0), title);
        Parcelable[] parcelables = shareIntentList.toArray(new Parcelable[]{});
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, parcelables);
        context.startActivity(chooserIntent);
    }
}
