package com.drarotra.passenger.model;

/**
 * EventBus event carrying one flag: UserEdit posts true after a profile change, MeSet's logout
 * posts false.
 */
public class FlagHolder {
    private final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
