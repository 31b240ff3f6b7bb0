/*
 * Empty response type: it declares no fields, accessors or behaviour.
 */
package com.drarotra.user.domain.response;

public class ForgetResponse {
}
