/*
 * One drawer entry: SECTION entries are inert headers, and for the others MainActivity opens the
 * fragment class with data as its argument.
 */
package com.telvitro.seedsforminecraftpe;

public class NavItem {
    public static final int SECTION = 0;
    public static final int ITEM = 1;
    public static final int EXTRA = 2;

    public String text;
    public int drawable;
    public int type;
    public Class fragment;
    public String data;

    /**
     * Leaves the icon at 0 (none) and fragment and data null; MainActivity reads these only for
     * non-SECTION types.
     */
    public NavItem(String text, int type) {
        this(text, 0, type, null, null);
    }

    public NavItem(String text, int drawable, int type, Class fragment, String data) {
        this.text = text;
        this.drawable = drawable;
        this.type = type;
        this.fragment = fragment;
        this.data = data;
    }
}
