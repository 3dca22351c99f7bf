package com.drama.fansub.ui.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import app.image.ImageLoader;

/** A title's screen: it opens from an intent carrying the title as "movie" and shows its name and poster. */
public class DetailsActivity extends AppCompatActivity {
    public MenuItem castMenuItem;
    public IntroductoryOverlay introductoryOverlay;
    public Media media;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        media = getIntent().getParcelableExtra("movie");
        ((TextView) findViewById(R.id.title)).setText(media.getTitle() != null ? media.getTitle() : media.getName());
        ImageLoader.with(this).load(media.getPosterPath()).into((ImageView) findViewById(R.id.poster));
    }
}
