package com.tencent.liteav.demo.superplayer.observable;

/*
 * 被观察者
 */
public interface TextObservable {

    /**
     * 添加新的观察者
     */
    void addObserver(TextObserver observer);

    /**
     * 移除观察者
     */
    void removeObserver(TextObserver observer);

    /**
     * 通知所有观察者
     */
    void notifyObservers(Object message);

}
