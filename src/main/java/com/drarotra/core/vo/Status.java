/*
 * The three states a Resource can report to its callback.
 */
package com.drarotra.core.vo;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
