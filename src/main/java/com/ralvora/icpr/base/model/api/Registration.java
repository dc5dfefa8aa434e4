/*
 * Immutable pair of a code and a uid, set once by the constructor and with no accessors.
 */
package com.ralvora.icpr.base.model.api;

public class Registration {
    private final String code;
    private final String uid;

    public Registration(String code, String uid) {
        this.code = code;
        this.uid = uid;
    }
}
