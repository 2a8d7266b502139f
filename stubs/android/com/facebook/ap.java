// Stand-in for Facebook's error.
package com.facebook;

public class ap extends RuntimeException {
    public ap(String message) {
        super(message);
    }
}
