/*
 * Holds the step to run when an ad is dismissed. Each constructor fixes kind and stores a typed
 * target and argument in Object fields. onAdClosed casts them back according to kind: kind 0 opens
 * an episode from a SeasonHolder, and kind 1 plays or loads an episode group in
 * EasyPlexMainPlayer.
 */
package app.streams.ui;

import com.appnext.core.callbacks.OnAdClosed;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.streams.ui.SeasonAdapter.SeasonHolder;
import app.model.group.EpisodeGroup;

public final class AdCloseAction implements OnAdClosed {

    /**
     * Holds a LatestEpisodes when kind is 0 and an EpisodeGroup when kind is 1. The casts in
     * onAdClosed depend on this pairing, which only the two constructors set up.
     */
    public final Object argument;

    public final Object target;
    public final int position;
    /**
     * Set only by the constructors, to 0 or 1. onAdClosed treats any value other than 0 as the
     * player case.
     */
    public final int kind;

    public AdCloseAction(EasyPlexMainPlayer target, EpisodeGroup argument, int position) {
        kind = 1;
        this.target = target;
        this.argument = argument;
        this.position = position;
    }
    public AdCloseAction(SeasonHolder target, LatestEpisodes argument,  int index) {
        kind =0;
        this.target = target;
        this.argument = argument;
        this.position = index;
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind){
            case 0:
                ((SeasonHolder)this.target).openEpisode((LatestEpisodes)this.argument, this.position);
            break;
            default:
                EasyPlexMainPlayer  player = (EasyPlexMainPlayer)this.target;
                EpisodeGroup  group = (EpisodeGroup)this.argument;
                int  index =  this.position;
                int counter = EasyPlexMainPlayer.counter;
                // Playback mode "1" calls playEpisode and any other string calls loadEpisode.
                // Because equals is called on the returned mode, that mode must not be null here.
                if (player.getPlayerController().getPlaybackMode().equals("1")) {
                    player.playEpisode( group,  index);
                } else {
                    player.loadEpisode( group,  index);
                }
            break;
        }
    }

}
