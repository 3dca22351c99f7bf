/*
 * Inflates fragment_home and looks up its views once by id, so the home screen reads fields
 * instead of calling findViewById. The layout root must be a DrawerLayout, and getRoot hands back
 * that same view. The swipe container, progress bar, featured carousel with its indicator, the
 * nine title rows, the ad container and the navigation view all come from inside it.
 */
package com.drama.fansub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drama.fansub.R;
import com.google.android.material.navigation.NavigationView;

import me.relex.circleindicator.CircleIndicator2;

/** The views of fragment_home. */
public final class FragmentHomeBinding {
    public final DrawerLayout drawerLayout;
    public final SwipeRefreshLayout swipeContainer;
    public final View progressBar;
    public final RecyclerView featuredRecyclerView;
    public final CircleIndicator2 indicator;
    public final RecyclerView latestEpisodes;
    public final RecyclerView top;
    public final RecyclerView newEpisodes;
    public final RecyclerView upcoming;
    public final RecyclerView history;
    public final RecyclerView movies;
    public final RecyclerView series;
    public final RecyclerView animes;
    public final RecyclerView streams;
    public final ViewGroup adViewContainer;
    public final NavigationView navView;

    private FragmentHomeBinding(View root) {
        // The cast throws ClassCastException unless the layout's root is a DrawerLayout.
        drawerLayout = (DrawerLayout) root;
        // findViewById returns null for an id missing from the layout, so a renamed id leaves its
        // field null without failing here.
        swipeContainer = root.findViewById(R.id.swipe_container);
        progressBar = root.findViewById(R.id.progress_bar);
        featuredRecyclerView = root.findViewById(R.id.featured_recycler_view);
        indicator = root.findViewById(R.id.indicator);
        latestEpisodes = root.findViewById(R.id.latest_episodes);
        top = root.findViewById(R.id.top);
        newEpisodes = root.findViewById(R.id.new_episodes);
        upcoming = root.findViewById(R.id.upcoming);
        history = root.findViewById(R.id.history);
        movies = root.findViewById(R.id.movies);
        series = root.findViewById(R.id.series);
        animes = root.findViewById(R.id.animes);
        streams = root.findViewById(R.id.streams);
        adViewContainer = root.findViewById(R.id.ad_view_container);
        navView = root.findViewById(R.id.nav_view);
    }

    /**
     * attach goes straight to the inflater: true adds the root to parent, while false only uses
     * parent for layout parameters, which is what a fragment's onCreateView needs.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attach));
    }

    public View getRoot() {
        return drawerLayout;
    }
}
