// Stand-in for Facebook's request response.
package com.facebook;

/**
 * Has no members, unlike the SDK's Response, which carries a graph object and an error.
 */
public class Response {
}
