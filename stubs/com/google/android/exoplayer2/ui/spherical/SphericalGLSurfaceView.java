// Stand-in for ExoPlayer 2's SphericalGLSurfaceView (not served): the spherical video view.
package com.google.android.exoplayer2.ui.spherical;

public class SphericalGLSurfaceView {
    public static void a(SphericalGLSurfaceView view) {
    }
}
