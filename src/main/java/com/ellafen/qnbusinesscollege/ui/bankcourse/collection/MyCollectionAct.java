/*
 * Hosts a two-tab pager of collected items, a course list and a second list, with a navigation bar
 * driving the pager. A view model scoped to this activity carries a tab position from the
 * fragments back here. Its observer selects that tab on the bar and also posts an EventBus event
 * for position 0. An optional "tag" intent extra gives the second fragment a collectionList
 * argument and, for one tag value, preselects that tab.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindArray;
import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.PassDataViewModel;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.course.CollectionCourseFrm;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.CollectionThreeMinutesFrm;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionAct extends BaseMvpAct<MyCollectionView, MyCollectionPresenter>
        implements MyCollectionView {
    @BindView(R.id.myNv)
    MyNavigationBar myNv;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;

    @BindArray(R.array.my_collection_tab)
    String tabTitles[];

    public PassDataViewModel passDataViewModel;

    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_collection;
    }

    @Override
    protected void initEvent() {
        // Fragments read this public field through their host activity, so it is assigned before
        // the pager and its fragments are set up.
        passDataViewModel = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(PassDataViewModel.class);

        //初始化fragment
        fragmentList.add(new CollectionCourseFrm());
        // The list order fixes the tab indices, so index 1 is the fragment given arguments below
        // and the tab preselected for the matching tag.
        fragmentList.add(new CollectionThreeMinutesFrm());
        List<String> listTitle = new ArrayList<>();
        Collections.addAll(listTitle, tabTitles);

        //初始化viewPager
        vp.setAdapter(new FragmentAdapter(fragmentList, tabTitles, getSupportFragmentManager()));
        myNv.setTitles(listTitle, null, vp);

        if (getIntent().hasExtra("tag")) {
            String tag = getIntent().getStringExtra("tag");

            Bundle bundle = new Bundle();

            bundle.putBoolean("collectionList", true);
            // The second fragment gets arguments only when the extra is present; without the extra
            // it gets none.
            fragmentList.get(1).setArguments(bundle);

            if ("qiaoruo".equals(tag)) {
                myNv.setRegularSelected(1);
            }
        }

        passDataViewModel.liveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer adapterPosition) {
                // This runs on every write, and the course fragment writes 0 each time it becomes
                // visible, so the event is posted on each such visit.
                if (adapterPosition == 0) {
                    EventBus.getDefault().post(1006);
                }
                myNv.setRegularSelected(adapterPosition);
            }
        });

        // Sets a static field on the home activity to mark this screen as the current source each
        // time it initialises.
        HomeAct.sourceType = "COLLECT";
    }

    @Override
    public void post(Runnable runnable) {

    }

    @NonNull
    @Override
    public MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter();
    }
}
