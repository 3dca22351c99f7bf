package app.streams.ui;

import app.data.repository.MediaRepository;

import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Series;
import io.reactivex.functions.Action;
import timber.log.Timber;

/**
 * Action on the outer repository. The outer object's history, anime or series is read when run
 * executes, not at construction.
 */
public final class DatabaseTask implements Action {
    public final MediaSectionAdapter.MediaSectionHolder owner;
    public final int kind;

    public DatabaseTask(MediaSectionAdapter.MediaSectionHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 0 and any value outside 1 to 4 save history. 1 deletes the anime and 2 inserts it. 3
        // removes the series and 4 inserts it.
        switch (kind) {
            case 0:
                MediaRepository r0 = this.owner.outer.repository;
                History h = this.owner.outer.history;
                r0.historyDao.saveHistory(h);
                break;
            case 1:
                MediaRepository r1 = this.owner.outer.repository;
                Animes a = this.owner.outer.anime;
                Timber.d("Removing %s to database", a.getTitle());
                r1.animeDao.deleteAnime(a);
                break;
            case 2:
                this.owner.outer.repository.animeDao.insertAnime(this.owner.outer.anime);
                break;
            case 3:
                this.owner.outer.repository.removeSeries(this.owner.outer.series);
                break;
            case 4:
                MediaRepository r4 = this.owner.outer.repository;
                Series s = this.owner.outer.series;
                r4.seriesDao.insertSeries(s);
                break;
            default:
                MediaRepository r5 = this.owner.outer.repository;
                History h2 = this.owner.outer.history;
                r5.historyDao.saveHistory(h2);
                break;
        }
    }
}
