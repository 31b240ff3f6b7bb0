/*
 * Empty class with no fields or methods, only a default constructor.
 */
package com.drarotra.passenger.WDUnit.event;

public class ReleaseSuccessEvent {
}
