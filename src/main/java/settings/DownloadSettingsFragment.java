/*
 * Builds the settings screen from pref_downloads, shows the current download folder and wires the
 * three clear entries to SettingsViewModel. A picked folder gets persistable read and write
 * access. The folder is then saved under the pending preference key and shown as that preference's
 * summary.
 */
package settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.drama.fansub.R;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadViewModel;
import com.drama.fansub.ui.viewmodels.SettingsViewModel;

import app.data.repository.MediaRepository;
import app.dispatch.TaskDispatcher;

/** The settings: the folder downloads are saved in, trailers on Wi-Fi only, and clearing the favourites, history and resume points. */
public class DownloadSettingsFragment extends PreferenceFragmentCompat {
    /** The key of the preference the folder picker answers for. */
    public String pendingPreferenceKey;
    public ActivityResultLauncher<Uri> directoryPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate because PreferenceFragmentCompat builds the preferences
        // from there, so the launcher exists before any preference can use it.
        directoryPicker = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), this::onDirectoryPicked);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_downloads, rootKey);
        Preference folder = findPreference(getString(R.string.pref_key_save_downloads_in));
        Uri current = AddDownloadViewModel.folder(requireContext());
        folder.setSummary(current.toString());
        folder.setOnPreferenceClickListener(new TaskDispatcher(this, current));
        SettingsViewModel settings = new SettingsViewModel(MediaRepository.get(requireContext()));
        // Index i is the type passed to clear: 0 for favourites, 1 for history and 2 for resume
        // points.
        String[] stores = {"clear_favorites", "clear_history", "clear_resume"};
        for (int i = 0; i < stores.length; i++) {
            // A final copy of i for the lambda, which cannot capture the changing loop variable.
            int type = i;
            findPreference(stores[i]).setOnPreferenceClickListener(preference -> {
                settings.clear(type);
                return true;
            });
        }
    }

    private void onDirectoryPicked(Uri uri) {
        if (uri != null && pendingPreferenceKey != null) {
            // The persistable permission keeps access to the folder after the app restarts.
            requireContext().getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getPreferenceManager().getSharedPreferences().edit().putString(pendingPreferenceKey, uri.toString()).apply();
            findPreference(pendingPreferenceKey).setSummary(uri.toString());
        }
        // Cleared whether or not a folder was picked, so a cancelled pick does not carry the key
        // into the next result.
        pendingPreferenceKey = null;
    }
}
