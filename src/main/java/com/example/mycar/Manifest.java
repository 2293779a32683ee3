/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.example.mycar;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.example.mycar.permission.JPUSH_MESSAGE";
    }
}
