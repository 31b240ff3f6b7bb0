/*
 * Shows or hides the submit-order address block using the user's default address. An address only
 * matters when the chosen distribution contains 物流. In that case a returned address fills the
 * address views and sets addressId for the order, and a missing one shows the empty-address
 * layout. Errors are ignored, leaving the layouts as they were.
 */
package com.drarotra.merchant.ui.activity;

import android.view.View;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.DefaultAddressResponse;

class DefaultAddressCallback implements ResultCallback<DefaultAddressResponse> {

  final SubmitOrderActivity activity;

  DefaultAddressCallback(SubmitOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(DefaultAddressResponse response, String message) {
  }

  @Override
  public void onSuccess(DefaultAddressResponse response) {
    if (activity.distribution.contains("物流")) {
      if (response.getAddress() != null) {
        activity.addressId = response.getAddress().getId();

        activity.binding.addressLayout.setVisibility(View.VISIBLE);
        activity.binding.emptyAddressLayout.setVisibility(View.GONE);

        DefaultAddressResponse.Address address = response.getAddress();
        activity.binding.regionText.setText(address.getRegion());
        activity.binding.addressText.setText(address.getAddress());
        // Addressee and phone share one line, separated by a space.
        activity.binding.addresseeText.setText(address.getAddressee() + " " + address.getPhone());
      } else {
        activity.binding.addressLayout.setVisibility(View.GONE);
        activity.binding.emptyAddressLayout.setVisibility(View.VISIBLE);
      }
    } else {
      activity.binding.emptyAddressLayout.setVisibility(View.GONE);
      activity.binding.addressLayout.setVisibility(View.GONE);
    }
  }
}
