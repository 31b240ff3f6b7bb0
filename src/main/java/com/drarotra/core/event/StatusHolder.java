/*
 * Wraps a Status in an object whose field can be reassigned.
 */
package com.drarotra.core.event;

import com.drarotra.core.vo.Status;

public class StatusHolder {
    public Status status;

    public StatusHolder(Status status) {
        this.status = status;
    }
}
