package com.drama.fansub.ui.moviedetails;

import com.drama.fansub.ui.base.DetailsActivity;

public class MovieDetailsActivity extends DetailsActivity {
}
