/*
 * Shows a single TextView holding the app name and the installed versionName, for example "Seeds
 * 1.0".
 */
package com.telvitro.seedsforminecraftpe;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        try {
            text.setText(getString(R.string.app_name) + " "
                    + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this branch does not run for
            // getPackageName().
            throw new RuntimeException(e);
        }
        return text;
    }
}
