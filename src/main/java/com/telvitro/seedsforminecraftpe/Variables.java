/*
 * Holds mutable static fields shared across the app; MCPESeedsFragment reads position to choose
 * its query endpoint.
 */
package com.telvitro.seedsforminecraftpe;

public class Variables {
    public static String link = "";
    public static String filePath = "";
    public static int position;
}
