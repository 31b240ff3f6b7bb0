/*
 * Declares a single callback that receives an integer index when it changes.
 */
package com.drarotra.passenger.adpters;

public interface IndexCallback {
    void onIndexChanged(int index);
}
