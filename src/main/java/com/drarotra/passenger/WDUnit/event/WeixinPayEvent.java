/*
 * Empty class with no members; instances carry nothing beyond their type.
 */
package com.drarotra.passenger.WDUnit.event;

public class WeixinPayEvent {
}
