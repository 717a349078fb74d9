/*
 * A post from the API or the favorites table, Serializable so it can travel as an Intent extra;
 * only favorites fill apiurl.
 */
package com.telvitro.seedsforminecraftpe.getdata;

import java.io.Serializable;

public class PostItem implements Serializable {
    public int id;
    public String title;
    public String date;
    public String content;
    public String apiurl;

    @Override
    public String toString() {
        return title + "\n" + date;
    }
}
