/*
 * Bottom sheet that shows a list of tags as wrapping chips and lets the user pick one. The list
 * comes in through the fragment arguments and is read back in onCreate. It is then bound in
 * onCreateView, with the first tag marked when nothing is checked yet. A tap checks only the
 * tapped tag, sends its index to the TagCallBack set by the caller, and closes the sheet.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseBottomSheetDialogTwo;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.bean.AnswersFirTagBean;
import com.ellafen.qnbusinesscollege.utils.MyFlexboxLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;

import java.io.Serializable;
import java.util.List;

public class AnswersFragmentDialog extends BaseBottomSheetDialogTwo {

    /**
     * Bundle key under which newInstance stores the tag list and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private List<AnswersFirTagBean.ListDTO> answersList;

    /**
     * The cast to Serializable means the list passed in must be a Serializable implementation such
     * as ArrayList, or this line throws ClassCastException.
     */
    public static AnswersFragmentDialog newInstance(List<AnswersFirTagBean.ListDTO> answersList) {
        AnswersFragmentDialog fragment = new AnswersFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) answersList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs an empty constructor to recreate the fragment, so all data has to travel
     * through the arguments Bundle.
     */
    public AnswersFragmentDialog() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments answersList stays null, and initTag later returns without building the
        // list.
        if (getArguments() != null) {
            answersList = (List<AnswersFirTagBean.ListDTO>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_answers_tag, container, false);
        // This runs after onCreate, so answersList is already set when initTag reads it.
        initViews(view);
        return view;
    }

    private RecyclerView rv_tag;
    private BaseGuideAdapter<AnswersFirTagBean.ListDTO, BaseViewHolder> adapter;

    private void initViews(View view) {
        rv_tag = view.findViewById(R.id.rv_tag);
        initTag();
    }


    private void initTag() {
        // With a null or empty list, no layout manager or adapter is attached and the sheet shows
        // no tags.
        if (answersList == null || answersList.size() <= 0) {
            return;
        }
        // The layout manager and adapter are built only on the first call for this instance.
        if (adapter == null) {
            // Row direction with wrapping lets tags flow onto new lines, and vertical scrolling
            // stays on so a long tag list can scroll inside the sheet.
            MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(requireActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            rv_tag.setLayoutManager(layoutManager);
            // Each chip's background reflects its isCheck flag, so redrawing the adapter is enough
            // to move the highlight.
            adapter = new BaseGuideAdapter<AnswersFirTagBean.ListDTO, BaseViewHolder>(R.layout.item_answers_tag) {
                @Override
                protected void convert(BaseViewHolder helper, AnswersFirTagBean.ListDTO item) {
                    TextView tvChildTag = helper.itemView.findViewById(R.id.tv_child_tag);
                    if (item.isCheck) {
                        tvChildTag.setBackgroundResource(R.drawable.bg_filter_tag_check);
                    } else {
                        tvChildTag.setBackgroundResource(R.drawable.bg_filter_tag_uncheck);
                    }
                    helper.setText(R.id.tv_child_tag, item.titleName);
                }

                @Override
                public void initEmpty(TextView tvEmpty, TextView tvRetry) {
                }

                @Override
                protected ViewGroup.LayoutParams getLceLayoutParams() {
                    return null;
                }
            };
            rv_tag.setAdapter(adapter);
        }


        // Clearing first keeps a repeated call from adding the same tags twice.
        adapter.getData().clear();
        //默认选中第一个
        if (!haveCheck() && answersList.size() > 0) {
            // This runs only when no tag is checked yet, so a selection already set in the list is
            // kept. For example, a list whose third tag is checked stays unchanged.
            answersList.get(0).isCheck = true;
        }
        adapter.addData(answersList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are reset before the tapped one is set, so exactly one tag ends up
                // checked. For example, tapping position 2 of 5 leaves only item 2 true and
                // reports checkIndex(2).
                List<AnswersFirTagBean.ListDTO> list = adapter.getData();
                for (AnswersFirTagBean.ListDTO listDTO : list) {
                    listDTO.isCheck = false;
                }
                list.get(position).isCheck = true;
                adapter.notifyDataSetChanged();
                // The callback is skipped when setTagCallBack has not been called, for example
                // after the sheet is recreated by the system.
                if (tagCallBack != null) {
                    tagCallBack.checkIndex(position);
                }
                // The sheet closes only after the callback has received the index.
                dismissDialog();
            }
        });

    }


    @Override
    protected int getHeight() {
        return super.getHeight();
    }


    /**
     * getDialog can return null when the fragment is not shown as a dialog, and the null check
     * avoids a crash in that case.
     */
    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) dialog.dismiss();
    }

    /**
     * checkIndex receives the tapped position, which follows the order of the list given to
     * newInstance.
     */
    public interface TagCallBack {
        void checkIndex(int index);
    }

    private TagCallBack tagCallBack;

    public void setTagCallBack(TagCallBack tagCallBack) {
        this.tagCallBack = tagCallBack;
    }

    /**
     * Linear scan that returns true as soon as any tag has isCheck set.
     */
    private boolean haveCheck() {
        for (int i = 0; i < answersList.size(); i++) {
            if (answersList.get(i).isCheck) {
                return true;
            }
        }
        return false;
    }
}
