/*
 * Builds share payloads for the UMeng ShareAction API (web links, mini-program cards, images and
 * music) and renders poster layouts into bitmaps before sharing them. A poster is made in steps.
 * First a layout is inflated and its QR code, avatar and background are filled in. Next,
 * getUserPost hands back the avatar and getUserPostBg hands back the background plus a snapshot of
 * the whole view. Last, sharePost or shareTransparentPost sends that snapshot. The passed CaseBean
 * carries state between these steps: its wholePostBitmap is written by the poster builders and
 * read by the share methods, so it must be set before they run. Glide loads are started inside
 * runOnUiThread, and each load's callback continues the chain.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.RxRegUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.SignConfigInfoBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ShearUtils {
    /**
     * Shares a case as a web link; the thumbnail is the remote wxMiniShareImage, or the launcher
     * icon passed through PictureUtils.changeColor when that URL is null or empty.
     */
    public static void shearXm(Activity activity, int type, CaseBean caseBean, SHARE_MEDIA shareMedia, String params, UMShareListener listener) {
        UMImage image;
        if (TextUtils.isEmpty(caseBean.wxMiniShareImage)) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
            image = new UMImage(activity, PictureUtils.changeColor(bitmap));
        } else {
            image = new UMImage(activity, caseBean.wxMiniShareImage);
        }
        UMWeb web = null;
        // Types 0 to 2 put the type itself into the URL. For example, type 1 with id 42 and params
        // "&a=b" gives Constants.WB + "1&id=42&a=b". Every other type uses Constants.WB_MINUTE +
        // id + params.
        if (type == 0 || type == 1 || type == 2) {
            web = new UMWeb(Constants.WB + type + "&id=" + caseBean.id + params);
        } else {
            web = new UMWeb(Constants.WB_MINUTE + caseBean.id + params);
        }
        web.setTitle(caseBean.name);
        web.setThumb(image);
        web.setDescription(caseBean.content);
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Shares a case as a mini-program card. Its fallback link follows the same type routing as
     * shearXm, except for type 7, and the opened page is xcxPath with params appended unchanged.
     */
    public static void shearXCX(Activity activity, int type, CaseBean caseBean, SHARE_MEDIA shareMedia, String params, UMShareListener listener) {
        //小程序

        UMImage image = new UMImage(activity, caseBean.image);
        // SCALE compresses the thumbnail by shrinking its dimensions.
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

        UMMin umMin = null;
        if (type == 0 || type == 1 || type == 2) {
            umMin = new UMMin(Constants.WB + type + "&id=" + caseBean.id + params);
        } else {
            if (type == 7) {
                // Type 7 ignores caseBean.id and params and builds the link from the logged-in
                // user's id, so it expects UserUtils to return user info.
                umMin = new UMMin(Constants.WB_MEDAL + "&userId=" + UserUtils.getInstance().getUserInfo().userId);
            } else
                umMin = new UMMin(Constants.WB_MINUTE + caseBean.id + params);

        }


        // caseBean.image is dereferenced directly here, so it must be non-null. An empty string
        // switches to the bundled default thumbnail.
        if (caseBean.image.isEmpty()) {
            umMin.setThumb(new UMImage(activity.getBaseContext(), R.mipmap.icon_designer_default_small));
        } else {
            umMin.setThumb(image);
        }
        umMin.setTitle(caseBean.name);
        umMin.setDescription(caseBean.content);
        umMin.setPath(caseBean.xcxPath + params);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(activity).withMedia(umMin).setPlatform(shareMedia).setCallback(listener).share();
    }

    /**
     * Expects caseBean.wholePostBitmap to be set already. The full image and the thumbnail are
     * each built from their own changeColor call on that bitmap.
     */
    public static void sharePost(Activity activity, CaseBean caseBean, SHARE_MEDIA shareMedia, UMShareListener listener) {
        UMImage image = new UMImage(activity, PictureUtils.changeColor(caseBean.wholePostBitmap));
        image.setThumb(new UMImage(activity, PictureUtils.changeColor(caseBean.wholePostBitmap)));
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(image)
                .setCallback(listener)
                .share();
    }

    /**
     * Shares wholePostBitmap without changeColor. The thumbnail is compressed as PNG, which keeps
     * transparency; shareRegister and shareBitmap rely on this path.
     */
    public static void shareTransparentPost(Activity activity, CaseBean caseBean, SHARE_MEDIA shareMedia, UMShareListener listener) {

        UMImage image = new UMImage(activity, caseBean.wholePostBitmap);
        UMImage thum = new UMImage(activity, caseBean.wholePostBitmap);
        thum.compressFormat = Bitmap.CompressFormat.PNG;
        image.setThumb(thum);
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(image)
                .setCallback(listener)
                .share();
    }

    /**
     * Shares a case as music: videoPath is the audio URL, downPath the target link opened from the
     * card, and a null or empty image falls back to the recoloured launcher icon.
     */
    public static void shareAudio(Activity activity, CaseBean caseBean, SHARE_MEDIA shareMedia, String params, UMShareListener listener) {
        //直接分享音频

        UMusic music = new UMusic(caseBean.videoPath);
        music.setTitle(caseBean.name);
        music.setDescription(caseBean.content);
        //设置播放链接

        music.setmTargetUrl(caseBean.downPath);
        UMImage image;
        if (caseBean.image == null || caseBean.image.isEmpty()) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
            image = new UMImage(activity, PictureUtils.changeColor(bitmap));
        } else {
            image = new UMImage(activity, caseBean.image);
        }

        music.setThumb(image);
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(music)
                .setCallback(listener)
                .share();
    }

    /**
     * Shares any URL as a web link, with a drawable resource id as its thumbnail.
     */
    public static void shareLink(Activity activity, String shareUrl, int imageId, SHARE_MEDIA shareMedia, String title, String content, UMShareListener listener) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, imageId));
        web.setDescription(content);
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }





    /**
     * Builds and shares the case poster, always to SHARE_MEDIA.WEIXIN_CIRCLE. The QR image comes
     * from bean.miniQrImage when set, otherwise from WxCodeUtils.getMiniQr using bean.jsonParam.
     * The steps are nested so that the QR and avatar are in the view before getUserPostBg takes
     * the snapshot.
     */
    public static void getPostBt(Activity ct, CaseBean bean, String jsonParam) {
        View view = View.inflate(ct, R.layout.share_post_layout, null);
        ImageView ivQr = view.findViewById(R.id.ivQr);
        ImageView ivHead = view.findViewById(R.id.ivHead);
        ImageView ivPost = view.findViewById(R.id.ivPost);
        if (bean.miniQrImage != null) {
            ivQr.setImageBitmap(bean.miniQrImage);
            getUserPost(ct, bean, view, new ShareUserViewListener() {
                @Override
                public void callData(Bitmap head) {
                    // A null head, for example when no user is logged in, clears the avatar view.
                    ivHead.setImageBitmap(head);
                    getUserPostBg(ct, bean, view, new SharePostViewListener() {
                        @Override
                        public void callData(Bitmap postBitmap, Bitmap wholePostBitmap) {
                            ivPost.setImageBitmap(postBitmap);
                            bean.wholePostBitmap = wholePostBitmap;
                            sharePost(ct, bean, SHARE_MEDIA.WEIXIN_CIRCLE, new DialogUtil.ShareListener());
                        }
                    });
                }
            });
        } else {
            WxCodeUtils.getMiniQr(bean.jsonParam, new WxCodeUtils.QRListener() {
                @Override
                public void qrCode(Bitmap qrCode) {
                    // A null QR result leaves the layout's own QR image in place, but the poster
                    // is still built and shared.
                    if (qrCode != null) {
                        ivQr.setImageBitmap(qrCode);
                    }
                    getUserPost(ct, bean, view, new ShareUserViewListener() {
                        @Override
                        public void callData(Bitmap head) {
                            ivHead.setImageBitmap(head);
                            getUserPostBg(ct, bean, view, new SharePostViewListener() {
                                @Override
                                public void callData(Bitmap postBitmap, Bitmap wholePostBitmap) {
                                    bean.wholePostBitmap = wholePostBitmap;
                                    sharePost(ct, bean, SHARE_MEDIA.WEIXIN_CIRCLE, new DialogUtil.ShareListener());
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    //生成荣誉证书图
    public static void getPostBt2(Activity ct, CaseBean bean, SHARE_MEDIA shareMedia) {

        // Builds an honour-certificate poster: a locally generated download QR code, plus a
        // background from bean.miniShareImageUrl loaded by Glide, shared to the given platform.
        View view = View.inflate(ct, R.layout.share_honor_certificate, null);
        ImageView ivQrCode = view.findViewById(R.id.iv_qn_qr_code);
        ImageView ivPostShareCertificate = view.findViewById(R.id.ivPost_share_certificate);


        // The QR code is 100dp square, uses error correction level H and a 1dp margin, and is
        // drawn black on white.
        Bitmap QRBitmap = CreateQRCode.createQRCodeBitmap("https://share.example/h5/#/download", DeviceUtils.dipToPX(100), DeviceUtils.dipToPX(100), "UTF-8", ErrorCorrectionLevel.H, DeviceUtils.dipToPX(1f), 0xFF000000, 0xFFFFFFFF);
        ivQrCode.setImageBitmap(QRBitmap);



        // The Glide request is started on the UI thread with the application context, so it is not
        // tied to the activity's lifecycle.
        ct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(App.getAppContext()).asBitmap().load(bean.miniShareImageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivPostShareCertificate.setImageBitmap(resource);
                        getUserPostBg(ct, bean, view, new SharePostViewListener() {
                            @Override
                            public void callData(Bitmap postBitmap, Bitmap wholePostBitmap) {
                                bean.wholePostBitmap = wholePostBitmap;
                                sharePost(ct, bean, shareMedia, new DialogUtil.ShareListener());
                            }
                        });

                    }
                });
            }
        });
    }


    /**
     * Builds a sign-in poster showing today's date, the user's display name and avatar, and a
     * download QR code. It also reports the share to the server with otherId and shareType
     * SHARE_SIGN, then shares the poster snapshot as a transparent image.
     */
    public static Bitmap shareRegister(Activity ct, CaseBean bean, String otherId, SignConfigInfoBean signConfigInfoBean , SHARE_MEDIA shareMedia) {

        View view = View.inflate(ct, R.layout.share_register, null);
        ImageView ivQrCode = view.findViewById(R.id.iv_qn_qr_code);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvMouthYear = view.findViewById(R.id.tv_mouth_year);
        TextView tvDay = view.findViewById(R.id.tv_day);

        SimpleDateFormat df = new SimpleDateFormat("dd"); // 设置日期格式
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy"); // 设置日期格式
        SimpleDateFormat df2 = new SimpleDateFormat("MMM", Locale.ENGLISH); // 设置日期格式

        Calendar calendar = Calendar.getInstance();
        String day = df.format(calendar.getTime());
        String year = df1.format(calendar.getTime());
        String month = df2.format(calendar.getTime());

// 设置文本内容
        tvDay.setText(day);
        tvMouthYear.setText(month + "." + year);

        if (UserUtils.getInstance().isLogin()) {

            UserInfo uInfo = UserUtils.getInstance().getUserInfo();

            // Name choice: with both name and nickName empty, the masked mobile is shown.
            // Otherwise name wins over nickName, and whichever is chosen is masked with
            // NumUtil.getStarMobile when RxRegUtils says it is a mobile number.
            if (TextUtils.isEmpty(uInfo.name) && TextUtils.isEmpty(uInfo.nickName)) {
                String strMobile = NumUtil.getStarMobile(uInfo.mobile);
                tvUserName.setText(strMobile);

            } else {
                if (!TextUtils.isEmpty(uInfo.name)) {
                    if (RxRegUtils.isMobile(uInfo.name)) {
                        tvUserName.setText(NumUtil.getStarMobile(uInfo.name));
                    } else {
                        tvUserName.setText(uInfo.name);
                    }

                } else {
                    if (RxRegUtils.isMobile(uInfo.nickName)) {
                        tvUserName.setText(NumUtil.getStarMobile(uInfo.nickName));
                    } else {
                        tvUserName.setText(uInfo.nickName);
                    }

                }
            }

            // When no user is logged in, the name, avatar and their layout defaults are left
            // untouched.
            GlideUtils.setHead(ivHead, uInfo.headImage, R.mipmap.default_head_weekly);
        }

        ImageView ivRegisterBackground = view.findViewById(R.id.iv_register_background);

        Bitmap QRBitmap = CreateQRCode.createQRCodeBitmap("https://share.example/h5/#/download", DeviceUtils.dipToPX(100), DeviceUtils.dipToPX(100), "UTF-8", ErrorCorrectionLevel.H, DeviceUtils.dipToPX(1f), 0xFF000000, 0xFFFFFFFF);
        ivQrCode.setImageBitmap(QRBitmap);

        Map<String, String> map = new HashMap<>(2);
        map.put("otherId", otherId);
        map.put("shareType", "SHARE_SIGN");
        // The report is sent asynchronously. Only onResponse is overridden, so MessageEvent(1014)
        // is posted for any response regardless of its content.
        Api.getInstanceService().shareData(map).enqueue(new BaseCallback<DataResponse<String>>() {

            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                EventBus.getDefault().post(new MessageEvent(1014));
            }


        });


        ct.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                    // With a background URL, the poster is snapshotted only after Glide delivers
                    // the image. Without one, the view is snapshotted at once.
                    if(!TextUtils.isEmpty(bean.miniShareImageUrl)) {
                        Glide.with(App.getAppContext()).asBitmap().load(bean.miniShareImageUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                ivRegisterBackground.setImageBitmap(resource);
                                getUserPostBg(ct, bean, view, (postBitmap, wholePostBitmap) -> {

                                    bean.wholePostBitmap = wholePostBitmap;
                                    shareTransparentPost(ct, bean, shareMedia, new DialogUtil.ShareListener());


                                });

                            }
                        });
                    }else{
                        bean.wholePostBitmap = PictureUtils.convertViewToBitmap(view);
                        shareTransparentPost(ct, bean, shareMedia, new DialogUtil.ShareListener());
                    }
            }
        });
        // Returns whatever wholePostBitmap holds at this moment. In the Glide branch, and whenever
        // the Runnable was queued because the caller is off the UI thread, the new poster is
        // assigned later.
        return bean.wholePostBitmap;
    }

    /**
     * Compresses the bitmap, rounds its corners with a 12dp radius, wraps it in a fresh CaseBean
     * and shares it with a PNG thumbnail.
     */
    public static void shareBitmap(Activity ct, Bitmap bean, SHARE_MEDIA shareMedia) {

        ct.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CaseBean caseBean=new CaseBean();
                Bitmap bitmap = ImageCompressor.compressBitmap(bean);
                caseBean.wholePostBitmap = ImageCompressor.makeRoundCorner(bitmap, DeviceUtils.dipToPX(12));
                shareTransparentPost(ct, caseBean, shareMedia, new DialogUtil.ShareListener());

            }
        });
    }
    /**
     * Same as the other overload, but the corner radius is given in dp by roundEd.
     */
    public static void shareBitmap(Activity ct, Bitmap bean, SHARE_MEDIA shareMedia,int roundEd) {

        ct.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CaseBean caseBean=new CaseBean();
                Bitmap bitmap = ImageCompressor.compressBitmap(bean);
                caseBean.wholePostBitmap = ImageCompressor.makeRoundCorner(bitmap, DeviceUtils.dipToPX(roundEd));
                shareTransparentPost(ct, caseBean, shareMedia, new DialogUtil.ShareListener());

            }
        });
    }
    /**
     * Resolves the avatar bitmap for a poster and also writes the user's name into tvName. A
     * cached bean.userHeadImage is used first, then a Glide load of the user's headImage. A null
     * avatar is passed when the user has no head image or is not logged in. Only onResourceReady
     * is handled, so a failed load never invokes the listener.
     */
    public static void getUserPost(Activity activity, CaseBean bean, View view, ShareUserViewListener listener) {
        if (UserUtils.getInstance().isLogin()) {
            UserInfo uInfo = UserUtils.getInstance().getUserInfo();
            TextView tvName = view.findViewById(R.id.tvName);
            tvName.setText(uInfo.name);
            if (bean.userHeadImage != null) {
                if (listener != null) listener.callData(bean.userHeadImage);
            } else {
                if (uInfo.headImage != null && !uInfo.headImage.isEmpty()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(App.getAppContext()).asBitmap().load(uInfo.headImage).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (listener != null) listener.callData(resource);
                                }
                            });
                        }
                    });
                } else {
                    if (listener != null) listener.callData(null);
                }
            }
        } else {
            if (listener != null) listener.callData(null);
        }
    }

    /**
     * Delivers the poster background and a snapshot of the whole view, covering three cases: no
     * background URL, a cached miniShareImage, or a Glide download.
     */
    public static void getUserPostBg(Activity activity, CaseBean bean, View view, SharePostViewListener listener) {
        // No background URL: postBitmap is null and the view is captured as it stands.
        if (TextUtils.isEmpty(bean.miniShareImageUrl)) {
            if (listener != null) listener.callData(null, PictureUtils.convertViewToBitmap(view));
        } else {
            // With a cached image, ivPost is filled before the snapshot so the background appears
            // in it. If the listener is null, nothing is done.
            if (bean.miniShareImage != null) {
                if (listener != null) {
                    ImageView ivPost = view.findViewById(R.id.ivPost);
                    ivPost.setImageBitmap(bean.miniShareImage);
                    listener.callData(bean.miniShareImage, PictureUtils.convertViewToBitmap(view));
                }
            } else {
                // The downloaded image is passed back as postBitmap; the snapshot is taken when
                // the load completes.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(App.getAppContext()).asBitmap().load(bean.miniShareImageUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (listener != null)
                                    listener.callData(resource, PictureUtils.convertViewToBitmap(view));
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * postBitmap is the background image or null; wholePostBitmap is the captured view.
     */
    public interface SharePostViewListener {
        void callData(Bitmap postBitmap, Bitmap wholePostBitmap);
    }

    /**
     * head is null when there is no avatar to show.
     */
    public interface ShareUserViewListener {
        void callData(Bitmap head);
    }
}
