/*
 * Builds and drives the home screen. onCreateView inflates the layout, makes the repository-backed
 * view models and one adapter per row, lays six rows out horizontally, and registers
 * lifecycle-bound observers that push each view model result into its adapter or row observer. It
 * then calls loadHomeData, which starts every load. HomeCallbacks serves swipe refresh, drawer
 * items and the native ad. The fragment is passed to CastQueueManager on each resume and pause,
 * and setCastSession hands a session to four adapters.
 */
package app.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.drama.fansub.R;
import com.drama.fansub.databinding.FragmentHomeBinding;
import com.drama.fansub.ui.viewmodels.GenresViewModel;
import com.drama.fansub.ui.viewmodels.HomeViewModel;
import com.drama.fansub.ui.viewmodels.StreamingGenresViewModel;
import com.drama.fansub.ui.viewmodels.UpcomingViewModel;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.cast.framework.CastSession;

import app.ads.config.AdConfig;
import app.cast.CastQueueManager;
import app.data.AuthManager;
import app.data.repository.MediaRepository;
import app.streams.ui.FeaturedAdapter;
import app.media.util.MediaAdapter;
import app.streams.ui.EpisodesAdapter;
import app.streams.ui.HomeAdapter;
import app.streams.ui.LatestEpisodesAdapter;
import app.streams.ui.MediaListAdapter;
import app.streams.ui.MediaSectionAdapter;
import app.streams.ui.SeriesAdapter;
import app.ui.adapters.CategoryAdapter;
import app.ui.history.HistoryAdapter;

/**
 * The home screen: featured titles, latest episodes, the top ten, coming soon, watched titles, rows of
 * movies, series, anime and live TV, and the drawer.
 */
public class HomeFragment extends Fragment implements CastQueueManager.Screen {
    /**
     * Set in onCreateView; every method below reads the views through it.
     */
    public FragmentHomeBinding binding;
    public SnapHelper snapHelper;
    public FeaturedAdapter featuredAdapter;
    public HomeAdapter latestAdapter;
    public MediaSectionAdapter gridAdapter;
    public MediaSectionAdapter listAdapter;
    public MediaSectionAdapter secondaryListAdapter;
    public CategoryAdapter categoryAdapter;
    public AdConfig settingsManager;
    public AuthManager authManager;
    public AuthManager accountManager;
    public NativeAd nativeAd;
    public HomeViewModel homeViewModel;
    public GenresViewModel genresViewModel;
    public StreamingGenresViewModel streamingViewModel;
    public UpcomingViewModel upcomingViewModel;
    public MediaListAdapter topAdapter;
    public MediaAdapter upcomingAdapter;
    public LatestEpisodesAdapter newEpisodesAdapter;
    public HistoryAdapter historyAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        MediaRepository repository = MediaRepository.get(requireContext());
        settingsManager = new AdConfig(requireContext());
        // One AuthManager serves both fields, so authManager and accountManager always give the
        // same user info.
        authManager = accountManager = new AuthManager(requireContext());
        homeViewModel = new HomeViewModel(repository);
        genresViewModel = new GenresViewModel(repository);
        streamingViewModel = new StreamingGenresViewModel(repository);
        upcomingViewModel = new UpcomingViewModel(repository);
        featuredAdapter = new FeaturedAdapter(requireActivity());
        latestAdapter = new HomeAdapter(requireActivity());
        gridAdapter = new MediaSectionAdapter(requireActivity(), "movie");
        listAdapter = new SeriesAdapter(requireActivity());
        secondaryListAdapter = new MediaSectionAdapter(requireActivity(), "anime");
        categoryAdapter = new CategoryAdapter(requireActivity());
        // These two adapters are built empty and given the activity through their public context
        // field right away, before their rows are attached below.
        topAdapter = new MediaListAdapter();
        topAdapter.context = requireActivity();
        upcomingAdapter = new MediaAdapter();
        upcomingAdapter.context = requireActivity();
        newEpisodesAdapter = new EpisodesAdapter(requireActivity());
        historyAdapter = new HistoryAdapter(requireActivity());
        // Six rows get a horizontal list here; movies, series, animes and streams are handed
        // instead to the observers further down.
        row(binding.featuredRecyclerView, featuredAdapter);
        row(binding.latestEpisodes, latestAdapter);
        row(binding.top, topAdapter);
        row(binding.newEpisodes, newEpisodesAdapter);
        row(binding.upcoming, upcomingAdapter);
        row(binding.history, historyAdapter);

