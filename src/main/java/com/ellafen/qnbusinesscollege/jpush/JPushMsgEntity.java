package com.ellafen.qnbusinesscollege.jpush;

import android.app.Activity;
import android.content.Intent;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.ui.home.msg.MessageAct;

/**
 * Filled from a notification's JSON extras; jumpDetail opens MessageAct from the current activity,
 * or as a new task when there is none yet.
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
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getAppContext().startActivity(intent);
            return;
        }
        App.getAppContext().getCurActivity().startActivity(intent);
    }


}
