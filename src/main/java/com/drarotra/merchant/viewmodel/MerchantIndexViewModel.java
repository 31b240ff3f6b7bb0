/*
 * Adds no state or calls beyond what the base view model provides.
 */
package com.drarotra.merchant.viewmodel;

import com.drarotra.core.viewmodel.BaseViewModel;

public class MerchantIndexViewModel extends BaseViewModel {

}
