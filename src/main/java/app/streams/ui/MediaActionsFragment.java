package app.streams.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;

import app.data.repository.MediaRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** A movie's actions, shown as a sheet: its details, its trailer and movies like it. */
public class MediaActionsFragment extends DialogFragment {
    public Context context;
    public SharedPreferences prefs;
    public Media media;
    public MediaActionsHandler handler;

    public static MediaActionsFragment newInstance(Media media) {
        MediaActionsFragment fragment = new MediaActionsFragment();
        Bundle args = new Bundle();
        args.putParcelable("movie", media);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        media = requireArguments().getParcelable("movie");
        handler = new MediaActionsHandler(this);
        View view = inflater.inflate(R.layout.fragment_media_actions, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(media.getTitle());
        view.findViewById(R.id.details).setOnClickListener(v -> handler.openDetails(media));
        view.findViewById(R.id.trailer).setOnClickListener(v -> handler.openTrailer(media));
        MovieListAdapter similar = new MovieListAdapter(context);
        RecyclerView list = view.findViewById(R.id.related);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(similar);
        MediaRepository.get(context).related("movies", media).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(similar::setItems, Timber::e);
        return view;
    }

    public static class MediaActionsHandler {
        public final MediaActionsFragment owner;

        public MediaActionsHandler(MediaActionsFragment owner) {
            this.owner = owner;
        }

        /** Fetches the movie, then opens its screen. */
        void openDetails(Media media) {
            MediaRepository.get(owner.context).apiService.getMovie(media.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MovieDetailsObserver(this));
        }

        /** Fetches the movie, then opens its trailer. */
        void openTrailer(Media media) {
            MediaRepository.get(owner.context).apiService.getMovie(media.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new TrailerObserver(this));
        }
    }
}
