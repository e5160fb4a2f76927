/*
 * Renders a sign-up form from the ForumSubmitBean passed in the intent: text fields grouped in
 * threes inside nested lists, plus single- or multiple-choice questions. Typing and option taps
 * write straight back into the bean's Fields and Option objects (answer, isSelect, showToast), so
 * any rebind redraws from that shared state. The sign-up click validates required fields and
 * questions, flags failures and rebinds, or else hands the bean to the presenter, whose success
 * callback okSubmit leaves the screen. A keyboard listener and per-input focus listeners share
 * currentFocusEtY and softShowHeight to scroll the focused input above the keyboard.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.submit;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.utils.RegExUtils;
import com.ellafen.qnbusinesscollege.utils.SoftKeyBoardListener;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

public class ForumSubmitAct extends BaseMvpAct<ForumSubmitView, ForumSubmitPresenter> implements ForumSubmitView {

    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.rvFields)
    RecyclerView rvFields;
    @BindView(R.id.rvQuestions)
    RecyclerView rvQuestions;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Live room id from the intent; when non-empty, leaving this screen reopens LiveAct for it.
     */
    private String liveId;
    /**
     * bean is the form from the intent and is edited in place by the inputs; submitBean collects
     * the valid fields and the questions, and onClick refills it from scratch on each tap.
     */
    private ForumSubmitBean bean, submitBean = new ForumSubmitBean();
    /**
     * Package-private so the option click listeners can rebind every question row; stays null when
     * the bean has no questions, hence the null checks in onClick.
     */
    BaseGuideAdapter<ForumSubmitBean.Questions, BaseViewHolder> questionAdapter;
    private BaseGuideAdapter<ForumSubmitBean.Fields2, BaseViewHolder> fieldAdapter;
    /**
     * Groups of up to three fields; onClick validates by walking this list, so it stays empty when
     * the bean has no fields.
     */
    private List<ForumSubmitBean.Fields2> fields2List = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_forum_submit;
    }

    /**
     * Overrides an inherited hook with an empty body, so the given runnable is never run here.
     */
    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected void initEvent() {
        // Tears down the live screen before showing the form (clears the static fake id, sends the
        // close event, kills any LiveAct); onBackPressed reopens it from liveId.
        SuperPlayerView.fakeLiveId = "";
        sendCloseSuperPlayerViewEvent();
        App.getAppContext().killActivity(LiveAct.class);

        liveId = getIntent().getStringExtra("liveId");
        bean = (ForumSubmitBean) getIntent().getSerializableExtra("bean");
        // Without a bean nothing is rendered, and the keyboard listener below is not registered
        // either.
        if (bean == null) return;

        // Each adapter is built only for a non-empty list, so fieldAdapter and questionAdapter may
        // remain null.
        if (bean.fields != null && bean.fields.size() > 0)
            initFieldAdapter(bean.fields);
        if (bean.questions != null && bean.questions.size() > 0)
            initQuestionsAdapter(bean.questions);

        // Example: screen 2000, focused input top at 1500, keyboard 800; 2000 - 1500 = 500 is
        // under 800, so it scrolls to 1500 + 800 - 2000 = 300.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Remembered so that a focus change made while the keyboard is already up can
                // scroll too.
                softShowHeight = height;
                // keep the focused input above the keyboard
                if (DeviceUtils.getScreenHeight() - currentFocusEtY < height) {
                    scrollView.scrollTo(0, currentFocusEtY + height - DeviceUtils.getScreenHeight());
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Zero marks the keyboard as hidden, which turns off the scroll in the focus
                // listener.
                softShowHeight = 0;
            }
        });
    }

    private void initFieldAdapter(List<ForumSubmitBean.Fields> list) {
        // split the fields into groups of three
        int size = list.size();
        // Ceiling division: 7 fields give g = 2 and y = 1, so g becomes 3 and the groups are
        // indices 0-2, 3-5 and 6.
        int g = size / 3, y = size % 3;
        if (y > 0) g += 1;
        for (int i = 0; i < g; i++) {
            ForumSubmitBean.Fields2 two = new ForumSubmitBean.Fields2();
            two.fields = new ArrayList<>();
            // Each group scans the whole list and keeps indices i*3 up to i*3+2; the i == 0 branch
            // picks the same range 0-2 as the general one.
            for (int j = 0; j < list.size(); j++) {
                if (i == 0 && j < 3) {
                    two.fields.add(list.get(j));
                } else if (i > 0 && j >= i*3 && j < (i+1)*3) {
                    two.fields.add(list.get(j));
                }
            }
            fields2List.add(two);
        }

        fieldAdapter = new BaseGuideAdapter<ForumSubmitBean.Fields2, BaseViewHolder>(R.layout.item_forum_field) {
            @Override
            protected void convert(BaseViewHolder holder, ForumSubmitBean.Fields2 item) {
                // A fresh inner adapter is built on every bind of a group row; it holds the
                // group's own Fields objects, so edits reach the shared beans.
                RecyclerView rvSub = holder.getView(R.id.rvSub);
                rvSub.setLayoutManager(new LinearLayoutManager(ForumSubmitAct.this));
                BaseGuideAdapter<ForumSubmitBean.Fields, BaseViewHolder> subAdapter = new BaseGuideAdapter<ForumSubmitBean.Fields, BaseViewHolder>(R.layout.item_forum_field_sub) {
                    @Override
                    protected void convert(BaseViewHolder holder, ForumSubmitBean.Fields bean) {
                        TextView tvName = holder.getView(R.id.tvName);
                        EditText etContent = holder.getView(R.id.etContent);
                        TextView tvToast = holder.getView(R.id.tvToast);
                        View viewLine = holder.getView(R.id.viewLine);
                        tvName.setText(bean.name);
                        // The TextWatcher from setEt copies typing into bean.answer, so a rebind
                        // after notifyDataSetChanged shows what was typed.
                        etContent.setText(bean.answer);
                        tvToast.setVisibility(bean.showToast ? View.VISIBLE : View.GONE);
                        // Hides the divider under the last field of its group; in a group of
                        // three, only position 2 has none.
                        viewLine.setVisibility(holder.getAdapterPosition() == item.fields.size() - 1 ? View.GONE : View.VISIBLE);
                        setEt(etContent, bean, tvToast);
                    }

                    @Override
                    public void initEmpty(TextView tvDesc, TextView tvRetry) {

                    }

                    @Override
                    protected ViewGroup.LayoutParams getLceLayoutParams() {
                        return null;
                    }
                };
                rvSub.setAdapter(subAdapter);
                subAdapter.setNewData(item.fields);
            }

            @Override
            public void initEmpty(TextView tvDesc, TextView tvRetry) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rvFields.setLayoutManager(new LinearLayoutManager(this));
        rvFields.setAdapter(fieldAdapter);
        fieldAdapter.setNewData(fields2List);
    }

    /**
     * Picks the keyboard type by the field key, clears the error on focus and scrolls, and keeps
     * bean.answer in step with the text.
     */
    private void setEt(EditText et, final ForumSubmitBean.Fields bean, final TextView tvToast) {
        switch (bean.field) {
            case "email":
                et.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE|InputType.TYPE_TEXT_VARIATION_URI);
                break;
            case "mobile":
                et.setInputType(InputType.TYPE_CLASS_PHONE);
                // setFilters replaces any existing filters; mobile input is capped at 11
                // characters.
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                et.setFilters(filters);
                break;
            default:
                et.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing a flagged field clears its flag and hides the hint at once, without
                // waiting for a rebind.
                if (hasFocus) {
                    if (bean.showToast) {
                        bean.showToast = false;
                        tvToast.setVisibility(View.GONE);
                    }
                    // The top edge in window coordinates is stored so a keyboard that appears
                    // later can still scroll to it.
                    int[] location = new int[2];
                    et.getLocationInWindow(location);
                    currentFocusEtY = location[1];
                    // Scrolls only if the keyboard is already up and the input's top lies within
                    // keyboard height of the screen bottom.
                    if (softShowHeight > 0 && DeviceUtils.getScreenHeight() - currentFocusEtY < softShowHeight) {
                        scrollView.scrollTo(0, currentFocusEtY + softShowHeight - DeviceUtils.getScreenHeight());
                    }
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // strip CJK characters from e-mail input
                if ("email".equals(bean.field) && editable.length() > 0) {
                    for (int i = 0; i < editable.length(); i++) {
                        char s = editable.charAt(i);
                        if (s >= 0x4E00 && s <= 0x9FFF) {
                            // Deleting from the Editable inside afterTextChanged makes the watcher
                            // run again on the shortened text.
                            editable.delete(i, i + 1);
                        }
                    }
                }
                // Reads the EditText after any deletions, so the stored answer has the range above
                // removed.
                bean.answer = et.getText().toString();
            }
        });
    }

    /**
     * One row per question; each bind rebuilds that question's option list through
     * initSubQuestionAdapter.
     */
    private void initQuestionsAdapter(final List<ForumSubmitBean.Questions> list) {
        questionAdapter = new BaseGuideAdapter<ForumSubmitBean.Questions, BaseViewHolder>(R.layout.item_forum_question) {
            @Override
            protected void convert(BaseViewHolder holder, ForumSubmitBean.Questions bean) {
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvToast = holder.getView(R.id.tvToast);
                RecyclerView rvSub = holder.getView(R.id.rvSub);

                tvName.setText(bean.title);
                tvToast.setVisibility(bean.showToast ? View.VISIBLE : View.GONE);
                rvSub.setLayoutManager(new LinearLayoutManager(ForumSubmitAct.this));
                initSubQuestionAdapter(rvSub, bean);
            }

            @Override
            public void initEmpty(TextView tvDesc, TextView tvRetry) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        rvQuestions.setAdapter(questionAdapter);
        questionAdapter.setNewData(list);
    }

    private void initSubQuestionAdapter(RecyclerView rvSub, final ForumSubmitBean.Questions bean) {
        // Only type "MCHOICE" lets options toggle independently; any other type is handled as
        // single choice.
        final boolean isMultiple = "MCHOICE".equals(bean.type);
        final BaseGuideAdapter<ForumSubmitBean.Option, BaseViewHolder> subAdapter = new BaseGuideAdapter<ForumSubmitBean.Option, BaseViewHolder>(R.layout.item_forum_question_sub) {
            @Override
            protected void convert(BaseViewHolder holder, ForumSubmitBean.Option optionBean) {
                LinearLayout llItem = holder.getView(R.id.llItem);
                TextView tvName = holder.getView(R.id.tvName);

                tvName.setText(optionBean.optionName);
                llItem.setSelected(optionBean.isSelect);

                // Selection lives in Option.isSelect; the click changes the model and rebinds
                // every question row, which redraws options and hides the question's hint.
                llItem.setOnClickListener((v) -> {
                    if (isMultiple) {
                        // The new state is the inverse of what the row currently shows.
                        optionBean.isSelect = !llItem.isSelected();
                        bean.showToast = false;
                        questionAdapter.notifyDataSetChanged();
                    } else {
                        // Tapping the chosen option does nothing, so a single-choice answer can be
                        // changed but not cleared.
                        if (llItem.isSelected()) return;
                        List<ForumSubmitBean.Option> data = this.getData();
                        for (ForumSubmitBean.Option one: data) {
                            // Marks only the option whose id matches the tapped one and clears the
                            // rest.
                            one.isSelect = one.userSignOptionId.equals(optionBean.userSignOptionId);
                        }
                        bean.showToast = false;
                        questionAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void initEmpty(TextView tvDesc, TextView tvRetry) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rvSub.setAdapter(subAdapter);
        subAdapter.setNewData(bean.option);
    }

    /**
     * Set by the focus listener and the keyboard listener; each reads the other's value to decide
     * on a scroll.
     */
    private int currentFocusEtY;
    private int softShowHeight;
    @OnClick(R.id.cdSignUp)
    public void onClick() {
        // Clears the previous tap's results so repeated taps do not add duplicates.
        if (submitBean.fields.size() > 0) submitBean.fields.clear();
        if (submitBean.questions.size() > 0) submitBean.questions.clear();
        boolean toast = false;
        for (ForumSubmitBean.Fields2 bean2: fields2List) {
            for (ForumSubmitBean.Fields bean: bean2.fields) {
                String required = bean.required;
                // Required "0" skips checking, and such a field is not added to submitBean.fields;
                // any other value, null included, is checked.
                if ("0".equals(required)) continue;
                String answer = bean.answer;
                // A field for which RegExUtils.isRegex returns true is flagged and left out; the
                // loop goes on, so every failing field is flagged in one pass.
                if (RegExUtils.isRegex(answer, bean.reg)) {
                    bean.showToast = true;
                    toast = true;
                    continue;
                }
                bean.showToast = false;
                submitBean.fields.add(bean);
            }
        }

        // Walks the intent bean's questions, or an empty list when there are none.
        for (ForumSubmitBean.Questions bean: this.bean == null || this.bean.questions == null ? new ArrayList<ForumSubmitBean.Questions>() : this.bean.questions) {
            // Rebuilt from scratch each tap: chosen ids 5 and 9 give ",5,9", trimmed below to
            // "5,9".
            bean.userSignOptionIds = "";
            for (ForumSubmitBean.Option option: bean.option) {
                if (option.isSelect) {
                    bean.userSignOptionIds += "," + option.userSignOptionId;
                }
            }
            if (!TextUtils.isEmpty(bean.userSignOptionIds) && bean.userSignOptionIds.startsWith(",")) {
                bean.userSignOptionIds = bean.userSignOptionIds.substring(1);
            }
            // Only required "1" demands a choice; the question is added to submitBean either way.
            if ("1".equals(bean.required) && TextUtils.isEmpty(bean.userSignOptionIds)) {
                bean.showToast = true;
                toast = true;
            } else {
                bean.showToast = false;
            }
            submitBean.questions.add(bean);
        }

        // Any failure shows a toast and rebinds both lists so hints appear, and no request is
        // sent; otherwise this.bean goes out with the answers and ids filled in above.
        if (toast) {
            ToastUtils.showToast("\u8bf7\u5b8c\u5584\u4fe1\u606f");
            if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
            if (fieldAdapter != null) fieldAdapter.notifyDataSetChanged();
        } else {
            getPresenter().registerNowSubmit(this.bean);
        }
    }

    /**
     * Reopens the live room that initEvent closed; okSubmit also leaves through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.isEmpty(liveId)) {
            LiveAct.startLiveAct(liveId, this);
        }
    }

    @NonNull
    @Override
    public ForumSubmitPresenter createPresenter() {
        return new ForumSubmitPresenter();
    }

    /**
     * Called by the presenter once the submit call gets a response.
     */
    @Override
    public void okSubmit() {
        ToastUtils.showToast("\u63d0\u4ea4\u6210\u529f");
        onBackPressed();
    }
}
