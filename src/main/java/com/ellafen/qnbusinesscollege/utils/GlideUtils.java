/*
 * Helpers that load images into views with Glide, each using a bundled drawable as both
 * placeholder and error image at high priority. Most first handle a null view or an empty URL
 * themselves, showing a fallback resource or doing nothing instead of starting a request.
 * setUpAHeadDefaultImage, setUpImage and loadLiveImage turn paths that don't start with http into
 * gateway URLs by prepending a fixed prefix; the others load the URL unchanged. Most requests are
 * tied to the application context rather than the view's.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.round_image.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * glide工具类
 */
public class GlideUtils {

    public static void setUpAHeadDefaultImage(ImageView  imageView, String mIamgePath){
        // A null view or an empty path skips the request; the default icon is still shown when the
        // view exists.
        if(TextUtils.isEmpty(mIamgePath)||imageView==null){
            if(imageView!=null){
                imageView.setImageResource(R.mipmap.icon_designer_default);
            }
            return;
        }
        Drawable drawableError = App.getAppContext().getResources().getDrawable(R.mipmap.icon_designer_default);
        String url="";
        // Only text that doesn't start with http gets the gateway prefix, so both http and https
        // URLs pass through unchanged.
        if(!TextUtils.isEmpty(mIamgePath)&&!mIamgePath.startsWith("http")){
            url= "https://gateway.example//" +mIamgePath;
        }else{
            url=mIamgePath;
        }
        Glide.with(App.getAppContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(drawableError)
                        .priority(Priority.HIGH)
                        .error(drawableError))
                .into(imageView);
    }

    /**
     * Unlike most other helpers, the request is tied to the given context, and an empty url is
     * passed to Glide as is, without the prefix.
     */
    public static void setUpImage(ImageView mHeadimg,String url,int res, Context mcontext){
        Drawable drawableError = mcontext.getResources().getDrawable(res);
        Glide.with(mcontext)
                .load((!TextUtils.isEmpty(url)&&!url.startsWith("http"))? "https://gateway.example//" +url:url)
                .apply(new RequestOptions()
                .placeholder(drawableError)
                .priority(Priority.HIGH)
                .error(drawableError))
                .into(mHeadimg);
    }


    public static void setBenDiImages(ImageView  imageView, String mIamgePath){
        // Loads a local or full path unchanged; on empty input nothing is changed, so the view
        // keeps its previous image.
        if(TextUtils.isEmpty(mIamgePath)||imageView==null){

           return;
        }
        Drawable drawableError = App.getAppContext().getResources().getDrawable(R.mipmap.icon_designer_default);
        String url="";
        if(!TextUtils.isEmpty(mIamgePath)){
            url= mIamgePath;
        }
        Glide.with(App.getAppContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(drawableError)
                        .priority(Priority.HIGH)
                        .error(drawableError))
                .into(imageView);
    }

    public static void setHead(ImageView mHeadimg,String url,int res){
        if(mHeadimg==null){
            return;
        }
        // An empty url shows res directly; the fallback from 0 to the default head applies only
        // when a URL is loaded.
        if(TextUtils.isEmpty(url)){
            mHeadimg.setImageResource(res);
        }else{
            if(res==0){
                res= R.mipmap.default_head_weekly;
            }
            Drawable drawableError = App.getAppContext().getResources().getDrawable(res);
            Glide.with(App.getAppContext())
                    .load(url)// 用户头像
                    .apply(new RequestOptions()
                            .placeholder(drawableError)
                            .priority(Priority.HIGH)
                            .error(drawableError))
                    .into(mHeadimg);
        }
    }

