// Stand-in for XUpdate (not served here): checks for a new version through the app's IUpdateHttpService and
// IUpdateParser and offers it in a plain dialog; "升级" opens the download address.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.HashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate sInstance = new XUpdate();
    private final Map<String, Object> params = new HashMap<>();
    private boolean isGet = true;
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return sInstance;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    /**
     * Ignored here; in XUpdate this turns on its log output.
     */
    public XUpdate debug(boolean debug) {
        return this;
    }

    /**
     * Ignored here, so the check runs on any network; in XUpdate, true limits checks to Wi-Fi.
     */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean get) {
        isGet = get;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
    }

    private void fail(String message) {
        if (failureListener != null) failureListener.onFailure(new UpdateError(message));
    }

    public static class Builder {
        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String updateUrl;
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            parser = updateParser;
            return this;
        }

        /**
         * Ignored here, like the other prompt settings below; XUpdate uses them to style its own
         * update dialog.
         */
        public Builder promptButtonTextColor(int color) {
            return this;
        }

        public Builder promptThemeColor(int color) {
            return this;
        }

        public Builder promptWidthRatio(float ratio) {
            return this;
        }

        public Builder promptTopResId(int resId) {
            return this;
        }

        public void update() {
            XUpdate x = sInstance;
            if (x.httpService == null) {
                x.fail("no IUpdateHttpService");
                return;
            }
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    handler.post(() -> parse(result));
                }

                @Override
                public void onError(Throwable throwable) {
                    handler.post(() -> x.fail(String.valueOf(throwable.getMessage())));
                }
            };
            if (x.isGet) {
                x.httpService.asyncGet(updateUrl, x.params, callback);
            } else {
                x.httpService.asyncPost(updateUrl, x.params, callback);
            }
        }

        private void parse(String json) {
            try {
                if (parser.isAsyncParser()) {
                    parser.parseJson(json, this::prompt);
                } else {
                    prompt(parser.parseJson(json));
                }
            } catch (Exception e) {
                sInstance.fail(String.valueOf(e.getMessage()));
            }
        }

        private void prompt(UpdateEntity entity) {
            if (entity == null || !entity.isHasUpdate()) return;
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("升级", (d, which) -> context.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()))));
            if (!entity.isForce()) dialog.setNegativeButton("取消", null);
            dialog.show();
        }
    }
}
