package com.drama.fansub.ui.streaming;

import android.os.Bundle;
import android.view.View;

import com.drama.fansub.R;
import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.ui.base.DetailsActivity;

import app.streams.ui.AdErrorToastListener;
import app.streams.ui.MediaActions;
import app.streams.ui.ResultsAdapter;

public class StreamingetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultsAdapter related = new ResultsAdapter(this);
        showRelated(related, "streams", related::setItems);
        MediaActions actions = new MediaActions(this);
        findViewById(R.id.play).setVisibility(View.VISIBLE);
        findViewById(R.id.play).setOnClickListener(v -> actions.handler.watch(media));
    }

    @Override
    protected OnAdError adError() {
        return new AdErrorToastListener(this);
    }
}
