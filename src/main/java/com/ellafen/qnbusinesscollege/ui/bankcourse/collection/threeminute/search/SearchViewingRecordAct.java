/*
 * Screen for searching viewing records. Three ViewingRecordFem pages, built with codes "0", "1"
 * and "2", sit in a pager whose tab titles come from a string array. An optional "key" extra seeds
 * the search box and every page with a starting keyword. Later, the keyboard's search action
 * pushes the typed keyword to all three pages and saves it through the presenter, which is built
 * with type 1 and so keeps its history under the viewing-record key. The intent's "type" extra
 * only switches which header controls are shown.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.ui.viewingrecord.ViewingRecordFem;
import com.ellafen.qnbusinesscollege.utils.KeyBoardUtils;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 观看记录搜索
 */
@SuppressLint("ValidFragment")
public class SearchViewingRecordAct extends BaseMvpAct<SearchCourseView, SearchCoursePresenter> {

    @BindView(R.id.smart_layout)
    MyNavigationBar smartLayout;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindArray(R.array.viewing_record_tab)
    String[] viewingRecordTab;
    @BindView(R.id.ll_shear)
    CardView ll_shear;
    @BindView(R.id.et_ss)
    EditText etSearch;
    @BindView(R.id.head_right_img)
    ImageView head_right_img;
    @BindView(R.id.head_right_text)
    TextView head_right_text;
    @BindView(R.id.head_title)
    TextView head_title;

    ViewingRecordFem oneFrm;
    ViewingRecordFem twoFrm;
    ViewingRecordFem thereFrm;

    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter adapter;
    public int type = 0;


    @Override
    protected void initEvent() {
        // Type 0 hides the search card and shows the header image and title; any other value shows
        // the search card and the right-hand text instead. This type only drives visibility here,
        // because the presenter's type is fixed at 1 in createPresenter.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            ll_shear.setVisibility(View.GONE);
            head_right_img.setVisibility(View.VISIBLE);
            head_right_text.setVisibility(View.GONE);
            head_title.setVisibility(View.VISIBLE);
        } else {
            ll_shear.setVisibility(View.VISIBLE);
            head_right_img.setVisibility(View.GONE);
            head_right_text.setVisibility(View.VISIBLE);
            head_title.setVisibility(View.GONE);
        }

        // With a "key" extra, each page starts already filtered by that keyword; without it, the
        // pages are built with only their code.
        if (getIntent().hasExtra("key")) {
            String kery = getIntent().getStringExtra("key");
            etSearch.setText(kery);
            oneFrm = new ViewingRecordFem("0", kery);
            twoFrm = new ViewingRecordFem("1", kery);
            thereFrm = new ViewingRecordFem("2", kery);
        } else {
            oneFrm = new ViewingRecordFem("0");
            twoFrm = new ViewingRecordFem("1");
            thereFrm = new ViewingRecordFem("2");
        }
        fragmentList.add(oneFrm);
        fragmentList.add(twoFrm);
        fragmentList.add(thereFrm);

        adapter = new FragmentAdapter(fragmentList, viewingRecordTab, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置该属性，使所有的Tab都不会被销毁
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
        viewPager.setScanScroll(true);
        // Tab titles come from the same array given to the adapter, so the tab count matches the
        // page count.
        List<String> titles = Arrays.asList(viewingRecordTab);
        smartLayout.setTitles(titles, null, viewPager);

        etSearch.setEnabled(true);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. The current text is set on all three pages,
                // the keyboard is hidden and the text is saved to history; saveHistory skips an
                // empty text, so nothing is saved for it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    oneFrm.setKetWork(etSearch.getText().toString());
                    twoFrm.setKetWork(etSearch.getText().toString());
                    thereFrm.setKetWork(etSearch.getText().toString());
                    KeyBoardUtils.hideKeyboard(SearchViewingRecordAct.this);
                    getPresenter().saveHistory(etSearch.getText().toString());

                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.rl_head_left, R.id.head_right_img, R.id.head_right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_left:
                finish();
                break;
            case R.id.head_right_img:
                // The right image opens the course search screen with the type extra set to 1.
                startActivity(new Intent(this, SearchCourseAct.class).putExtra("type", 1));
                break;
            case R.id.head_right_text:
                // The right text closes any open course search screen through the App-level
                // helper, then closes this one.
                App.getAppContext().killActivity(SearchCourseAct.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    @NonNull
    @Override
    public SearchCoursePresenter createPresenter() {
        // Type 1 selects the viewing-record history key in the presenter's constructor.
        return new SearchCoursePresenter(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_viewing_record;
    }

    @Override
    public void post(Runnable runnable) {

    }
}
