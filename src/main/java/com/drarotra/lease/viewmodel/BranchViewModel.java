/*
 * Adds no members to BaseViewModel; BranchActivity uses it as its view model type.
 */
package com.drarotra.lease.viewmodel;

import com.drarotra.core.viewmodel.BaseViewModel;

public class BranchViewModel extends BaseViewModel {
}
