/*
 * Helpers for image upload and display. One builds a compressed multipart part for a single file.
 * One sends a list of image files to the app server as multipart parts and hands the returned
 * string to a callback. One loads the best available version of a picker result into an ImageView
 * with Glide. Uploads show the shared loading dialog before any other work starts. Compression
 * goes through ImageCompressor, which returns bytes that are written back to a file before being
 * wrapped in a request body.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UploadImgUtil {
    /**
     * Set through setUpload. uploadimglist takes its own callback parameter of the same name,
     * which shadows this field inside that method.
     */
    private static ImgUpload uploaded;
    public static void uploadimg(String type,String paths){
        LoadingDialog.get().showLoading();
        File file = new File(paths);
        // Compresses the source image to bytes, then byte2File writes them out. The request body
        // wraps the compressed file, while the part keeps the original file name.
        byte[] b = ImageCompressor.getInstance().getimageForCardRecognize(paths);
        File compressedFile = ImageCompressor.getInstance().byte2File(b,file.getPath(),file.getName());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
        MultipartBody.Part part;
        // An empty type falls back to the form field name "filename"; any other value is used as
        // the field name itself.
        if (type.isEmpty()||type.equals("")){
            part = MultipartBody.Part.createFormData("filename", file.getName(), requestBody);
        }else{
            part = MultipartBody.Part.createFormData(type, file.getName(), requestBody);
        }

    }
    /**
     * 向服务器请求链接
     */
    public static void uploadimglist(List<String> picturePaths, boolean iscompress, ImgUpload uploaded){
        LoadingDialog.get().showLoading();
        List<MultipartBody.Part> list = new ArrayList<>();
        // Each path becomes one part under the same field name "files", in list order. An empty
        // list still sends a request with no parts.
        for (String path:picturePaths){
            File file = new File(path);
            // With iscompress false the original file is sent as is. With true the compressed copy
            // replaces it, and its name is the one the part carries.
            if (iscompress){
                byte[] b = ImageCompressor.getInstance().getimageForCardRecognize(path);
                file= ImageCompressor.getInstance().byte2File(b,file.getPath(),file.getName());
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            list.add(part);
        }
        Api.getInstanceService().uploadimg(list).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // Only a response code of 200 reaches the callback. Any other code shows the
                // server's msg as a toast, and the callback is not invoked.
                if (response.code==200){
                    uploaded.onSuccess(response.data);
                }else{
                    ToastUtils.showToast(response.msg);
                }
            }
        });
    }


    public static void setUpImage(ImageView miv_frontimg,LocalMedia media,Context context){
        //优先显示裁剪,其次是压缩，最后是原图
        final String path;
        // Example: a crop that was then compressed falls to the second branch and uses the
        // compress path. A crop alone uses the cut path, and an image with neither uses the
        // original path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }

        // Logging only. The compressed size is printed in kilobytes by integer division, so a
        // 1500-byte file logs as 1k.
        if(media.isCompressed()){
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::",media.getCompressPath());
        }
        Log.i("原图地址::",media.getPath());
        if (media.isCut()){
            Log.i("裁剪地址::",media.getCutPath());
        }
        RequestOptions options = new RequestOptions();
        // Glide loads at high priority and caches both the original and the transformed data on
        // disk.
        options.priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(path).apply(options).into(miv_frontimg);
    }

    public static void setUpload(ImgUpload imgUpload){
        uploaded=imgUpload;
    }
    public interface ImgUpload{
        void onSuccess(String url);
    }
}
