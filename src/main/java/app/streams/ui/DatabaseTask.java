/*
 * RxJava Action that runs one repository write chosen by kind, always against the current state of
 * the owning holder's outer object. Kinds 0 and 5 and above save the history entry. Kind 1 deletes
 * the anime and kind 2 inserts it. Kind 3 removes the series and kind 4 inserts it.
 */
package app.streams.ui;

import app.data.repository.MediaRepository;

import com.drama.fansub.data.local.entity.Animes;
import io.reactivex.functions.Action;
import timber.log.Timber;

public final class DatabaseTask implements Action {
    public final MediaSectionAdapter.MediaSectionHolder owner;
    public final int kind;

    public DatabaseTask(MediaSectionAdapter.MediaSectionHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Each branch reads repository, anime, series or history from owner.outer when run executes,
     * not when the task is built.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.owner.outer.repository.historyDao.saveHistory(this.owner.outer.history);
                break;
            case 1:
                MediaRepository repository = this.owner.outer.repository;
                Animes anime = this.owner.outer.anime;
                // Logs the title before the delete, so the anime must be non-null here.
                Timber.d("Removing %s to database", anime.getTitle());
                repository.animeDao.deleteAnime(anime);
                break;
            case 2:
                this.owner.outer.repository.animeDao.insertAnime(this.owner.outer.anime);
                break;
            case 3:
                this.owner.outer.repository.removeSeries(this.owner.outer.series);
                break;
            case 4:
                this.owner.outer.repository.seriesDao.insertSeries(this.owner.outer.series);
                break;
            // Behaves the same as kind 0, so any kind outside 1 to 4 saves the history entry.
            default:
                this.owner.outer.repository.historyDao.saveHistory(this.owner.outer.history);
                break;
        }
    }
}
