package com.drarotra.home.viewmodel;

import com.drarotra.core.viewmodel.BaseViewModel;

/**
 * The Mine tab reads the profile from the user session, so its view model has no calls.
 */
public class MineViewModel extends BaseViewModel {
}
