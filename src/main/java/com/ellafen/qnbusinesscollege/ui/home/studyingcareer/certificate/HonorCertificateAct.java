/*
 * Shows the user's honor certificates as a gallery-style image banner and lets the user share the
 * one currently on screen. initEvent sets up the title bar's share button and builds the banner
 * adapter over the list field, then asks the presenter for data. The presenter calls back into
 * setHonorCertificate, which appends the images to that same list, hands it to the adapter and
 * switches between the empty-state text and the shadowed banner frame. The share handler reads
 * list and imageAdapter when it is clicked, so it relies on initEvent having created the adapter
 * first.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.HonorCertificatebean;
import com.ellafen.qnbusinesscollege.bean.ImageBannerBean;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.adapter.MyBannerAdapter;
import com.ellafen.qnbusinesscollege.ui.adapter.MyBannerViewHolder;
import com.ellafen.qnbusinesscollege.utils.DataUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.DrawableIndicator;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HonorCertificateAct extends BaseMvpAct<HonorCertificateView, HonorCertificatePresenter> implements HonorCertificateView {

    @BindView(R.id.banner_honor_certificate)
    Banner banner_honor_certificate;
    @BindView(R.id.shadow_honor_certificate)
    ImageView shadow_honor_certificate;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    /**
     * Backing list for the banner. Items are only ever appended to it, and nothing in this class
     * clears it.
     */
    private List<ImageBannerBean> list = new ArrayList<>();
    private MyBannerAdapter<ImageBannerBean> imageAdapter;
    @BindView(R.id.fl_shadow)
    FrameLayout fl_shadow;

    @Override
    protected void initEvent() {
        // The layout and share setup runs only when a title bar exists. The banner is moved 50dp
        // down from the top, and the title bar's background is made transparent.
        if (getTitleView() != null) {
            ViewGroup.LayoutParams layoutParams = banner_honor_certificate.getLayoutParams();
            // The new LinearLayout params are copied from the existing ones, so width and height
            // are kept. This requires the banner's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
            params.setMargins(0, DeviceUtils.dipToPX(50), 0, 0);
            banner_honor_certificate.setLayoutParams(params);
            getTitleView().getView().setBackgroundColor(getColor(R.color.transparent));
            getTitleView().getRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read before the empty check. With an empty list the handler
                    // returns before it uses the index.
                    int currentItem = banner_honor_certificate.getCurrentItem();
                    if(list.size()==0){
                        ToastUtils.showToast("暂无可分享的内容");
                        return;
                    }
                    // The share payload pairs the logged-in user's id with the image URL of the
                    // certificate currently shown.
                    String id = UserUtils.getInstance().getUserInfo().userId;
                    CaseBean caseBean=new CaseBean();
                    caseBean.id=id;
                    caseBean.miniShareImageUrl=imageAdapter.getData(currentItem).imageUrl;
                    DialogUtil.share2(HonorCertificateAct.this, 7,caseBean,"");
                }
            });
        }
        imageAdapter = new MyBannerAdapter<ImageBannerBean>(list) {
            @Override
            public void onBindView(MyBannerViewHolder holder, ImageBannerBean data, int position, int size) {
                GlideUtils.setBenDiImages(holder.imageView, data.imageUrl);
            }
        };
        banner_honor_certificate.setAdapter(imageAdapter);
        banner_honor_certificate.setIndicator(indicator,false);
        banner_honor_certificate.setBannerGalleryEffect(18, 8);
        banner_honor_certificate.setIndicatorGravity(2);
        // Loading starts only after the adapter exists, because setHonorCertificate calls
        // imageAdapter.setDatas.
        getPresenter().getHonorCertificateList();
    }

    @Override
    public void setHonorCertificate(List<HonorCertificatebean> mList) {
        // A null list leaves the screen unchanged, so the empty-state text is not shown.
        if(mList==null)return;
        // Shadow visibility follows the size of the incoming list, while the checks below follow
        // the accumulated list.
        shadow_honor_certificate.setVisibility(mList.size()>0 ?View.VISIBLE:View.INVISIBLE);
        for (HonorCertificatebean certificatebean:mList) {
            list.add(new ImageBannerBean(certificatebean.getImage(),null,1));
        }
        // With nothing to share, the title's right button is hidden.
        if(list.size()==0){
            getTitleView().getRightView().setVisibility(View.GONE);
        }
        imageAdapter.setDatas(this.list);
        // An empty list shows tv_no_data and hides the whole shadow frame; otherwise it is the
        // reverse.
        if (DataUtils.isEmpty(list)) {
            tv_no_data.setVisibility(View.VISIBLE);
            fl_shadow.setVisibility(View.GONE);
        } else {
            tv_no_data.setVisibility(View.GONE);
            fl_shadow.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public HonorCertificatePresenter createPresenter() {
        return new HonorCertificatePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_honor_certificate;
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public void post(Runnable runnable) {}
}
