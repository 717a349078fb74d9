/*
 * Builds the ordered navigation drawer entries, each one a section header, a feed item or an extra
 * screen. Feed items open MCPESeedsFragment with a "base,slug" data string, which constructUrls
 * splits on its comma into an API base and a category or tag slug. Extra entries open other
 * fragments and carry no data string.
 */
package com.telvitro.seedsforminecraftpe;

import com.telvitro.seedsforminecraftpe.fav.ui.FavFragment;

import java.util.ArrayList;
import java.util.List;

public class SeedsConfig {

    public static List<NavItem> configuration(){

        // A new list is built on every call, so callers cannot change a shared copy.
        List<NavItem> i = new ArrayList<>();

        i.add(new NavItem("Categories", NavItem.SECTION));
        // The part before the comma is the API base, and the part after is the slug passed as
        // category_slug or tag_slug.
        i.add(new NavItem("Newest Seeds", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,minecraft-pe-seeds"));
        i.add(new NavItem("Village", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,minecraft-pe-village-seed"));
        i.add(new NavItem("Jungle", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,minecraft-pe-jungle-seed"));
        i.add(new NavItem("Castle", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,minecraft-pe-castle-seed"));
        i.add(new NavItem("City", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,minecraft-pe-seeds-city"));
        i.add(new NavItem("Survival Island", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,minecraft-pe-survival-seeds"));
        // This entry uses a different API base, so its feed, and searches started from it, go to
        // that host.
        i.add(new NavItem("Diamond", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-b.example/api/,diamond-seed"));
        i.add(new NavItem("Herobrine", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,minecraft-pe-herobrine-seed"));
        i.add(new NavItem("Skyblock", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,skyblock-seed"));
        i.add(new NavItem("0.15.x", R.drawable.ic_details, NavItem.ITEM, MCPESeedsFragment.class, "http://seeds-host-a.example/api/,minecraft-pe-0-15-0-seeds"));

        i.add(new NavItem("Device", NavItem.SECTION));
        // A null data string means these entries have no URL for constructUrls.
        i.add(new NavItem("Favorites Seeds", R.drawable.ic_action_favorite, NavItem.EXTRA, FavFragment.class, null));
        i.add(new NavItem("Settings", R.drawable.ic_action_settings, NavItem.EXTRA, SettingsFragment.class, null));

        return i;
    }

}
