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

import preference.PreferenceInflater;

/**
 * Builds the about screen from R.xml.about_preferences and fills the app_version entry with a
 * fixed version string.
 */
public class AboutFragment extends PreferenceFragmentCompat {

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // Must run after super.onCreate, otherwise the manager is still null and the exception below
      // is thrown.
      PreferenceManager preferenceManager = j0;

      if (preferenceManager == null) {
          throw new RuntimeException("This should be called after super.onCreate.");
      }

      Context context = l();

      // Inflate the about preferences without committing the editor until attached
      preferenceManager.e = true;
      PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
      XmlResourceParser parser = context.getResources().getXml(R.xml.about_preferences);
      Preference pref;
      try {
          pref = inflater.inflate(parser, null);
      } finally {
          // The parser is closed even when inflation throws.
          parser.close();
      }

      PreferenceScreen xmlRoot = (PreferenceScreen) pref;
      Preference preferenceScreen = xmlRoot;
      preferenceScreen.q(preferenceManager);
      // Edits collected while attaching are applied once, asynchronously, before the flag is
      // cleared.
      SharedPreferences.Editor editor = preferenceManager.d;
      if (editor != null) {
          editor.apply();
      }
      preferenceManager.e = false;

        // A non-null rootKey narrows the screen to that nested preference, which must itself be a
        // PreferenceScreen.
        if (rootKey != null) {
            preferenceScreen = xmlRoot.findPreference(rootKey);
            if (!(preferenceScreen instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(
                        "Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
        }

        PreferenceScreen prefScreen = (PreferenceScreen) preferenceScreen;

        boolean newScreen = true;
        PreferenceManager manager = j0;
        PreferenceGroup oldScreen = manager.g;
        // Setting the same screen again changes nothing; a different one first calls t() on the
        // old screen.
        if (prefScreen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.t();
            }
            manager.g = prefScreen;
            newScreen = true;
        } else {
            newScreen = false;
        }

        if (newScreen && prefScreen != null) {
            l0 = true;
            // Message 1 is posted only if none is already queued, so repeated calls queue at most
            // one.
            if (m0 && !o0.hasMessages(1)) {
                o0.obtainMessage(1).sendToTarget();
            }
        }

    // Without an app_version key in the XML the version is simply not shown.
    Preference appVersionPreference = findPreference("app_version");
    if (appVersionPreference != null) {
      appVersionPreference.D("6.0.0");
    }
  }
}
