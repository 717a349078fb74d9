/*
 * Hosts a navigation drawer built from SeedsConfig.configuration() and swaps a fragment into
 * R.id.container for the chosen entry. Drawer clicks and the first launch both go through
 * onNavigationDrawerItemSelected. It ignores SECTION headers, records the position in
 * Variables.position, creates the entry's fragment class with its data string under DATA, sets the
 * title and closes the drawer. After recreation nothing is selected, because the fragment manager
 * restores the shown fragment.
 */
package com.telvitro.seedsforminecraftpe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class MainActivity extends AppCompatActivity implements NavDrawerCallback {
    public static final String DATA = "data";

    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer);

        final List<NavItem> items = SeedsConfig.configuration();
        ListView drawerList = findViewById(R.id.drawer_list);
        drawerList.setAdapter(new ArrayAdapter<NavItem>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                NavItem item = getItem(position);
                view.setText(item.text);
                // Disabling only greys the row: the adapter still reports every row as enabled, so
                // header clicks still arrive and are dropped by the SECTION check.
                view.setEnabled(item.type != NavItem.SECTION);
                view.setCompoundDrawablesWithIntrinsicBounds(item.drawable, 0, 0, 0);
                return view;
            }
        });
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onNavigationDrawerItemSelected(position, items.get(position));
            }
        });

        // Runs only when savedInstanceState is null, and opens the first ITEM entry, skipping
        // leading headers.
        for (int i = 0; savedInstanceState == null && i < items.size(); i++) {
            if (items.get(i).type == NavItem.ITEM) {
                onNavigationDrawerItemSelected(i, items.get(i));
                break;
            }
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position, NavItem navItem) {
        if (navItem.type == NavItem.SECTION) return;
        Variables.position = position;
        Bundle args = new Bundle();
        args.putString(DATA, navItem.data);
        // Fragment.instantiate builds the class reflectively, so every configured fragment class
        // needs a public no-argument constructor.
        Fragment fragment = Fragment.instantiate(this, navItem.fragment.getName(), args);
        // replace without addToBackStack, so Back does not return to the previous entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setTitle(navItem.text);
        drawer.closeDrawers();
    }
}
