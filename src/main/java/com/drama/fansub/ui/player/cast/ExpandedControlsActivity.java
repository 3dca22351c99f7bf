package com.drama.fansub.ui.player.cast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/** The cast framework's full-screen controls for what plays on the cast device. */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
