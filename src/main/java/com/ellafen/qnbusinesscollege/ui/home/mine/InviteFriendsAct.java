/*
 * Shows a swipeable gallery of five invitation posters. Each poster carries the user's name and a
 * QR code for an invite link ending in the user's id. The user can share the current poster to two
 * share targets or save it to the gallery. The banner adapter's onBindView draws each poster and
 * records its top layout in relativeLayouts, and the page-change listener keeps index on the
 * selected page. The share and save buttons take a snapshot of relativeLayouts.get(index), so they
 * depend on the selected page having been bound first.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.RxRegUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.HonorCertificatebean;
import com.ellafen.qnbusinesscollege.bean.ImageBannerBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.adapter.InviteFrientsBannerAdapter;
import com.ellafen.qnbusinesscollege.ui.adapter.InviteFrientsBannerViewHolder;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate.HonorCertificatePresenter;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate.HonorCertificateView;
import com.ellafen.qnbusinesscollege.utils.CreateQRCode;
import com.ellafen.qnbusinesscollege.utils.NumUtil;
import com.ellafen.qnbusinesscollege.utils.ShearUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAct extends BaseMvpAct<HonorCertificateView, HonorCertificatePresenter> implements HonorCertificateView {
    @BindView(R.id.banner_invite)
    Banner banner_invite;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_wx_pyq)
    LinearLayout ll_wx_pyq;
    @BindView(R.id.ll_save_image)
    LinearLayout ll_save_image;
    /**
     * Poster list backing the adapter; it is filled after setAdapter and then passed to setDatas.
     */
    private List<ImageBannerBean> list = new ArrayList<>();
    /**
     * Each onBindView call stores its holder's view at the bound position. The share handlers read
     * it by the selected page index.
     */
    private List<RelativeLayout> relativeLayouts = new ArrayList<>();
    private InviteFrientsBannerAdapter<ImageBannerBean> imageAdapter;
    /**
     * Selected banner page, updated by onPageSelected; it is 0 until a page is selected.
     */
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.act_invite_friends;
    }

    @Override
    protected void initEvent() {
        // When the screen has no title view, both the transparent background and the link to
        // InviteLogAct are skipped.
        if (getTitleView() != null) {
            getTitleView().getView().setBackgroundColor(getColor(R.color.transparent));
            getTitleView().getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(InviteFriendsAct.this, InviteLogAct.class));
                }
            });
        }

        // onBindView runs for each page that gets bound, and it reassigns all three button
        // listeners every time. The listeners read index and relativeLayouts only when clicked, so
        // whichever assignment ran last acts on the currently selected page.
        imageAdapter = new InviteFrientsBannerAdapter<ImageBannerBean>(list) {
            @Override
            public void onBindView(InviteFrientsBannerViewHolder holder, ImageBannerBean data, final int position, int size) {
                holder.iv_pic.setImageResource(data.imageRes);
                // An empty name leaves the text view as the layout set it. A name that passes
                // isMobile is shown masked through NumUtil.getStarMobile, and any other name is
                // shown as it is.
                if (!TextUtils.isEmpty(getUserInfo().name)) {
                    if (RxRegUtils.isMobile(getUserInfo().name)) {
                        holder.tv_user_name.setText(NumUtil.getStarMobile(getUserInfo().name));
                    } else {
                        holder.tv_user_name.setText(getUserInfo().name);
                    }

                }
                // The QR code is a 120dp square with UTF-8 text, error correction level H, zero
                // margin, and black on white. It is generated again each time the page is bound.
                Bitmap mBitmap = CreateQRCode.createQRCodeBitmap(Constants.WEB_INVITE_REG + getUserInfo().userId, DeviceUtils.dipToPX(120), DeviceUtils.dipToPX(120),
                        "UTF-8", ErrorCorrectionLevel.H, DeviceUtils.dipToPX(0), Color.BLACK, Color.WHITE);
                holder.iv_qrcode.setImageBitmap(mBitmap);

                ll_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps rejected by isFastDoubleClick with a 3000 window do nothing; the
                        // save button uses an 800 window instead.
                        if (Utils.isFastDoubleClick(3000)) {
                            return;
                        }
                        exitBuriedPoint("SHARE_INVITE_WX", getUserInfo().userId);
                        // If index is past the end of relativeLayouts, this get throws. A slot
                        // that was only padded with null passes null to testViewSnapshot.
                        Bitmap bitmap = testViewSnapshot(relativeLayouts.get(index));
                        ShearUtils.shareBitmap(InviteFriendsAct.this, bitmap, SHARE_MEDIA.WEIXIN, 0);
                    }
                });
                ll_wx_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isFastDoubleClick(3000)) {
                            return;
                        }
                        exitBuriedPoint("SHARE_INVITE_CIRCLE", getUserInfo().userId);
                        Bitmap bitmap = testViewSnapshot(relativeLayouts.get(index));
                        ShearUtils.shareBitmap(InviteFriendsAct.this, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, 0);
                    }
                });
                ll_save_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isFastDoubleClick(800)) {
                            return;
                        }
                        exitBuriedPoint("SHARE_INVITE_LOCAL", getUserInfo().userId);
                        Bitmap bitmap = testViewSnapshot(relativeLayouts.get(index));

                        // insertImage returns the new item's content URI as a string, or null when
                        // the insert fails; the toast text is chosen from that result.
                        String savedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + "/sdcard/nameinvite/" + System.currentTimeMillis())));
                        ToastUtils.showToast(savedUrl != null ? "保存成功" : "保存失败");
                    }
                });
                Log.i("terry", "i1：" + size + "____i:" + position);
                // Pads the list with nulls so that set(position) is in range even when pages bind
                // out of order. For example, binding position 3 into an empty list adds four nulls
                // and then fills slot 3. Binding the same position again overwrites its slot.
                while (relativeLayouts.size() <= position) {
                    relativeLayouts.add(null);
                }
                relativeLayouts.set(position, holder.rl_top);
            }
        };
        // Keeps index in step with the visible page. The listener is added before setAdapter, so
        // it is in place before any page change.
        banner_invite.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                index = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner_invite.setAdapter(imageAdapter);
        banner_invite.setBannerGalleryEffect(24, 14);
        // list is the same object that was given to the adapter's constructor; setDatas runs only
        // after all five posters are added.
        list.add(new ImageBannerBean(R.mipmap.invite_reg_share_one, null, 1));
        list.add(new ImageBannerBean(R.mipmap.invite_reg_share_two, null, 1));
        list.add(new ImageBannerBean(R.mipmap.invite_reg_share_three, null, 1));
        list.add(new ImageBannerBean(R.mipmap.invite_reg_share_four, null, 1));
        list.add(new ImageBannerBean(R.mipmap.invite_reg_share_five, null, 1));
        imageAdapter.setDatas(list);
    }

    /**
     * Posts to the view's queue so the capture happens after pending layout. The PNG goes into the
     * public Pictures directory, named by the current time in milliseconds with a .png suffix.
     */
    public void screenshots(final View view) {

        view.post(new Runnable() {
            @Override
            public void run() {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                // createBitmap copies the drawing cache, so the saved image does not depend on the
                // cache staying alive.
                Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
                if (bmp != null) {
                    try {
                        String mFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                + File.separator + System.currentTimeMillis() + ".png";
                        Log.d(TAG, "图片路径 mFilePath >> " + mFilePath);
                        File mFile = new File(mFilePath);
                        Log.d(TAG, "图片路径 file >> " + mFile);
                        FileOutputStream stream;
                        stream = new FileOutputStream(mFile);
                        // The quality value 100 has no effect for PNG, which is lossless.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                        stream.close();
                        ToastUtils.showToast("保存成功,存储路径:" + mFile);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }


    @NonNull
    @Override
    public HonorCertificatePresenter createPresenter() {
        return new HonorCertificatePresenter();
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void setHonorCertificate(List<HonorCertificatebean> honorCertificatebean) {
        if (honorCertificatebean == null) {
            return;
        }
    }

    /**
     * Turns on the drawing cache, copies it into a new bitmap, and then turns the cache off again.
     * The copy needs a non-null cache, which requires the view to be laid out with a nonzero size.
     */
    private Bitmap testViewSnapshot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }
}
