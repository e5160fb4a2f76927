/*
 * Keeps a lazily created list of TextObserver and passes each notifyObservers message to every
 * registered observer in the order they were added.
 */
package com.tencent.liteav.demo.superplayer.observable;

import java.util.ArrayList;

/*
 * 被观察者具体实现类
 */
public class ConcreteObservableA implements TextObservable{
    /**
     * Stays null until the first addObserver. Duplicates are allowed, so an observer added twice
     * is notified twice and removeObserver drops only one copy.
     */
    private ArrayList<TextObserver> observers;

    @Override
    public void addObserver(TextObserver observer) {
        if (observers == null){   //首次添加时初始化列表
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void removeObserver(TextObserver observer) {
        if (observers == null || observers.size() <= 0){
            return;
        }
        observers.remove(observer);
    }

    @Override
    public void notifyObservers(Object message) {
        if (observers == null || observers.size() <= 0){
            return;
        }
        for (TextObserver observer : observers) {  //通知所有的观察者
            observer.update(message);
        }
    }

}
