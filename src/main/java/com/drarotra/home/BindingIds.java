/*
 * Defines id 1 for the presenter variable, which the bindings' setVariable checks.
 */
package com.drarotra.home;

public class BindingIds {

    public static final int presenter = 1;
}
