/*
 * Runs the startup step: SettingsViewModel requests the settings, and the settings observer stores
 * them with AdConfig and then posts a TaskRunnable to the main looper. A failed request instead
 * shows the dialog_exit layout, whose exit button carries a FinishAffinityClickListener.
 */
package com.drama.fansub.ui.splash;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.drama.fansub.R;
import com.drama.fansub.ui.viewmodels.SettingsViewModel;

import app.ads.config.AdConfig;
import app.data.repository.MediaRepository;
import app.dispatch.TaskRunnable;
import app.media.util.DialogFactory;
import app.ui.FinishAffinityClickListener;

/** The launcher: loads and keeps the settings, then goes on to sign-in; without them it offers only to exit. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SettingsViewModel viewModel = new SettingsViewModel(MediaRepository.get(this));
        viewModel.settings.observe(this, settings -> {
            new AdConfig(this).saveSettings(settings);
            // Posted rather than run in place, so it starts only after this observer call and the
            // current main-thread message have finished.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this));
        });
        viewModel.error.observe(this, error -> {
            Dialog dialog = DialogFactory.create(this, Window.FEATURE_NO_TITLE, R.layout.dialog_exit, false);
            dialog.findViewById(R.id.bt_exit).setOnClickListener(new FinishAffinityClickListener(this, 0));
            dialog.show();
        });
        // Both observers are attached before the request begins.
        viewModel.getSettings();
    }
}
