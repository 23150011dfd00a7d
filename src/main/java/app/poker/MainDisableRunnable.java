/*
 * Runnable that marks the object two owner links above the host as inactive by passing it and
 * Boolean.FALSE to main.setActive.
 */
package app.poker;

import com.eb.poker2.main;
import com.eb.poker2.MainHandlerRef;

public class MainDisableRunnable implements Runnable {
    public final MainHandlerRef host;

    public MainDisableRunnable(MainHandlerRef hostActivity) {
        this.host = hostActivity;
    }

    @Override
    public void run() {
        main.setActive(host.getOwner().getOwner(), Boolean.FALSE);
    }
}
