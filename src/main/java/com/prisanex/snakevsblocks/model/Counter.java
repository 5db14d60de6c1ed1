/*
 * Loading this class creates the static instance, whose constructor loads Settings and copies
 * Settings.total into the static total.
 */
package com.prisanex.snakevsblocks.model;

import com.prisanex.snakevsblocks.core.Settings;

public final class Counter {
    public static Counter instance = new Counter();
    public static int total;
    public int count;

    public Counter() {
        Settings.load();
        count = 0;
        total = Settings.total;
    }

    public static int getTotal() {
        return total;
    }
}
