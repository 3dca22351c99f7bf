package com.drama.fansub.ui.seriedetails;

import com.drama.fansub.ui.base.DetailsActivity;

public class SerieDetailsActivity extends DetailsActivity {
}
