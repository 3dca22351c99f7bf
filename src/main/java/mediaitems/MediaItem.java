/*
 * MediaPageFactory reads data as the page's titles and compares lastPage with the current page
 * number.
 */
package mediaitems;

import com.drama.fansub.data.local.entity.Media;

import java.util.List;

/** One page of titles; lastPage tells the pager when to stop. */
public class MediaItem {
    public List<Media> data;
    public int lastPage;
}
