package com.drama.fansub.ui.animes;

import com.drama.fansub.ui.base.DetailsActivity;

public class AnimeDetailsActivity extends DetailsActivity {
}
