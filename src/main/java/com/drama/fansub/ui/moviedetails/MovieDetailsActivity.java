package com.drama.fansub.ui.moviedetails;

import android.os.Bundle;

import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.ui.base.DetailsActivity;

import app.streams.ui.AdErrorToastListener;
import app.streams.ui.MediaDetailsAdapter;

public class MovieDetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaDetailsAdapter related = new MediaDetailsAdapter(this);
        showRelated(related, "media", related::setItems);
    }

    @Override
    protected OnAdError adError() {
        return new AdErrorToastListener(this);
    }
}
