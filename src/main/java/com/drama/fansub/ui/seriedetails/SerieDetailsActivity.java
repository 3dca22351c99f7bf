package com.drama.fansub.ui.seriedetails;

import android.os.Bundle;

import com.drama.fansub.ui.base.DetailsActivity;

import app.streams.ui.MediaAdapter;

public class SerieDetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaAdapter related = new MediaAdapter();
        related.context = this;
        showRelated(related, "media", items -> {
            related.items = items;
            related.notifyDataSetChanged();
        });
    }
}
