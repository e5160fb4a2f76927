/*
 * Message page: a count kept as text and the list of MessageBean items.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.util.List;

public class MessageListBean {
    public String count;
    public List<MessageBean> list;
}
