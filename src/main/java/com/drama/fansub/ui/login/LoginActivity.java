/*
 * Signs in through a LoginViewModel: a user it emits is saved and opens the main screen; an error
 * shows the login error dialog.
 */
package com.drama.fansub.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.drama.fansub.R;
import com.drama.fansub.ui.base.BaseActivity;
import com.drama.fansub.ui.viewmodels.LoginViewModel;

import app.data.AuthManager;
import app.data.repository.MediaRepository;
import app.ui.AppDialogs;

/** Signs in with email and password, keeps the account and opens the main screen. */
public class LoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LoginViewModel viewModel = new LoginViewModel(MediaRepository.get(this));
        viewModel.user.observe(this, user -> {
            new AuthManager(this).saveUser(user);
            startActivity(new Intent(this, BaseActivity.class));
            // Finished so back from the main screen does not return to the login form.
            finish();
        });
        // The error's content is not used; every failure shows the same dialog.
        viewModel.error.observe(this, error -> AppDialogs.showLoginErrorDialog(this));
        EditText email = findViewById(R.id.email);
        EditText password = findViewById(R.id.password);
        // Fields are read at tap time and passed as typed, with no local check for empty input.
        findViewById(R.id.sign_in).setOnClickListener(v ->
                viewModel.login(email.getText().toString(), password.getText().toString()));
    }
}
