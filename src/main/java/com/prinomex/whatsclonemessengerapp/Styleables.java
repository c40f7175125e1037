package com.prinomex.whatsclonemessengerapp;

/**
 * The styleable arrays that custom views read, declared in res/values/attrs.xml.
 */
public final class Styleables {
    public static final int[] Loader = R.styleable.Loader;

    private Styleables() {
    }
}
