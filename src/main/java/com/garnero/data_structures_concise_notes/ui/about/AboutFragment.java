package com.garnero.data_structures_concise_notes.ui.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.garnero.data_structures_concise_notes.R;

/**
 * Builds the about screen from R.xml.about_preferences and fills the app_version entry with a
 * fixed version string.
 */
public class AboutFragment extends PreferenceFragmentCompat {

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // Must run after super.onCreate, otherwise the manager is still null and an exception
      // is thrown.
      // A non-null rootKey narrows the screen to that nested preference, which must itself be a
      // PreferenceScreen.
      setPreferencesFromResource(R.xml.about_preferences, rootKey);

    // Without an app_version key in the XML the version is simply not shown.
    Preference appVersionPreference = findPreference("app_version");
    if (appVersionPreference != null) {
      appVersionPreference.setSummary("6.0.0");
    }
  }
}