    public static void loadImage(ImageView iv_top_iv, String url, int srcId){
        if (iv_top_iv==null){return;}
        // An empty URL always gets the small default icon, whatever srcId is. srcId only picks the
        // placeholder and error image, with 0 meaning the default live background.
        if (TextUtils.isEmpty(url)){
            iv_top_iv.setImageResource(R.mipmap.icon_designer_default_small);
            return;
        }
        if (srcId==0){
            srcId=R.mipmap.default_live_bg;
        }
        Drawable drawableError = App.getAppContext().getResources().getDrawable(srcId);
        Glide.with(App.getAppContext()).load(url).apply(new RequestOptions()
                .placeholder(drawableError)
                .priority(Priority.HIGH)
                .error(drawableError)).into(iv_top_iv);
    }

    public static void loadMedalImage(ImageView iv_top_iv, String url, int srcId){
        if (iv_top_iv==null){return;}
        // Follows the same pattern as loadImage, with the medal default serving both as the
        // empty-URL image and as the fallback for srcId 0.
        if (TextUtils.isEmpty(url)){
            iv_top_iv.setImageResource(R.mipmap.vip_center_medal_defaut);
            return;
        }
        if (srcId==0){
            srcId=R.mipmap.vip_center_medal_defaut;
        }
        Drawable drawableError = App.getAppContext().getResources().getDrawable(srcId);
        Glide.with(App.getAppContext()).load(url).apply(new RequestOptions()
                .placeholder(drawableError)
                .priority(Priority.HIGH)
                .error(drawableError)).into(iv_top_iv);
    }

    public static void loadImageOnlinetCoaching(RoundedImageView iv_top_iv, String url, int srcId){
        if (iv_top_iv==null){return;}
        if (TextUtils.isEmpty(url)){
            iv_top_iv.setImageResource(R.mipmap.online_fd_defaut);
            return;
        }
        // Placeholder and error always use the online default, matching the image shown for an
        // empty URL.
        Drawable drawableError = App.getAppContext().getResources().getDrawable(R.mipmap.online_fd_defaut);
        Glide.with(App.getAppContext()).load(url).apply(new RequestOptions()
                .placeholder(drawableError)
                .priority(Priority.HIGH)
                .error(drawableError)).into(iv_top_iv);
    }

    public static void setSplashImages(ImageView  imageView, String mIamgePath){
        if(TextUtils.isEmpty(mIamgePath)||imageView==null){
            return;
        }

        // Shows the guide background while the splash image loads or when it fails; the path is
        // loaded unchanged.
        Drawable drawableError = App.getAppContext().getResources().getDrawable(R.mipmap.bg_guide);
        String url="";
        if(!TextUtils.isEmpty(mIamgePath)){
            url= mIamgePath;
        }
        Glide.with(App.getAppContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(drawableError)
                        .priority(Priority.HIGH)
                        .error(drawableError))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     * @param context
     * @param url
     * @param view
     */
    public static void loadCircularImg(Context context,String url,ImageView view){
        if(TextUtils.isEmpty(url)){
            view.setImageResource(R.mipmap.default_head_weekly);
        }else{
            // Crops to a circle. Only a placeholder is set, with no separate error image, and the
            // request follows the given context.
            Glide.with(context).load(url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.default_head_weekly) //占位图
                    .into(view);
        }

    }

    public static void loadLiveImage(ImageView view, String url){
        // An empty URL shows the default live background directly. Otherwise that same image is
        // the placeholder and error image, and relative paths get the gateway prefix.
        if(TextUtils.isEmpty(url)){
            view.setImageResource(R.mipmap.default_live_bg);
        }else{
            int res=R.mipmap.default_live_bg;
            Drawable drawableError = App.getAppContext().getResources().getDrawable(res);
            String path="";
            if(!TextUtils.isEmpty(url)&&!url.startsWith("http"))
                path= "https://gateway.example//" +url;
            else
                path=url;
            Glide.with(App.getAppContext())
                    .load(path)
                    .apply(new RequestOptions()
                            .placeholder(drawableError)
                            .priority(Priority.HIGH)
                            .error(drawableError))
                    .into(view);
        }
    }

}
