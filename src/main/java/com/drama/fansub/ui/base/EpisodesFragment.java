/*
 * Builds, in code, a horizontal list of one season's episodes for a details screen. When its view
 * is made it copies the host's ad settings and media into its public fields, picks the first
 * season from that media and only then builds the adapter, handing it the fragment itself.
 * Subclasses decide what a tap on an episode and its sources button do.
 */
package com.drama.fansub.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.Media;

import app.ads.config.AdConfig;
import app.episodes.EpisodeAdapter;
import app.model.episode.EpisodeItem;
import app.model.group.EpisodeGroup;

/**
 * The episodes of a serie's or anime's first season on its screen. Tapping one offers its links to
 * play; its sources button lists its sources.
 */
public abstract class EpisodesFragment extends Fragment {
    public EpisodeCallback callback;
    public AdConfig settingsManager;
    public Context context;
    public Media media;
    public EpisodeGroup group;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a DetailsActivity; attached to any other activity this cast throws.
        DetailsActivity owner = (DetailsActivity) requireActivity();
        callback = new EpisodeCallback(owner);
        settingsManager = owner.settingsManager;
        context = owner;
        media = owner.media;
        group = EpisodeAdapter.firstSeason(media);
        RecyclerView list = new RecyclerView(owner);
        list.setLayoutManager(new LinearLayoutManager(owner, LinearLayoutManager.HORIZONTAL, false));
        // Every field above is set before this point, since the adapter is given the whole
        // fragment.
        list.setAdapter(new EpisodeAdapter(this));
        return list;
    }

    /** Offers the episode's links to play. */
    public abstract void choose(EpisodeItem episode);

    /** Lists the sources of the episode of the row. */
    public abstract void sources(EpisodeAdapter.EpisodeViewHolder row, EpisodeItem episode);
}
