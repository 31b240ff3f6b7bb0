package com.drarotra.passenger.model;

/**
 * Common base of the e-bike shop's response beans (bean.Ele*Bean); each bean declares its own
 * status, info and list.
 */
public class BaseBean {
}
