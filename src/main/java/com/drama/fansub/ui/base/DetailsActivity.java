package com.drama.fansub.ui.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import java.util.List;

import app.data.repository.MediaRepository;
import app.image.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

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

    /** Lists the titles of the kind that share this one's first genre. */
    protected void showRelated(RecyclerView.Adapter<?> adapter, String kind, Consumer<List<Media>> show) {
        RecyclerView related = findViewById(R.id.related);
        related.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        related.setAdapter(adapter);
        MediaRepository.get(this).related(kind, media).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(show, Timber::e);
    }
}
