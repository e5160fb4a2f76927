/*
 * Hosts the answers home tab, a row of tag tabs over a pager with one QAChildFragment per tag.
 * initEvent sizes the status-bar placeholder and then requests the first-level tags
 * asynchronously. Only when that response arrives does the callback store the list in firTags and
 * build the pager, the adapter and the tab strip. After that, page changes keep the isCheck flags
 * in firTags in step with the pager. The filter dialog receives the same list and moves the pager
 * to the index the user picks. The search card opens SearchCourseAct instead.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter2;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.AnswersFirTagBean;
import com.ellafen.qnbusinesscollege.bean.MineInfoBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.home.mine.MinePresenter;
import com.ellafen.qnbusinesscollege.ui.home.mine.MineView;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class QAFrm extends BaseMvpFragment<MineView, MinePresenter> implements MineView {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.tab_viewpager)
    public NoScrollViewPager tab_viewpager;
    /**
     * Tag list from the server, assigned only in the response callback. The page listener flips
     * its isCheck flags and the filter dialog receives the same list, so both rely on the request
     * having returned.
     */
    private List<AnswersFirTagBean.ListDTO> firTags;

    /**
     * One child fragment per tag, in the order of firTags, so a tab index, a pager position and a
     * tag index all refer to the same tag.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initEvent() {
        // the placeholder view takes the status bar height
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) view.getLayoutParams();
        param.height = DeviceUtils.getStatusBarHeight(getContext());
        view.setLayoutParams(param);
        // Only starts the request; the pager and tabs stay empty until the callback runs iniData.
        getFirTitleList();
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void getMineInfo(MineInfoBean mineInfoBean) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the dark status bar style each time the fragment is shown again through
        // show/hide, not only when it is first created.
        if (!hidden) {
            StatusBarUtil.setDarkMode(_mActivity);
        }
    }

    private void iniData(List<AnswersFirTagBean.ListDTO> titleList) {
        List<String> listStr = new ArrayList<>();
        // Always equals the loop index, so with three tags the children get 0, 1 and 2 as their
        // second argument.
        int worldBookId = 0;
        for (int i = 0; i < titleList.size(); i++) {
            listStr.add(titleList.get(i).titleName);
            QAChildFragment fragment = QAChildFragment.newInstance(titleList.get(i).id, worldBookId);
            fragmentList.add(fragment);
            worldBookId++;
        }
        FragmentAdapter2 adapter2 = new FragmentAdapter2(fragmentList, listStr, getChildFragmentManager());
        tab_viewpager.setAdapter(adapter2);
        tab_viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit equals the number of pages, so every child stays alive once created; with 5
        // tags the limit is 5.
        tab_viewpager.setOffscreenPageLimit(fragmentList.size());
        tab_viewpager.setScanScroll(true);
        tab.setMargin(DeviceUtils.dip2px(_mActivity, 5));
        // Linked only after setAdapter, so the tab strip has the adapter's pages and titles to
        // build from.
        tab.setViewPager(tab_viewpager);
        tab_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clears every flag and then sets the selected one, so exactly one tag is marked;
                // selecting page 2 leaves only firTags.get(2) checked.
                for (AnswersFirTagBean.ListDTO l : firTags
                ) {
                    l.isCheck = false;
                }
                firTags.get(i).isCheck = true;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void post(Runnable runnable) {

    }

    void getFirTitleList() {
        Api.getInstanceNullService()
                .getFirTitleList()
                .enqueue(new BaseCallback<DataResponse<AnswersFirTagBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<AnswersFirTagBean>> call, DataResponse<AnswersFirTagBean> response) {
                        // Stored before iniData so the page listener and the filter dialog use the
                        // same list object the tabs were built from.
                        firTags = response.data.list;
                        iniData(firTags);
                    }
                });
    }

    @OnClick({R.id.ll_filter_tag, R.id.cv_search_answer_tab})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_search_answer_tab:
                startActivity(new Intent(_mActivity, SearchCourseAct.class).putExtra("type", 2));
                break;
            case R.id.ll_filter_tag:
                // The dialog's index maps straight to a pager position, because the dialog and the
                // tabs both take their tags from firTags in the same order.
                AnswersFragmentDialog.TagCallBack tagCallBack = new AnswersFragmentDialog.TagCallBack() {
                    @Override
                    public void checkIndex(int index) {
                        tab_viewpager.setCurrentItem(index);
                    }
                };
                AnswersFragmentDialog dialog = AnswersFragmentDialog.newInstance(firTags);
                dialog.setTagCallBack(tagCallBack);
                dialog.setCanceledOnTouchOutside(true);
                // 500 dp is converted to pixels for the device's density before it is used as the
                // sheet height.
                dialog.setBottomSheetHeight(DeviceUtils.dip2px(_mActivity, 500));
                dialog.show(QAFrm.this.getChildFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    protected int getFragmentLayoutId() {
        // This layout must contain every id that QAFrm_ViewBinding looks up, or binding throws.
        return R.layout.frm_qa;
    }

}
