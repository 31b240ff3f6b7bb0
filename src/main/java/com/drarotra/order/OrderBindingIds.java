package com.drarotra.order;

/**
* Binding id of the 'presenter' variable in this module.
*/
public class OrderBindingIds {


	/**
	 * Must equal the "presenter" entry at index 1 in DataBinderMapperImpl's BR lookup.
	 */
	public static final int presenterBrId = 1;

}
