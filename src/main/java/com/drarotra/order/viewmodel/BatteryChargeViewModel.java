/*
 * A view model that adds no members to BaseViewModel.
 */
package com.drarotra.order.viewmodel;

import com.drarotra.core.viewmodel.BaseViewModel;

public class BatteryChargeViewModel extends BaseViewModel {
}
