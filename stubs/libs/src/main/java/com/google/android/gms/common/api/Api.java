package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (no registry serves it): names an API a client is built for.
 */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
