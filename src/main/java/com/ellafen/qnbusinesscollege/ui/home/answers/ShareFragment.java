/*
 * Bottom sheet that lists the device's share targets in a four-column grid and sends a share link
 * to the one tapped. Title, description and URL are passed in through getInstance and kept in
 * static fields. onCreateView builds the list from the resolved activities, sorted, before the
 * adapter is attached. A tap either goes through ShearUtils.shareLink for one specific activity
 * class or opens a system chooser with a plain-text ACTION_SEND. Either way, the sheet then
 * closes.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.bean.ShareItem;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.utils.ShearUtils;
import com.ellafen.qnbusinesscollege.utils.SystemShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShareFragment extends BottomSheetDialogFragment {
    /**
     * Static, so every instance shares them and the latest getInstance call wins; a click before
     * any call sends null text.
     */
    private static String mTitle, mUrl, mDesc;
    private Context mContext;
    /**
     * Raw list of ShareItem; index i describes entry i of mShareResolveInfoList, which the click
     * handler relies on.
     */
    private List mShareList;
    private List<ResolveInfo> mShareResolveInfoList;

    /**
     * Only stores values; it must run before an item is tapped, since the click handler reads
     * these fields.
     */
    public void getInstance(String title, String desc, String url) {
        mTitle = title;
        mUrl = url;
        mDesc = desc;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // initData must come first: initAppList hands mShareList to the adapter and the click
        // handler indexes mShareResolveInfoList.
        initData();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.fragment_share_recyclerView);
        ImageView mImageView = view.findViewById(R.id.iv_close);
        mImageView.setOnClickListener(v -> ShareFragment.this.dismiss());
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        initAppList(mRecyclerView);
    }

    private void initAppList(RecyclerView appRv) {
        appRv.addItemDecoration(new DividerItemDecoration(AppCompatResources.getDrawable(getActivity(), R.drawable.shape_divider_line_fof1f5)));
        BaseGuideAdapter appAdapter = new BaseGuideAdapter<ShareItem, BaseViewHolder>(R.layout.item_app_list) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView lceEmptyNullTv, TextView lceEmptyErrorTv) {

            }

            @Override
            protected void convert(BaseViewHolder helper, ShareItem shareAppLabelInfo) {

                helper.setText(R.id.tv_app_name, shareAppLabelInfo.getLabel());
                ((ImageView) helper.getView(R.id.iv_app_icon)).setImageDrawable(shareAppLabelInfo.getIcon());
            }
        };
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, mUrl);
                intent.setType("text/plain");
                // Position indexes the resolve list directly, valid because both lists were filled
                // in the same sorted order.
                ActivityInfo activity = mShareResolveInfoList.get(position).activityInfo;
                intent.setClassName(activity.packageName, activity.name);
                // Matched by substring of the activity class name; only this target takes the
                // ShearUtils path with title, description and icon, while all others get just the
                // URL as EXTRA_TEXT.
                if (activity.name.contains("com.tencent.mm.ui.tools.ShareImgUI")) {
                    ShearUtils.shareLink(getActivity(), mUrl, R.mipmap.qa_share_icon_two, SHARE_MEDIA.WEIXIN, mTitle, mDesc, new DialogUtil.ShareListener());
                } else {
                    // The intent already names a class, but it is still wrapped in a chooser
                    // titled with the app name.
                    startActivity(Intent.createChooser(intent, getResources().getText(R.string.app_name)));
                }
                dismiss();
            }
        });
        appAdapter.setDatas(mShareList);
        appRv.setAdapter(appAdapter);
    }

    private void initData() {
        // Rebuilt on each onCreateView, so a recreated view rescans the installed share targets.
        mShareList = new ArrayList();
        mShareResolveInfoList = SystemShareUtil.getShareActivities();
        // Moves packages containing the checked prefix ahead of all others. Collections.sort is
        // stable, so order within each group is kept: [A other, B prefixed, C other] becomes [B,
        // A, C].
        Collections.sort(mShareResolveInfoList, new Comparator<ResolveInfo>() {

            @Override
            public int compare(ResolveInfo lhs, ResolveInfo rhs) {
                ActivityInfo a = lhs.activityInfo;
                ActivityInfo b = rhs.activityInfo;
                if (a.packageName.contains("com.tencent.") && !b.packageName.contains("com.tencent.")) {
                    return -1;
                } else if (!a.packageName.contains("com.tencent.") && b.packageName.contains("com.tencent.")) {
                    return 1;
                } else {
                    // Both in the same group compare equal, which is what keeps their original
                    // order.
                    return 0;
                }
            }
        });
        for (int i = 0; i < mShareResolveInfoList.size(); ++i) {
            ShareItem item = new ShareItem();

            item.setIcon(mShareResolveInfoList.get(i).loadIcon(mContext.getPackageManager()));
            item.setLabel(mShareResolveInfoList.get(i).loadLabel(mContext.getPackageManager()).toString());
            mShareList.add(item);
        }
    }

}
