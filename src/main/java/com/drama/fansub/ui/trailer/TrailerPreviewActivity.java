package com.drama.fansub.ui.trailer;

import com.drama.fansub.ui.base.DetailsActivity;

/** A title's trailer screen. */
public class TrailerPreviewActivity extends DetailsActivity {
}
