/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant for code to reference.
 */
package com.telvitro.seedsforminecraftpe;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.telvitro.seedsforminecraftpe.permission.C2D_MESSAGE";
    }
}
