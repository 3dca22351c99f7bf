/*
 * Builds a stream's details screen. onCreate creates the MediaActions used for playback, starts
 * the stream request through StreamingDetailViewModel, sets up the favourite toggle with a Stream
 * copy of the media and shows the play button. show() fills a ResultsAdapter with related streams.
 * A play tap goes through the AdMob gate, and the stream is opened here through the actions'
 * handler only when that gate returns false.
 */
package com.drama.fansub.ui.streaming;

import android.os.Bundle;
import android.view.View;

import com.drama.fansub.R;
import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Stream;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.viewmodels.StreamingDetailViewModel;

import app.data.repository.MediaRepository;
import app.dispatch.TaskDispatcher;
import app.dispatch.TaskRunnable;
import app.streams.ui.AdErrorToastListener;
import app.streams.ui.MediaActions;
import app.streams.ui.MediaSectionAdapter;
import app.streams.ui.ResultsAdapter;
import app.ui.DialogHelper;

public class StreamingetailsActivity extends DetailsActivity {
    private MediaActions actions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, so the play listener and openStream always find it set.
        actions = new MediaActions(this);
        StreamingDetailViewModel model = new StreamingDetailViewModel(MediaRepository.get(this));
        load(model, model.stream, savedInstanceState);
        model.getStreamDetails(media.getId());
        Stream stream = MediaSectionAdapter.copy(media, Stream.class);
        showFavorite(() -> model.mediaRepository.mediaDao.saveStream(stream), new TaskDispatcher(model, stream));
        findViewById(R.id.play).setVisibility(View.VISIBLE);
        findViewById(R.id.play).setOnClickListener(v -> {
            if (!DialogHelper.admob(this, new TaskDispatcher(this, media))) {
                openStream(media);
            }
        });
    }

    @Override
    protected void show(Bundle savedInstanceState) {
        ResultsAdapter related = new ResultsAdapter(this);
        // setItems receives each list of related streams as it arrives.
        showRelated(related, "streams", related::setItems);
    }

    public void openStream(Media media) {
        actions.handler.watch(media);
    }

    @Override
    protected OnAdError adError() {
        return new AdErrorToastListener(this);
    }

    @Override
    protected Runnable castIntro() {
        return new TaskRunnable(this);
    }
}
