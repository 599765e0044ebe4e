package com.ss.android.task.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's active value and the tier levels whose chests were already claimed.
 */
public class ActiveValueStatus {
    private int active_value;
    private List<Integer> accept_active_value_reward;

    public int getActive_value() {
        return active_value;
    }

    public void setActive_value(int active_value) {
        this.active_value = active_value;
    }

    /**
     * Never null, so callers can add a newly claimed level to it.
     */
    public List<Integer> getAccept_active_value_reward() {
        if (accept_active_value_reward == null) {
            accept_active_value_reward = new ArrayList<>();
        }
        return accept_active_value_reward;
    }
}