        // A single callbacks object serves swipe refresh, drawer item selection and, below, the
        // native ad load.
        HomeCallbacks callbacks = new HomeCallbacks(this, 0);
        binding.swipeContainer.setOnRefreshListener(callbacks);
        binding.navView.setNavigationItemSelectedListener(callbacks);
        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again on the next onCreateView.
        homeViewModel.featured.observe(getViewLifecycleOwner(), featured -> {
            featuredAdapter.setItems(featured);
            // The spinner shown by loadHomeData hides when the featured list arrives or, below, on
            // error; the other rows don't touch it.
            binding.progressBar.setVisibility(View.GONE);
        });
        homeViewModel.error.observe(getViewLifecycleOwner(), error -> {
            binding.progressBar.setVisibility(View.GONE);
            // The error value itself is not shown; the toast uses a fixed string.
            Toast.makeText(requireContext(), R.string.settings_error, Toast.LENGTH_SHORT).show();
        });
        homeViewModel.latestEpisodes.observe(getViewLifecycleOwner(), latestAdapter::setItems);
        homeViewModel.latestSerieEpisodes.observe(getViewLifecycleOwner(), newEpisodesAdapter::setItems);
        homeViewModel.history.observe(getViewLifecycleOwner(), historyAdapter::setItems);
        homeViewModel.top.observe(getViewLifecycleOwner(), top -> {
            // Assigning the field alone redraws nothing, hence the explicit notify; the adapter
            // holds the response's data list itself.
            topAdapter.items = top.data;
            topAdapter.notifyDataSetChanged();
        });
        upcomingViewModel.upcoming.observe(getViewLifecycleOwner(), upcoming -> {
            upcomingAdapter.items = upcoming.upcoming;
            upcomingAdapter.notifyDataSetChanged();
        });
        // Each genre page source feeds one row through its observer, with the fragment, the row
        // view and an int passed as given.
        genresViewModel.getPages(3).observe(getViewLifecycleOwner(), new ItemListObserver(this, binding.movies, 0));
        genresViewModel.getPages(1).observe(getViewLifecycleOwner(), new ItemListObserver(this, binding.series, 2));
        genresViewModel.getPages(2).observe(getViewLifecycleOwner(), new SecondaryListObserver(this, binding.animes, 3));
        // Streams use their own view model and the category adapter, which the observer receives
        // along with the row.
        streamingViewModel.getPages(1).observe(getViewLifecycleOwner(), new CategoryListObserver(this, binding.streams, categoryAdapter));

        // The drawer header shows the account's email, read once when the view is created.
        View header = binding.navView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.account_email)).setText(accountManager.getUserInfo().getEmail());
        header.findViewById(R.id.reset_password).setOnClickListener(v -> resetPassword());
        // The ad unit id comes from resources; the loaded native ad is handed to callbacks.
        new AdLoader.Builder(requireContext(), getString(R.string.native_ad_unit)).forNativeAd(callbacks).build()
                .loadAd(new AdRequest.Builder().build());
        // Starts the first load only after every adapter and observer is in place.
        loadHomeData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with hide in onPause, each call passing this fragment as the screen.
        CastQueueManager.show(requireContext(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        CastQueueManager.hide(requireContext(), this);
    }

    /** The rows play or queue on the session; the featured row shows its cast button while it is connected. */
    @Override
    public void setCastSession(CastSession session) {
        // Only the featured adapter is redrawn here; the other three just get the new session
        // through one chained assignment.
        featuredAdapter.castSession = session;
        gridAdapter.castSession = listAdapter.castSession = secondaryListAdapter.castSession = session;
        featuredAdapter.notifyDataSetChanged();
    }

    /** Loads every row again; the featured row snaps page by page under its indicator. */
    public void loadHomeData() {
        // Visible until the featured list or an error arrives.
        binding.progressBar.setVisibility(View.VISIBLE);
        // A fresh PagerSnapHelper is made and attached on every call, and the indicator follows
        // that same helper.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.featuredRecyclerView);
        binding.indicator.attachToRecyclerView(binding.featuredRecyclerView, snapHelper);
        // Lets the indicator track item changes in the featured row.
        featuredAdapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver());
        // Each view model starts its own load; results come back through the observers set in
        // onCreateView.
        homeViewModel.loadHome();
        upcomingViewModel.getUpcoming();
        // Both genre values go back to "all" on every call, whatever was chosen before.
        genresViewModel.genre.setValue("all");
        streamingViewModel.genre.setValue("all");
    }

    private void row(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        // Horizontal with reverseLayout false, so the first item sits at the start edge.
        view.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
    }

    /** Sends the account's email a reset link; the dialog tells how it went. */
    private void resetPassword() {
        // Built on the activity; the layout has no title bar.
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reset_password);
        Button confirm = dialog.findViewById(R.id.bt_confirm);
        Button cancel = dialog.findViewById(R.id.bt_cancel);
        ImageButton close = dialog.findViewById(R.id.bt_close);
        // Each button gets its own dismiss listener; the ints 23, 24 and 25 are passed through as
        // given.
        confirm.setOnClickListener(new DialogDismissClickListener(dialog, 23));
        cancel.setOnClickListener(new DialogDismissClickListener(dialog, 24));
        close.setOnClickListener(new DialogDismissClickListener(dialog, 25));
        dialog.show();
        // The reset request goes out as soon as the dialog shows, not on confirm;
        // PasswordResetObserver gets the three buttons along with the result.
        homeViewModel.resetPassword(accountManager.getUserInfo().getEmail())
                .observe(getViewLifecycleOwner(), new PasswordResetObserver(this, confirm, cancel, close));
    }
}
