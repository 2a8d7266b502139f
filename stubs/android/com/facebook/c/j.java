// Stand-in for Facebook's user.
package com.facebook.c;

public interface j {
}
