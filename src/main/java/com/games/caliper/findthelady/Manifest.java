package com.games.caliper.findthelady;

/**
 * Holds the app's own permission name, which is prefixed with the package name.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.games.caliper.findthelady.permission.C2D_MESSAGE";
    }
}
