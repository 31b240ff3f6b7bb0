package com.drarotra.passenger.model;

/**
 * EventBus event without a value: TaxiActivity posts it once the location fix has given the
 * current city.
 */
public class EmptyHolder {
}
