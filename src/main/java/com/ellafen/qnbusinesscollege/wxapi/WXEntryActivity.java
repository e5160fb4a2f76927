/*
 * Receives WeChat callbacks through the Umeng WeChat callback activity and, when WeChat passes a
 * shared message back to the app, opens the page it describes. onCreate hands the launching intent
 * to App.api with this activity as handler, so requests reach onReq and responses reach onResp.
 * onReq reads the message's messageExt JSON, opens HomeAct, then opens a detail screen chosen by
 * pageView and closes itself. The isJump flag keeps that navigation to one run per activity
 * instance.
 */
package com.ellafen.qnbusinesscollege.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.json.JSONObject;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler{

    /**
     * Set only after a message has been routed; from then on onReq ignores every request this
     * instance gets.
     */
    private boolean isJump=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("terry","onCreateonCreateonCreate");
        // Without this call neither onReq nor onResp is invoked for the WeChat intent.
        App.api.handleIntent(getIntent(),this);
    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        Log.i("terry","onResp"+resp.getType());
    }

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
        Log.i("terry","onReq req.getType():"+req.getType());
        // Navigation is skipped once isJump is set or when Utils.isFastDoubleClick() returns true.
        if (!isJump&&!Utils.isFastDoubleClick()){
            switch (req.getType()) {
                case 4:
                //获取微信传递过来的消息内容
                if(req instanceof ShowMessageFromWX.Req){
                    WXMediaMessage wxMediaMessage = ((ShowMessageFromWX.Req) req).message;
                    String extInfo =wxMediaMessage.messageExt;
                    Log.i("terry","extInfo:"+extInfo);

                    JSONObject jsonObject= null;
                    try {
                        // A messageExt that is not valid JSON throws here; the catch below
                        // swallows it, so nothing opens and isJump stays false.
                        jsonObject = new JSONObject(extInfo);
                        if (extInfo!=null){
                            // HomeAct is started before the target page, so the target ends up
                            // above it in the back stack.
                            startActivity(new Intent(this, HomeAct.class));
                            // optString gives "" for absent keys, so a missing pageView matches no
                            // branch and only HomeAct is opened.
                            String pageView = jsonObject.optString("pageView");
                            String id = jsonObject.optString("id");
                            String limit = "";
                            String type = jsonObject.optString("type");
                            String platForm = jsonObject.optString("platForm");
                            Log.i("terry","id: "+id+"___pageview:"+pageView);
                            Log.i("terry","platForm: "+platForm+"limit:");
                            if (TextUtils.isEmpty(platForm)){
                                // Missing values get the defaults HomeAct.showViewPage uses; type
                                // is read but never changes the flow.
                                platForm= ThreeMinutesDetailAct.NORMAL_PAGE;
                            }
                            // limit is always "" at this point, so it becomes "1" and parseInt
                            // below yields 1.
                            if (TextUtils.isEmpty(limit)){
                                limit="1";
                            }else if (TextUtils.isEmpty(type)){

                            }
                            //具体跳转的页面，需要根据W
                            // 获取到的具体的类型来添加
                            if ("QADetail".equals(pageView)) {
                                startActivity(new Intent(this, WebsAct.class)
                                        .putExtra("id", id)
                                        .putExtra("tagId", "")
                                        .putExtra("keyword", "")
                                        .putExtra("topType", "").
                                                putExtra("type", 10));
                            } else if ("SUBJECT".equals(pageView)) {
                                CourseDetailAct.startCourseDetailFineWorkId(0,id,this);
                            } else if ("SERVICE".equals(pageView)) {
                                CaseAct.startCaseActId(id,"", 2, this);

                            } else if ("SHORT".equals(pageView)) {
                                AudioIdBean bean = new AudioIdBean(id,1,1,"1");
                                // The static event type is set before ThreeMinutesDetailAct
                                // starts, so it is already in place when that screen opens.
                                HomeAct.eventType="AUDIO";
                                startActivity(new Intent(this, ThreeMinutesDetailAct.class)
                                        .putExtra("pagefrom", platForm)
                                        .putExtra("limit", Integer.parseInt(limit))
                                        .putExtra("audio",bean));

                            } else if ("LIVE".equals(pageView)) {
                                LiveAct.startLiveAct(id,this);
                            }
                            // Closing this activity leaves the opened pages on screen; isJump is
                            // set only after a message was parsed without an exception.
                            finish();
                            isJump=true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;
            default:
                break;
        }
        }

    }
}
