/*
 * Binding variable id for presenter, matching the id 1 entry in DataBinderMapperImpl.
 */
package com.drarotra.merchant;

public class BindingIds {
    public static final int presenterId = 1;
}
