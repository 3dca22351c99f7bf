package com.drama.fansub.ui.streaming;

import com.drama.fansub.ui.base.DetailsActivity;

public class StreamingetailsActivity extends DetailsActivity {
}
