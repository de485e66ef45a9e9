/*
 * Holds the app's custom permission name as a constant for code that refers to it.
 */
package com.dalredor.sarath.mylocation;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVER="com.dalredor.sarath.mylocation.permission.MAPS_RECEIVER";
    }
}
