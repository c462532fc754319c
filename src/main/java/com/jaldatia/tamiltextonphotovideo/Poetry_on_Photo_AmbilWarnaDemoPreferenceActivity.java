/*
 * Preference screen built entirely from the demopreference XML resource. It has no logic beyond
 * loading that resource in onCreate.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.os.Bundle;
import android.preference.PreferenceActivity;

@SuppressWarnings("deprecation")
public class Poetry_on_Photo_AmbilWarnaDemoPreferenceActivity extends PreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.demopreference);
    }
}
