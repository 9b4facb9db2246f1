/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.valdevo.defense.travis;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ssbcrack.indian.army.surgical.strike.permission.C2D_MESSAGE";
    }
}
