/*
 * Shows the user's courses as a paged, pull-to-refresh list built on BaseLCEFragment, with each
 * row rendered and wired in convert. Whenever the fragment becomes visible to a logged-in user, it
 * asks the presenter for a fresh first page. It also registers a callback that switches between
 * the list and an empty panel. Row buttons open the course detail, the exam web page, and the
 * expert and teaching screens, all keyed by the course's subjectId. Two fixed buttons either open
 * consulting or post an event on the default EventBus.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert.ExpertAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.teaching.TeachInteractAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.ellafen.qnbusinesscollege.widget.RingProgressBar;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankCourseFrm extends BaseLCEFragment<CourseBean, BankCoursePersenter> {

  @BindView(R.id.pcrl)
  PtrClassicRefreshLayout pcrl;
  @BindView(R.id.rl_empty)
  RelativeLayout rl_empty;
  @BindView(R.id.rv_bank_course)
  RecyclerView rvBankCourse;

  @NonNull
  @Override
  protected RecyclerView createRecycler() {
    // Registers the pull-to-refresh container with the base class alongside the list it wraps.
    setPtrFrameLayout(pcrl);
    return rvBankCourse;
  }

  @NonNull
  @Override
  protected int getFragmentLayoutId() {
    return R.layout.frm_bank_course;
  }

  @Override
  protected int getItemLayout() {
    return R.layout.item_bank_course;
  }

  @Override
  protected void convert(BaseViewHolder helper, final CourseBean item) {
    ///获取到当前课程详情
    helper.setOnClickListener(R.id.ll_series_item_bank_course, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // subjectId is copied into id first, because the id passed to the detail screen is read
        // back from the adapter's data at this holder's position.
        item.id = item.subjectId;
        CourseDetailAct.setLastStudy(true);
        CourseDetailAct.startCourseDetailFineWorkId(1, getAdapter().getData().get(helper.getPosition()).id,_mActivity);
      }
    });
    helper.setOnClickListener(R.id.ll_study, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        item.id = item.subjectId;
        // Only the last-study flag differs between the branches: it is true when isStudy is "1"
        // and false for any other value, including null.
        if("1".equals(item.isStudy)){
          CourseDetailAct.setLastStudy(true);
          CourseDetailAct.startCourseDetailFineWorkId(1, getAdapter().getData().get(helper.getPosition()).id,_mActivity);
        }else {
          CourseDetailAct.setLastStudy(false);
          CourseDetailAct.startCourseDetailFineWorkId(1, getAdapter().getData().get(helper.getPosition()).id,_mActivity);
        }
      }
    });
    helper.setOnClickListener(R.id.tv_exams, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The web screen is opened with type 6 and the course's subjectId as extras.
        startActivity(new Intent(getActivity(),WebsAct.class)
            .putExtra("type",6)
            .putExtra("subjectId",item.subjectId)
        );
      }
    });
    helper.setOnClickListener(R.id.tv_expert_insight, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getActivity(), ExpertAct.class)
            .putExtra("subjectId",item.subjectId)
        );
      }
    });
    helper.setOnClickListener(R.id.tv_teaching_interaction, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getActivity(),TeachInteractAct.class)
            .putExtra("subjectId",item.subjectId)
        );
      }
    });
    helper.setText(R.id.tvSubject,item.subjectName);
    // An empty or null remainingDays is shown as 0.
    String str="距离课程到期还有 "+(TextUtils.isEmpty(item.remainingDays)?"0":item.remainingDays)+" 天";
    SpannableStringBuilder builder=new SpannableStringBuilder(str);
    ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#28354C"));
    StyleSpan span1=new StyleSpan(Typeface.BOLD);
    // The first 8 characters are the fixed prefix and the last 2 are a space and the unit, so
    // indices 8 to length-2 cover the leading space plus the number. For remainingDays "12" the
    // string has 13 characters, and the colour and bold spans cover indices 8 through 10.
    builder.setSpan(span,8,str.length()-2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    builder.setSpan(span1,8,str.length()-2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    helper.setText(R.id.course_enroll, builder);
    GlideUtils.loadImage((ImageView) helper.getView(R.id.ivSubjectBg),item.subjectImageBoutique, R.mipmap.default_live_bg);
    RingProgressBar view = helper.getView(R.id.ProgressBar);
    // The button label follows the same isStudy rule as its click handler: "1" shows the continue
    // text, and any other value shows the start text.
    if("1".equals(item.isStudy)){
      helper.setText(R.id.tv_study, "继续学习");
    }else {
      helper.setText(R.id.tv_study, "开始学习");
    }
    // studySchedule is parsed as a float percentage. For example, "45.5" sets the ring to 45.5 and
    // the label to 45.5%, while a null or empty value shows 0%.
    if (!TextUtils.isEmpty(item.studySchedule) && item.studySchedule.length() > 0) {
      view.setProgress(Float.parseFloat(item.studySchedule));
      helper.setText(R.id.tvProgress, item.studySchedule+"%");
    } else {
      helper.setText(R.id.tvProgress, "0%");
      view.setProgress(0);
    }
  }

  @Override
  protected void initEmpty(TextView textView) {
  }

  @Override
  protected void onItemClick(View convertView, CourseBean courseBean) {

  }

  /**
   * Returns true so the base class turns on load-more paging for this list.
   */
  @Override
  protected boolean getLoadMoreEnable() {
    return true;
  }

  @Override
  public BankCoursePersenter createPresenter() {
    return new BankCoursePersenter();
  }

  @OnClick({R.id.tv_browse_course, R.id.tv_call})
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.tv_call:
        startActivity(new Intent(_mActivity, ConsultAct.class).putExtra("title","咨询"));
        break;
      case R.id.tv_browse_course:
        // Posts an event with code 1008 on the default bus for whichever subscriber handles it;
        // this fragment does not navigate anywhere itself.
        EventBus.getDefault().post(new MessageEvent(1008));
        break;
    }
  }


  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // This runs on every return to visibility, so the list is reloaded each time. Logged-out users
    // trigger no request, and the panels keep their last state.
    if(UserUtils.getInstance().isLogin()) {
      getPresenter().updata();
      getPresenter().setCallData(new BankCoursePersenter.CallData() {
        @Override
        public void haveData(List<CourseBean> list) {
          // A null or empty first page hides the refresh layout and shows the empty panel; a page
          // with items does the reverse.
          if(list==null||list.size()==0){
            rl_empty.setVisibility(android.view.View.VISIBLE);
            pcrl.setVisibility(android.view.View.GONE);
          }else {
            rl_empty.setVisibility(android.view.View.GONE);
            pcrl.setVisibility(android.view.View.VISIBLE);
          }
        }
      });
    }
  }

  @Override
  public void post(Runnable runnable) {

  }
}
