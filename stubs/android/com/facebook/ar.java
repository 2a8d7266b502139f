// Stand-in for Facebook's cancelled operation.
package com.facebook;

public class ar extends ap {
    public ar(String message) {
        super(message);
    }
}
