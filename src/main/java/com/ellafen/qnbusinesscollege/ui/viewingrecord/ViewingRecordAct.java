/*
 * Shows three pages of course records in a view pager, with tab titles from viewing_record_tab.
 * Each page is a ViewingRecordFem built with range "0", "1" or "2", plus the "key" extra when the
 * intent carries one. The "type" extra chooses the header. With 0, it shows the title and a right
 * image that opens SearchCourseAct with type 1. With any other value, it shows the search card and
 * a right text that closes SearchCourseAct and this screen. Pressing search on the keyboard pushes
 * the typed text to all three pages, which reload, and passes it to the presenter's saveHistory.
 * initEvent reads the bound view fields, so binding must already have set them.
 */
package com.ellafen.qnbusinesscollege.ui.viewingrecord;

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
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCoursePresenter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseView;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//观看记录
public class ViewingRecordAct extends BaseMvpAct<SearchCourseView, SearchCoursePresenter> {
    @BindView(R.id.smart_layout)
    MyNavigationBar smartLayout;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.ll_shear)
    CardView ll_shear;
    @BindView(R.id.et_ss)
    EditText etSearch;
    @BindArray(R.array.viewing_record_tab)
    String[] viewingRecordTab;
    @BindView(R.id.head_right_img)
    ImageView head_right_img;
    @BindView(R.id.head_right_text)
    TextView head_right_text;
    @BindView(R.id.head_title)
    TextView head_title;
    /**
     * The order of adding sets the page order, which smartLayout pairs with the titles from
     * viewingRecordTab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter adapter;
    /**
     * These are kept as fields so the search listener can push a new keyword to every page.
     */
    ViewingRecordFem oneFrm, twoFrm, thereFrm;
    /**
     * This is read from the "type" extra and defaults to 0 when the extra is absent; any non-zero
     * value gets the search-box header.
     */
    public int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_viewing_record;
    }

    @Override
    public void post(Runnable action) {

    }

    @Override
    protected void initEvent() {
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

        // A present but empty key still leaves the pages without a keyword, because
        // ViewingRecordFem.createPresenter treats an empty key as none.
        if (getIntent().hasExtra("key")) {
            String key = getIntent().getStringExtra("key");
            etSearch.setText(key);
            oneFrm = new ViewingRecordFem("0", key);
            twoFrm = new ViewingRecordFem("1", key);
            thereFrm = new ViewingRecordFem("2", key);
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
        // The limit equals the page count (3), so the pager keeps all pages alive rather than
        // destroying off-screen ones, and setKetWork can reach pages that are not showing.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
        viewPager.setScanScroll(true);
        List<String> list = Arrays.asList(viewingRecordTab);
        smartLayout.setTitles(list, null, viewPager);

        etSearch.setEnabled(true);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false lets the editor's default
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is not checked, so an empty box reloads all pages with an empty
                    // keyword and is also passed to saveHistory.
                    oneFrm.setKetWork(etSearch.getText().toString());
                    twoFrm.setKetWork(etSearch.getText().toString());
                    thereFrm.setKetWork(etSearch.getText().toString());
                    getPresenter().saveHistory(etSearch.getText().toString());
                }
                return false;
            }
        });
        // Writes the static HomeAct.sourceType each time initEvent runs; other code reading that
        // shared field sees "RECODE" afterwards.
        HomeAct.sourceType = "RECODE";
    }

    @OnClick({R.id.rl_head_left, R.id.head_right_img, R.id.head_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head_left:
                finish();
                break;
            case R.id.head_right_img:
                // This is the header shown when type is 0; it opens the search screen with type 1.
                startActivity(new Intent(ViewingRecordAct.this, SearchCourseAct.class).putExtra("type", 1));
                break;
            case R.id.head_right_text:
                // This is the header shown when type is non-zero. It asks App to kill
                // SearchCourseAct, then finishes this screen as well.
                App.getAppContext().killActivity(SearchCourseAct.class);
                finish();
                break;
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
    }

    @NonNull
    @Override
    public SearchCoursePresenter createPresenter() {
        // This presenter serves only the saveHistory call made by the search listener; the pages
        // load through their own presenters.
        return new SearchCoursePresenter(1);
    }
}
