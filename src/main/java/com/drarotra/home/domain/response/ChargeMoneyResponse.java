package com.drarotra.home.domain.response;

import com.drarotra.core.http.BaseResponse;

/**
 * Answer to whether the user may scan a pile to charge: status 1 allows it, otherwise info tells
 * why not (a charge in progress, an unpaid order, ...).
 */
public class ChargeMoneyResponse extends BaseResponse {
}
