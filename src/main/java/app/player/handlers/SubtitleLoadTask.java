/*
 * Runs once the user picks a subtitle entry, using the list of entries and the picked position.
 * The owner is one of two observer types, and kind selects the branch that knows how to cast it:
 * values 0 to 2 come from the constructor taking a SubtitleSelectionObserver, while the
 * constructor taking a DeduplicatingSubtitleObserver fixes kind at 3, which lands in the default
 * branch. Each branch takes the video, server, title, artwork and DRM values from the player's
 * current options, so the reload changes only the subtitle fields.
 */
package app.player.handlers;

import android.net.Uri;

import app.media.intent.MediaIntentFactory;
import app.model.SubtitleEntry;
import app.ui.FilePathUtils;

import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;
import java.util.Objects;

/**
 * Applies the subtitle chosen from a list to the player and reloads the current media with it.
 */
public final class SubtitleLoadTask implements Runnable {

  /**
   * Only 0, 1 and 2 have their own branch. Any other value goes to default, which casts the owner
   * to DeduplicatingSubtitleObserver, so the first constructor must be given 0, 1 or 2 or run
   * throws ClassCastException.
   */
  public final int kind;
  /**
   * Kept as Object because two observer types share this task; each branch casts it back.
   */
  public final Object owner;
  /**
   * Raw list whose elements are read as SubtitleEntry; index picks the chosen one.
   */
  public final List items;
  public final int index;

  /**
   * kind is stored as given, and nothing here limits it to 0 to 2.
   */
  public SubtitleLoadTask(SubtitleSelectionObserver owner, List items, int i, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.items = items;
    this.index = i;
  }

  public SubtitleLoadTask(DeduplicatingSubtitleObserver owner, List items, int i) {
    this.kind = 3;
    this.owner = owner;
    this.items = items;
    this.index = i;
  }

