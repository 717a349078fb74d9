/*
 * Implemented by drawer hosts to receive the selected position and its NavItem.
 */
package com.telvitro.seedsforminecraftpe;

public interface NavDrawerCallback {
    public void onNavigationDrawerItemSelected(int position, NavItem navItem);
}
