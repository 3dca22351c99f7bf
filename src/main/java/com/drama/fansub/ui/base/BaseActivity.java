/*
 * Starts the home fragment, builds the toolbar menu and routes its items. On first creation
 * HomeFragment fills the content area; after recreation the fragment manager restores it instead,
 * so it is not added twice. Once the menu is inflated, the cast item is found, and when
 * DialogHelper.castButton accepts it a TaskRunnable is posted to the main looper, so it runs after
 * menu creation finishes. Search, favourites and downloads each open their own activity, and other
 * items fall through to the superclass.
 */
package com.drama.fansub.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.drama.fansub.R;
import com.drama.fansub.ui.downloadmanager.ui.main.DownloadsActivity;
import com.drama.fansub.ui.favorites.FavoritesActivity;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import app.dispatch.TaskRunnable;
import app.ui.DialogHelper;
import app.ui.main.HomeFragment;
import app.ui.media.SearchActivity;

/** The main screen: hosts the home screen, with the cast button in its bar. */
public class BaseActivity extends AppCompatActivity {
    public MenuItem castMenuItem;
    public IntroductoryOverlay introductoryOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        castMenuItem = menu.findItem(R.id.media_route_menu_item);
        if (DialogHelper.castButton(castMenuItem)) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this));
        }
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else if (item.getItemId() == R.id.favorites) {
            startActivity(new Intent(this, FavoritesActivity.class));
            return true;
        } else if (item.getItemId() == R.id.downloads) {
            startActivity(new Intent(this, DownloadsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
