package com.tencent.liteav.demo.superplayer.observable;

/*
 * 订阅者
 */
public interface TextObserver {
    /**
     * 观察者需实现此方法，用来接收传递的消息
     */
    void update(Object message);
}
