package com.ellafen.qnbusinesscollege.jpush;

import android.app.Activity;
import android.content.Intent;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.ui.home.msg.MessageAct;

/**
 * Filled from a notification's JSON extras; jumpDetail always opens MessageAct from whatever
 * getCurActivity() returns.
 */
public class JPushMsgEntity {

    public int type;
    public int push_type;
    public int msgCate;
    public int businessCate;
    public String data;

    //跳转至消息页
    public void jumpDetail(){
        Intent intent = new Intent(App.getAppContext(), MessageAct.class);
        if (!(App.getAppContext().getCurActivity() instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        App.getAppContext().getCurActivity().startActivity(intent);
    }


}
