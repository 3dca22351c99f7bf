package com.drama.fansub.ui.streaming;

import android.os.Bundle;

import com.drama.fansub.ui.base.DetailsActivity;

import app.streams.ui.ResultsAdapter;

public class StreamingetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultsAdapter related = new ResultsAdapter(this);
        showRelated(related, "streams", related::setItems);
    }
}
