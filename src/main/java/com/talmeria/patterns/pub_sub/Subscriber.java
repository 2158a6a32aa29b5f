package com.talmeria.patterns.pub_sub;

/**
 * Receives what a {@link SimplePublisherImpl} publishes: the data and the publisher's user data.
 */
public interface Subscriber<T, U> {
    void onDataPublished(T data, U userData);
}