  @Override
  public final void run() {
    // Every branch builds a new media model, reloads with it, then records the chosen language
    // name as the current subtitle. Branches 0 to 2 differ only in the extension of the local file
    // name and the subtitle type that goes with it.
    switch (kind) {
      case 0: {
        // This cast succeeds only for an owner passed to the first constructor.
        final SubtitleSelectionObserver owner = (SubtitleSelectionObserver) this.owner;
        List items = this.items;
        int i = this.index;

        // Fails fast with NullPointerException if the task was built with a null owner.
        Objects.requireNonNull(owner);
        // The local file name is fixed, so every selection in this branch points at the same 1.srt
        // path under the app's files/data folder.
        String sub = "file:///storage/emulated/0/Android/data/"
          + owner.player.getPackageName()
          + "/files/data/1.srt";
        // Arguments are wrapped in String.valueOf, so a null video url, artwork url or resolved
        // path becomes the text "null" rather than a null value.
        owner.player.mediaModel = MediaIntentFactory.create(
          owner.player.getPlayerOptions().getMediaId(),
                ((SubtitleEntry) items.get(i)).getLanguageName(),
          owner.player.getPlayerOptions().getCurrentServer(),
          owner.player.getPlayerOptions().getMediaType(),
          owner.player.getPlayerOptions().getCurrentTitle(),
          String.valueOf(owner.player.getPlayerOptions().getVideoUrl()),
          String.valueOf(owner.player.getPlayerOptions().getArtworkUrl()),
          String.valueOf(FilePathUtils.getPath(owner.player, Uri.parse(sub))),
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          0,
          "srt",
          owner.player.getPlayerOptions().getExternalId(),
          owner.player.getPlayerOptions().getMediaCover(),
          owner.player.getPlayerOptions().drmUuid.value,
          owner.player.getPlayerOptions().drmLicenseUri.value,
          owner.player.getPlayerOptions().getMediaGenre(),
          null,
                0.0F);
        // The reload uses the model just stored, and the current subtitle name is only updated
        // after it.
        owner.player.reloadWithSubtitle(owner.player.mediaModel);

        // Throws NullPointerException when the options hold no subtitle state, before the name is
        // set.
        Objects.requireNonNull(owner.player.getPlayerOptions().subtitleState);
        owner.player.getPlayerOptions().setCurrentSubtitle(((SubtitleEntry) items.get(i)).getLanguageName());
        return;
      }
      // Same as case 0, but with a .vtt file and the "vtt" type.
      case 1: {
        final SubtitleSelectionObserver owner = (SubtitleSelectionObserver) this.owner;
        List items = this.items;
        int i = this.index;

        Objects.requireNonNull(owner);
        String sub = "file:///storage/emulated/0/Android/data/"
          + owner.player.getPackageName()
          + "/files/data/1.vtt";
        owner.player.mediaModel = MediaIntentFactory.create(
                owner.player.getPlayerOptions().getMediaId(),
                ((SubtitleEntry) items.get(i)).getLanguageName(),
          owner.player.getPlayerOptions().getCurrentServer(),
          owner.player.getPlayerOptions().getMediaType(),
          owner.player.getPlayerOptions().getCurrentTitle(),
          String.valueOf(owner.player.getPlayerOptions().getVideoUrl()),
          String.valueOf(owner.player.getPlayerOptions().getArtworkUrl()),
          String.valueOf(FilePathUtils.getPath(owner.player, Uri.parse(sub))),
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          0,
          "vtt",
          owner.player.getPlayerOptions().getExternalId(),
          owner.player.getPlayerOptions().getMediaCover(),
          owner.player.getPlayerOptions().drmUuid.value,
          owner.player.getPlayerOptions().drmLicenseUri.value,
          owner.player.getPlayerOptions().getMediaGenre(),
          null,
                0.0F);
        owner.player.reloadWithSubtitle(owner.player.mediaModel);

        Objects.requireNonNull(owner.player.getPlayerOptions().subtitleState);
        owner.player.getPlayerOptions().setCurrentSubtitle(((SubtitleEntry) items.get(i)).getLanguageName());
        return;
      }

      // Same as case 0, but with a .ssa file and the "ssa" type.
      case 2: {
        final SubtitleSelectionObserver owner = (SubtitleSelectionObserver) this.owner;
        List items = this.items;
        int i = this.index;

        Objects.requireNonNull(owner);
        String sub = "file:///storage/emulated/0/Android/data/"
          + owner.player.getPackageName()
          + "/files/data/1.ssa";
        owner.player.mediaModel = MediaIntentFactory.create(
                owner.player.getPlayerOptions().getMediaId(),
                ((SubtitleEntry) items.get(i)).getLanguageName(),
          owner.player.getPlayerOptions().getCurrentServer(),
          owner.player.getPlayerOptions().getMediaType(),
          owner.player.getPlayerOptions().getCurrentTitle(),
          String.valueOf(owner.player.getPlayerOptions().getVideoUrl()),
          String.valueOf(owner.player.getPlayerOptions().getArtworkUrl()),
          String.valueOf(FilePathUtils.getPath(owner.player, Uri.parse(sub))),
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          0,
          "ssa",
          owner.player.getPlayerOptions().getExternalId(),
          owner.player.getPlayerOptions().getMediaCover(),
          owner.player.getPlayerOptions().drmUuid.value,
          owner.player.getPlayerOptions().drmLicenseUri.value,
          owner.player.getPlayerOptions().getMediaGenre(),
          null,
                0.0F);
        owner.player.reloadWithSubtitle(owner.player.mediaModel);

        Objects.requireNonNull(owner.player.getPlayerOptions().subtitleState);
        owner.player.getPlayerOptions().setCurrentSubtitle(((SubtitleEntry) items.get(i)).getLanguageName());
        return;
      }

      // Reached for kind 3 and for any value not handled above.
      default: {
        final DeduplicatingSubtitleObserver owner = (DeduplicatingSubtitleObserver) this.owner;
        List items = this.items;
        int i = this.index;
        Objects.requireNonNull(owner);
        String sub = "file:///storage/emulated/0/Android/data/"
          + owner.player.getPackageName()
          + "/files/data/1.srt";
        // Unlike cases 0 to 2, the file URI string goes in as is rather than through
        // FilePathUtils.getPath, and the episode info and current vote average replace the null
        // and 0.0F used there.
        owner.player.mediaModel = MediaIntentFactory.create(
          owner.player.getPlayerOptions().getMediaId(),
                ((SubtitleEntry) items.get(i)).getLanguageName(),
          owner.player.getPlayerOptions().getCurrentServer(),
          owner.player.getPlayerOptions().getMediaType(),
          owner.player.getPlayerOptions().getCurrentTitle(),
          String.valueOf(owner.player.getPlayerOptions().getVideoUrl()),
          String.valueOf(owner.player.getPlayerOptions().getArtworkUrl()),
          sub,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          0,
          "srt",
          owner.player.getPlayerOptions().getExternalId(),
          owner.player.getPlayerOptions().getMediaCover(),
          owner.player.getPlayerOptions().drmUuid.value,
          owner.player.getPlayerOptions().drmLicenseUri.value,
          owner.player.getPlayerOptions().getMediaGenre(),
          owner.player.getPlayerOptions().getEpisodeInfo(),
          owner.player.getPlayerOptions().voteAverage.value);
        owner.player.reloadWithSubtitle(owner.player.mediaModel);
        Objects.requireNonNull(owner.player.getPlayerOptions().subtitleState);
        owner.player.getPlayerOptions().setCurrentSubtitle(((SubtitleEntry) items.get(i)).getLanguageName());
        return;
      }
    }
  }
}
