/*
 * An immutable holder of two values, built only through of because the constructor is private;
 * either value may be null.
 */
package com.xiaomi.gamecenter.channel.apksig;

public final class Pair<A, B> {
    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
