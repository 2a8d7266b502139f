// Stand-in for Facebook's user.
package com.facebook.model;

/**
 * The SDK's GraphUser declares getters such as getId and getName; this one declares none.
 */
public interface GraphUser {
}
