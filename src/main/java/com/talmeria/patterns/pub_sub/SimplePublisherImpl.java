package com.talmeria.patterns.pub_sub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publisher that hands each published item to every registered subscriber, in registration order.
 */
public class SimplePublisherImpl<T, U> {

    private final List<Subscriber<T, U>> subscribers = new CopyOnWriteArrayList<>();

    public void register(Subscriber<T, U> subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void publish(T data, U userData) {
        for (Subscriber<T, U> subscriber : subscribers) {
            subscriber.onDataPublished(data, userData);
        }
    }
}
