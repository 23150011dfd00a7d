package com.eb.poker2;

/**
 * Hands the lobby on to MainDisableRunnable.
 */
public class MainHandlerRef {
    public final main owner;

    public MainHandlerRef(main owner) {
        this.owner = owner;
    }

    public main getOwner() {
        return owner;
    }
}
