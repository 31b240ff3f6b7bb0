/*
 * Declares a single callback that receives the integer position that was selected.
 */
package com.drarotra.passenger.adpters;

public interface PositionListener {
    void onPositionSelected(int position);
}
