// Stand-in for Tencent SuperPlayer demo's EventCar (not served here): hands the player's study data to registered observers.
package com.tencent.liteav.demo.superplayer.observable;

public class EventCar {
    private static final EventCar sDefault = new EventCar();
    private final TextObservable observable = new ConcreteObservableA();

    public static EventCar getDefault() {
        return sDefault;
    }

    public void register(TextObserver observer) {
        observable.addObserver(observer);
    }

    public void unregister(TextObserver observer) {
        observable.removeObserver(observer);
    }

    public void post(Object message) {
        observable.notifyObservers(message);
    }
}
