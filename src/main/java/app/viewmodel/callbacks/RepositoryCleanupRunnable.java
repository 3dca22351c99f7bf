/*
 * Runs one of three DAO clear operations on the MediaRepository as an RxJava Action, chosen by the
 * type code given at construction.
 */
package app.viewmodel.callbacks;

import app.data.repository.MediaRepository;
import io.reactivex.functions.Action;

public final class RepositoryCleanupRunnable implements Action {
    public final MediaRepository repository;
    public final int type;

    public RepositoryCleanupRunnable(MediaRepository mediaRepository, int i) {
        this.type = i;
        this.repository = mediaRepository;
    }

    @Override
    public final void run() {
        // 0 deletes all media rows, 1 clears history, and every other value, negatives included,
        // clears resume entries.
        switch (this.type) {
            case 0:
                this.repository.mediaDao.deleteAll();
                return;
            case 1:
                this.repository.historyDao.clearAll();
                return;
            default:
                this.repository.resumeDao.clearAll();
                return;
        }
    }
}
