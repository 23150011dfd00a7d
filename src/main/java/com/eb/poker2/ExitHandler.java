package com.eb.poker2;

/**
 * Back on the login screen leaves the app, like the other exit paths.
 */
public class ExitHandler {

    public static void onExit() {
        System.exit(0);
    }
}
