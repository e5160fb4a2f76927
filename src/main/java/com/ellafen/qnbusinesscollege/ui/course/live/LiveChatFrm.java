/*
 * Live-session fragment that shows either a chat list or a member list, picked once from the
 * "type" argument: 0 means chat and anything else means members. Both modes use the shared
 * chatBeans list. In chat mode, messages that arrive before the adapter exists are buffered there
 * and shown when it is built. In member mode, entries from the group member result are appended
 * there before the member adapter is created. addOrRemoveMember then merges joins and leaves into
 * that list, matching entries by name and content.
 */
package com.ellafen.qnbusinesscollege.ui.course.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.utils.RxRegUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.ChatBean;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.NumUtil;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.emoticon.EmoticonUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveChatFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {


    /**
     * The mode is stored in the arguments; initEvent reads it back and falls back to 0 (chat) when
     * there are no arguments.
     */
    public static LiveChatFrm newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        LiveChatFrm frm = new LiveChatFrm();
        frm.setArguments(bundle);
        return frm;
    }


    @BindView(R.id.rvChat)
    RecyclerView rvChat;

    @BindView(R.id.rvPerson)
    RecyclerView rvPerson;

    @BindView(R.id.cSll)
    ConsecutiveScrollerLayout cSll;


    /**
     * Each adapter is created only in its own mode, and the other one stays null.
     */
    private BaseGuideAdapter<ChatBean, BaseViewHolder> chatAdapter;
    private BaseGuideAdapter<ChatBean, BaseViewHolder> personAdapter;

    /**
     * Set to true once the chat adapter is attached to rvChat.
     */
    private boolean isChatInit;

    /**
     * Shared backing data: buffered chat messages in chat mode, or member entries (name plus face
     * URL) in member mode.
     */
    private List<ChatBean> chatBeans = new ArrayList<>();

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_live_chat;
    }

    @Override
    protected void initEvent() {
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        // Only the list for the chosen mode is shown. In member mode no adapter is built here;
        // setMemberList builds it later.
        if (type == 0) {
            rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
            rvChat.setVisibility(View.VISIBLE);
            initChatAdapter();
        } else {
            rvPerson.setLayoutManager(new LinearLayoutManager(getContext()));
            rvPerson.setVisibility(View.VISIBLE);
            sendEventBus(new MessageEvent(1005, 0));
        }
    }

    private void initChatAdapter() {
        chatAdapter = new BaseGuideAdapter<ChatBean, BaseViewHolder>(R.layout.item_live_chat) {
            @Override
            protected void convert(BaseViewHolder helper, ChatBean item) {
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvContent = helper.getView(R.id.tvContent);

                // A name that matches a mobile-number pattern is shown in the form
                // NumUtil.getStarMobile returns, not as the raw number.
                if (RxRegUtils.isMobile(item.userName)) {
                    tvName.setText(NumUtil.getStarMobile(item.userName));
                } else {
                    tvName.setText(item.userName);
                }
                // SPANNABLE lets the spans produced by EmoticonUtil render inside the message
                // text.
                tvContent.setText(EmoticonUtil.getSmiledText(LiveChatFrm.this.getContext(), item.content),
                        TextView.BufferType.SPANNABLE);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvEmptyTitle, TextView tvEmptyHint) {

            }
        };

        rvChat.setAdapter(chatAdapter);
        // The adapter gets the shared chatBeans list, so messages buffered before this point
        // appear right away.
        chatAdapter.setNewData(chatBeans);
        isChatInit = true;
    }

    private void initPersonAdapter(){
        personAdapter = new BaseGuideAdapter<ChatBean, BaseViewHolder>(R.layout.item_live_person) {
            @Override
            protected void convert(BaseViewHolder helper, ChatBean item) {
                ImageView ivHead = helper.getView(R.id.ivHead);
                TextView tvName = helper.getView(R.id.tvName);

                // In member rows the content field holds the face URL stored by setMemberList, not
                // message text.
                GlideUtils.setHead(ivHead, item.content, R.mipmap.default_head_weekly);
                if (RxRegUtils.isMobile(item.userName)) {
                    tvName.setText(NumUtil.getStarMobile(item.userName));
                } else {
                    tvName.setText(item.userName);
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvEmptyTitle, TextView tvEmptyHint) {

            }
        };

        rvPerson.setAdapter(personAdapter);
        personAdapter.setNewData(chatBeans);
    }

    /**
     * Adds one chat message. Until both the view and the adapter exist, the message is only
     * buffered in chatBeans and appears once initChatAdapter runs. Otherwise it is appended and
     * the list scrolls to the last row; with 5 rows it scrolls to position 4.
     */
    public void addMessage(ChatBean bean) {
        if (rvChat == null || chatAdapter == null) {
            chatBeans.add(bean);
            return;
        }

        if (!isChatInit) {
            chatBeans.add(bean);
            initChatAdapter();
        } else {
            chatAdapter.addData(bean);
        }

        rvChat.scrollToPosition(chatAdapter.getData().size() -1);
    }

    /**
     * Builds the member list from the group result and then creates the member adapter. A member
     * with no nickname is shown under the logged-in user's mobile number when someone is logged
     * in. Otherwise the empty nickname is kept.
     */
    public void setMemberList(V2TIMGroupMemberInfoResult data) {
        List<V2TIMGroupMemberFullInfo> memberList = data.getMemberInfoList();

        if (memberList != null && memberList.size() > 0){
            for (V2TIMGroupMemberFullInfo memberInfo : memberList) {
                String nickName = memberInfo.getNickName();
                if (TextUtils.isEmpty(nickName) && UserUtils.getInstance().isLogin()) {
                    nickName =UserUtils.getInstance().getUserInfo().mobile;
                }
                // The face URL is stored in content, which the member row reads as the avatar.
                ChatBean bean = new ChatBean(nickName, memberInfo.getFaceUrl());
                chatBeans.add(bean);
            }
        }
        initPersonAdapter();
    }

    /**
     * Merges membership changes into the shown member list. It does nothing until setMemberList
     * has built the adapter. Two entries match only when both userName and content are equal, and
     * the incoming fields must be non-null for the equals calls.
     */
    public void addOrRemoveMember(List<ChatBean> data, boolean isAdd) {
        if (rvPerson == null || personAdapter == null) {
            return;
        }

        if (isAdd) {
            for (ChatBean member : data) {
                // When adding, a member already in the list is skipped, so repeated join events
                // add a row only once. Each check scans the whole current list.
                boolean isExist = false;

                for (ChatBean chatBean : personAdapter.getData()) {
                    if (member.userName.equals(chatBean.userName) && member.content.equals(chatBean.content)) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    personAdapter.addData(member);
                }
            }
        } else {
            // Removal looks only at data.get(0), so data must hold at least one entry. Only the
            // first matching row is removed before the method returns.
            for (int i = 0; i < personAdapter.getData().size(); i++) {
                ChatBean bean = personAdapter.getData().get(i);
                if (bean.userName.equals(data.get(0).userName) && bean.content.equals(data.get(0).content)) {
                    personAdapter.remove(i);
                    return;
                }
            }
        }
    }


    @Override
    @NotNull
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    public void post(Runnable runnable) {

    }
}
