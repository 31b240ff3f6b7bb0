/*
 * Declares no methods; ProgressTask's constructor takes one as a parameter.
 */
package com.drarotra.passenger.ui;

public interface TaskListener {
}
