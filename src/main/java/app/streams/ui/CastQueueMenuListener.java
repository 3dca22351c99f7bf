/*
 * Adds one media item to a Google Cast queue when the user picks a popup menu entry. It then opens
 * the expanded cast controls for play now and toasts a confirmation for add to queue and play
 * next. The stored MediaInfo is wrapped into an autoplaying queue item and sent through the stored
 * RemoteMediaClient. The app-wide CastQueueManager singleton supplies the local view of the queue:
 * its item count, its current item and whether it is detached. Every action value runs the same
 * steps; the code only chooses which copy of them executes.
 */
package app.streams.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.drama.fansub.R;
import com.drama.fansub.ui.player.cast.ExpandedControlsActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.CastQueueManager;
import app.utils.CastQueueBuilder;

public final class CastQueueMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FeaturedAdapter.MediaActionsHandler owner;
    public final com.google.android.gms.cast.MediaInfo mediaInfo;
    public final RemoteMediaClient remoteClient;
    /**
     * Selects one of three copies of the same handling; values other than 0 and 1 take the last
     * copy.
     */
    public final int action;

    public CastQueueMenuListener(FeaturedAdapter.MediaActionsHandler owner, com.google.android.gms.cast.MediaInfo mediaInfo, RemoteMediaClient remoteClient, int action) {
        this.owner = owner;
        this.mediaInfo = mediaInfo;
        this.remoteClient = remoteClient;
        this.action = action;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (action == 0) {
            MediaInfo info = mediaInfo;
            RemoteMediaClient client = remoteClient;
            // The manager is looked up through the owning adapter's context on every click rather
            // than stored in the listener.
            CastQueueManager manager = CastQueueManager.getInstance(owner.outer.context);
            MediaQueueItem.Builder builder = new MediaQueueItem.Builder(info);
            // Autoplay lets the receiver move on to this item by itself. The 2.0 second preload
            // time asks it to start buffering that long before the item is reached.
            builder.setAutoplay(true);
            builder.setPreloadTime(2.0);
            MediaQueueItem queueItem = builder.build();
            // A one-element array, used by the empty-queue load and by insertion before the next
            // item.
            MediaQueueItem[] mediaQueueItems = new MediaQueueItem[]{queueItem};
            // Stays null unless the add to queue or play next paths set it, and the toast is shown
            // only when it is non-empty.
            String message = null;
            // When the manager is detached but still holds items, the receiver queue is rebuilt in
            // a single queueLoad from those items plus the new one, rather than edited item by
            // item.
            if (manager.detached && manager.getCount() > 0) {
                boolean supported = false;
                if (item.getItemId() == R.id.action_play_now) {
                    supported = true;
                } else if (item.getItemId() == R.id.action_add_to_queue) {
                    supported = true;
                }
                // Only play now and add to queue are accepted here; play next and any other choice
                // return false without touching the queue.
                if (!supported) {
                    return false;
                }
                // The start index is the count taken before the append, which is the new item's
                // slot when it is added at the end. For example, with 3 local items it starts at
                // index 3. This happens for both accepted choices.
                client.queueLoad(CastQueueBuilder.appendToQueue(manager.items, queueItem), manager.getCount(), MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
                // Only play now opens the expanded controls; add to queue reloads the queue
                // without leaving the current screen.
                if (item.getItemId() == R.id.action_play_now) {
                    Intent intent = new Intent(owner.outer.context, ExpandedControlsActivity.class);
                    owner.outer.context.startActivity(intent);
                }
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(owner.outer.context, message, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            // With an empty local queue, every choice, even an unknown one, loads the new item
            // alone with repeat off and returns true.
            if (manager.getCount() == 0) {
                // Start index 0 begins playback at the only item.
                client.queueLoad(mediaQueueItems, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
            } else {
                // The current item's queue id is the anchor for play now and play next.
                int itemId = manager.currentItem.getItemId();
                if (item.getItemId() == R.id.action_play_now) {
                    // Inserts the new item before the current one and starts playing it at once.
                    client.queueInsertAndPlayItem(queueItem, itemId, null);
                } else if (item.getItemId() != R.id.action_play_next) {
                    if (item.getItemId() != R.id.action_add_to_queue) {
                        return false;
                    }
                    // Add to queue appends after the last item, wherever playback currently is,
                    // and confirms with a toast.
                    client.queueAppendItem(queueItem, null);
                    message = owner.outer.context.getString(R.string.queue_item_added_to_queue);
                } else {
                    // Play next places the item right after the current one. Example: with 4 items
                    // and the current one at index 1, the new item goes before the item at index
                    // 2. If the current one is at index 3, the last slot, there is no next item,
                    // so the new item is appended instead.
                    int index = manager.indexOfItem(itemId);
                    if (index == manager.getCount() - 1) {
                        client.queueAppendItem(queueItem, null);
                    } else {
                        // queueInsertItems inserts before the given item id, which is why the id
                        // of the following item is passed.
                        client.queueInsertItems(mediaQueueItems, manager.getItem(index + 1).getItemId(), null);
                    }
                    message = owner.outer.context.getString(R.string.queue_item_added_to_play_next);
                }
            }
            // Play now also opens the expanded controls screen in every path that handles it.
            if (item.getItemId() == R.id.action_play_now) {
                Intent intent = new Intent(owner.outer.context, ExpandedControlsActivity.class);
                owner.outer.context.startActivity(intent);
            }
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(owner.outer.context, message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Repeats the action 0 steps line for line, so both codes give identical results.
        if (action == 1) {
            MediaInfo info = mediaInfo;
            RemoteMediaClient client = remoteClient;
            CastQueueManager manager = CastQueueManager.getInstance(owner.outer.context);
            MediaQueueItem.Builder builder = new MediaQueueItem.Builder(info);
            builder.setAutoplay(true);
            builder.setPreloadTime(2.0);
            MediaQueueItem queueItem = builder.build();
            MediaQueueItem[] mediaQueueItems = new MediaQueueItem[]{queueItem};
            String message = null;
            if (manager.detached && manager.getCount() > 0) {
                boolean supported = false;
                if (item.getItemId() == R.id.action_play_now) {
                    supported = true;
                } else if (item.getItemId() == R.id.action_add_to_queue) {
                    supported = true;
                }
                if (!supported) {
                    return false;
                }
                client.queueLoad(CastQueueBuilder.appendToQueue(manager.items, queueItem), manager.getCount(), MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
                if (item.getItemId() == R.id.action_play_now) {
                    Intent intent = new Intent(owner.outer.context, ExpandedControlsActivity.class);
                    owner.outer.context.startActivity(intent);
                }
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(owner.outer.context, message, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            if (manager.getCount() == 0) {
                client.queueLoad(mediaQueueItems, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
            } else {
                int itemId = manager.currentItem.getItemId();
                if (item.getItemId() == R.id.action_play_now) {
                    client.queueInsertAndPlayItem(queueItem, itemId, null);
                } else if (item.getItemId() != R.id.action_play_next) {
                    if (item.getItemId() != R.id.action_add_to_queue) {
                        return false;
                    }
                    client.queueAppendItem(queueItem, null);
                    message = owner.outer.context.getString(R.string.queue_item_added_to_queue);
                } else {
                    int index = manager.indexOfItem(itemId);
                    if (index == manager.getCount() - 1) {
                        client.queueAppendItem(queueItem, null);
                    } else {
                        client.queueInsertItems(mediaQueueItems, manager.getItem(index + 1).getItemId(), null);
                    }
                    message = owner.outer.context.getString(R.string.queue_item_added_to_play_next);
                }
            }
            if (item.getItemId() == R.id.action_play_now) {
                Intent intent = new Intent(owner.outer.context, ExpandedControlsActivity.class);
                owner.outer.context.startActivity(intent);
            }
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(owner.outer.context, message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Reached for any action other than 0 and 1, and again runs the same steps as the action 0
        // branch.
        MediaInfo info = mediaInfo;
        RemoteMediaClient client = remoteClient;
        CastQueueManager manager = CastQueueManager.getInstance(owner.outer.context);
        MediaQueueItem.Builder builder = new MediaQueueItem.Builder(info);
        builder.setAutoplay(true);
        builder.setPreloadTime(2.0);
        MediaQueueItem queueItem = builder.build();
        MediaQueueItem[] mediaQueueItems = new MediaQueueItem[]{queueItem};
        String message = null;
        if (manager.detached && manager.getCount() > 0) {
            boolean supported = false;
            if (item.getItemId() == R.id.action_play_now) {
                supported = true;
            } else if (item.getItemId() == R.id.action_add_to_queue) {
                supported = true;
            }
            if (!supported) {
                return false;
            }
            client.queueLoad(CastQueueBuilder.appendToQueue(manager.items, queueItem), manager.getCount(), MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
            if (item.getItemId() == R.id.action_play_now) {
                Intent intent = new Intent(owner.outer.context, ExpandedControlsActivity.class);
                owner.outer.context.startActivity(intent);
            }
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(owner.outer.context, message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        if (manager.getCount() == 0) {
            client.queueLoad(mediaQueueItems, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
        } else {
            int itemId = manager.currentItem.getItemId();
            if (item.getItemId() == R.id.action_play_now) {
                client.queueInsertAndPlayItem(queueItem, itemId, null);
            } else if (item.getItemId() != R.id.action_play_next) {
                if (item.getItemId() != R.id.action_add_to_queue) {
                    return false;
                }
                client.queueAppendItem(queueItem, null);
                message = owner.outer.context.getString(R.string.queue_item_added_to_queue);
            } else {
                int index = manager.indexOfItem(itemId);
                if (index == manager.getCount() - 1) {
                    client.queueAppendItem(queueItem, null);
                } else {
                    client.queueInsertItems(mediaQueueItems, manager.getItem(index + 1).getItemId(), null);
                }
                message = owner.outer.context.getString(R.string.queue_item_added_to_play_next);
            }
        }
        if (item.getItemId() == R.id.action_play_now) {
            Intent intent = new Intent(owner.outer.context, ExpandedControlsActivity.class);
            owner.outer.context.startActivity(intent);
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(owner.outer.context, message, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
