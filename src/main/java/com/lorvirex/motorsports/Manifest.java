/*
 * Exposes one permission name string as a public constant for other code to reference.
 */
package com.lorvirex.motorsports;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {


        public static final String C2D_MESSAGE = "com.lorvirex.motorsports.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
