/*
 * Empty ViewModel subclass that gives feature view models one shared base type.
 */
package com.drarotra.core.viewmodel;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
