/*
 * Packs one fixed action into a Runnable. Each constructor stores its argument as the target
 * together with an integer code, and run() switches on that code, casts the target back to the
 * type that constructor accepted, and performs one short step on it. The steps include reporting
 * ad-load completion, setting signal flags, showing a cast introductory overlay, fading a view and
 * leaving the splash screen. Both fields are final, so an instance repeats the same step each time
 * it runs. Nothing in run() catches exceptions thrown by a step.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.AlphaAnimation;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdLoader;
import app.ads.NativeAdLoader;
import app.ads.RewardedAdLoader;
import app.base.BaseOverlayListener;
import app.media.util.AnimeOverlayListener;
import app.media.util.WorkInitializerSection;
import app.moviedetails.MovieOverlayListener;
import app.moviedetails.NotificationOverlayListener;
import app.overlay.OverlayController;
import app.overlay.OverlayFadeListener;
import app.player.options.PlayerOptions;
import app.resolver.LinkResolver;
import app.seriedetails.SerieOverlayListener;
import app.signal.OneShotSignal;
import app.signal.StopFlag;
import app.streaming.StreamingOverlayListener;
import app.ui.DialogHelper;
import app.web.WebLoader;

import com.criteo.publisher.advancednative.CriteoNativeLoader;
import com.drama.fansub.R;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;
import com.drama.fansub.ui.base.BaseActivity;
import com.drama.fansub.ui.login.LoginActivity;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.moviedetails.MovieNotificationLaunchActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.drama.fansub.ui.splash.SplashActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.firebase.installations.FirebaseInstallations;
import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.util.OneTimeAction;

import java.util.Arrays;

/**
 * Instances carry no state beyond the code and the target, so the caller decides thread and timing
 * by where it posts them. The branches that touch views or start activities need the Android main
 * thread.
 */
public final class TaskRunnable implements Runnable {
    // Selects which action run() performs on the target
    public final int code;
    /**
     * Typed as Object so one field serves every code. run() casts it to the class implied by code,
     * so a code paired with a target of another type fails with ClassCastException.
     */
    public final Object target;

    /**
     * The constructor is chosen by the argument's static type, and each one fixes the code that
     * run() dispatches on. For example, a WorkInitializer always yields 20, and no two
     * constructors share a code.
     */
    public TaskRunnable(WorkInitializer workInitializer) {
        this.code = 20;
        this.target = workInitializer;
    }

    public TaskRunnable(DefaultTimeBar timeBar) {
        this.code = 24;
        this.target = timeBar;
    }

    public TaskRunnable(FirebaseInstallations installations) {
        this.code = 26;
        this.target = installations;
    }

    public TaskRunnable(ImaAdsLoader imaAdsLoader) {
        this.code = 21;
        this.target = imaAdsLoader;
    }

    public TaskRunnable(RewardedAdLoader.AdListener listener) {
        this.code = 12;
        this.target = listener;
    }

    public TaskRunnable(BannerAdLoader.AdListener listener) {
        this.code = 9;
        this.target = listener;
    }

    public TaskRunnable(InterstitialAdLoader.AdListener listener) {
        this.code = 10;
        this.target = listener;
    }

    public TaskRunnable(NativeAdLoader.AdListener listener) {
        this.code = 11;
        this.target = listener;
    }

    public TaskRunnable(StopFlag stopFlag) {
        this.code = 2;
        this.target = stopFlag;
    }

    public TaskRunnable(OneShotSignal signal) {
        this.code = 1;
        this.target = signal;
    }

    public TaskRunnable(AdInteractor adInteractor) {
        this.code = 27;
        this.target = adInteractor;
    }

    public TaskRunnable(AdsLoader adsLoader) {
        this.code = 22;
        this.target = adsLoader;
    }

    public TaskRunnable(AnimeDetailsActivity animeDetailsActivity) {
        this.code = 5;
        this.target = animeDetailsActivity;
    }

    /**
     * Java picks the most specific overload at compile time. An activity whose declared type is
     * Activity lands here with code 18 even if it is a SplashActivity at run time. Pass the
     * concrete type to get code 5, 6, 7, 8, 15, 16 or 17.
     */
    public TaskRunnable(Activity activity) {
        this.code = 18;
        this.target = activity;
    }

    public TaskRunnable(AppBackgroundAwareHandler backgroundAwareHandler) {
        this.code = 29;
        this.target = backgroundAwareHandler;
    }

    public TaskRunnable(BaseActivity baseActivity) {
        this.code = 6;
        this.target = baseActivity;
    }

    public TaskRunnable(CriteoNativeLoader nativeLoader) {
        this.code = 4;
        this.target = nativeLoader;
    }

    public TaskRunnable(Tracker.State state) {
        this.code = 0;
        this.target = state;
    }

    public TaskRunnable(OverlayController overlayController) {
        this.code = 14;
        this.target = overlayController;
    }

    public TaskRunnable(MovieDetailsActivity movieDetailsActivity) {
        this.code = 7;
        this.target = movieDetailsActivity;
    }

    public TaskRunnable(MovieNotificationLaunchActivity notificationLaunchActivity) {
        this.code = 8;
        this.target = notificationLaunchActivity;
    }

    public TaskRunnable(OneTimeAction oneTimeAction) {
        this.code = 28;
        this.target = oneTimeAction;
    }

    public TaskRunnable(PlayerOptions playerOptions) {
        this.code = 13;
        this.target = playerOptions;
    }

    public TaskRunnable(SerieDetailsActivity serieDetailsActivity) {
        this.code = 15;
        this.target = serieDetailsActivity;
    }

    public TaskRunnable(SphericalGLSurfaceView surfaceView) {
        this.code = 25;
        this.target = surfaceView;
    }

    public TaskRunnable(SplashActivity splashActivity) {
        this.code = 16;
        this.target = splashActivity;
    }

    public TaskRunnable(SsMediaSource mediaSource) {
        this.code = 23;
        this.target = mediaSource;
    }

    public TaskRunnable(StreamingetailsActivity streamingActivity) {
        this.code = 17;
        this.target = streamingActivity;
    }

    /**
     * The string is only stored here. In run(), code 19 hands it to the resolver callback as the
     * result.
     */
    public TaskRunnable(String url) {
        this.code = 19;
        this.target = url;
    }

    public void run() {
        switch (this.code) {
            // The default label shares this branch, so any code without a case of its own, not
            // just 29, casts the target to AppBackgroundAwareHandler.
            case 29:
            default:
                AppBackgroundAwareHandler.a((AppBackgroundAwareHandler)this.target);
                return;
            case 28:
                ((OneTimeAction)this.target).stop();
                return;
            case 27:
                AdInteractor.c((AdInteractor)this.target);
                return;
            case 26:
                ((FirebaseInstallations)this.target).b(false);
                return;
            case 25:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView)this.target);
                return;
            case 24:
                DefaultTimeBar.a((DefaultTimeBar)this.target);
                return;
            case 23:
                SsMediaSource.a((SsMediaSource)this.target);
                return;
            case 22:
                ((AdsLoader)this.target).stop();
                return;
            case 21:
                ImaAdsLoader.a((ImaAdsLoader)this.target);
                return;
            case 20: {
                WorkInitializer workInitializer = (WorkInitializer)this.target;
                // The section is built around this same initializer, so the object passed to the
                // call on d refers back to its owner.
                workInitializer.d.a(new WorkInitializerSection(workInitializer));
                return;
            }
            case 19:
                // The shared WebView is switched to a blank page before the callback fires, so the
                // page that produced the link is replaced before the result is delivered. The
                // delivered result is the string given to the String constructor.
                WebLoader.webView.loadUrl("about:blank");
                ((LinkResolver.Request.Callback)WebLoader.callback).onResult((String)this.target);
                return;
            case 18:
                DialogHelper.show((Activity)this.target, false, 5000);
                return;
            case 17: {
                StreamingetailsActivity activity = (StreamingetailsActivity)this.target;
                // This is shared by codes 17, 15, 8, 7, 6 and 5, which differ only in activity
                // type, listener class, and colour. The overlay is kept on the activity's field
                // before it is shown, so the activity holds the instance it displays.
                IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(activity, activity.castMenuItem);
                builder.setTitleText(activity.getString(R.string.introducing_cast));
                // Only the BaseActivity branch (code 6) differs here: it uses main_color and
                // passes 2 as the listener's second argument. Every other overlay branch uses
                // primary and passes 1.
                builder.setOverlayColor(R.color.primary);
                // With setSingleTime the Cast library shows this overlay only once. Running the
                // same task again after it has been displayed does not bring it back.
                builder.setSingleTime();
                builder.setOnOverlayDismissedListener(new StreamingOverlayListener(activity, 1));
                (activity.introductoryOverlay = builder.build()).show();
                return;
            }
            case 16: {
                SplashActivity activity = (SplashActivity)this.target;
                // The login screen is requested before finish(), so the splash leaves the back
                // stack and pressing back from login does not return to it.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            }
            case 15: {
                SerieDetailsActivity activity = (SerieDetailsActivity)this.target;
                // Same steps as code 17, with SerieOverlayListener receiving the dismissal.
                IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(activity, activity.castMenuItem);
                builder.setTitleText(activity.getString(R.string.introducing_cast));
                builder.setOverlayColor(R.color.primary);
                builder.setSingleTime();
                builder.setOnOverlayDismissedListener(new SerieOverlayListener(activity, 1));
                (activity.introductoryOverlay = builder.build()).show();
                return;
            }
            case 14: {
                OverlayController controller = (OverlayController)this.target;
                // Fades from fully opaque (1.0) to fully transparent (0.0) over 500 ms.
                // OverlayFadeListener receives this animation's callbacks for the same controller.
                AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setDuration(500L);
                controller.binding.overlayView.startAnimation(animation);
                animation.setAnimationListener(new OverlayFadeListener(controller));
                return;
            }
            case 13:
                ((PlayerOptions)this.target).update();
                return;
            case 12:
                ((RewardedAdLoader.AdListener)this.target).loader.callback.onComplete(true);
                return;
            case 11:
                ((NativeAdLoader.AdListener)this.target).loader.callback.onComplete(true);
                return;
            case 10:
                ((InterstitialAdLoader.AdListener)this.target).loader.callback.onComplete(true);
                return;
            case 9:
                ((BannerAdLoader.AdListener)this.target).loader.callback.onComplete(true);
                return;
            case 8: {
                MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity)this.target;
                // Same steps as code 17, with NotificationOverlayListener receiving the dismissal.
                IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(activity, activity.castMenuItem);
                builder.setTitleText(activity.getString(R.string.introducing_cast));
                builder.setOverlayColor(R.color.primary);
                builder.setSingleTime();
                builder.setOnOverlayDismissedListener(new NotificationOverlayListener(activity, 1));
                (activity.introductoryOverlay = builder.build()).show();
                return;
            }
            case 7: {
                MovieDetailsActivity activity = (MovieDetailsActivity)this.target;
                // Same steps as code 17, with MovieOverlayListener receiving the dismissal.
                IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(activity, activity.castMenuItem);
                builder.setTitleText(activity.getString(R.string.introducing_cast));
                builder.setOverlayColor(R.color.primary);
                builder.setSingleTime();
                builder.setOnOverlayDismissedListener(new MovieOverlayListener(activity, 1));
                (activity.introductoryOverlay = builder.build()).show();
                return;
            }
            case 6: {
                BaseActivity activity = (BaseActivity)this.target;
                IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(activity, activity.castMenuItem);
                builder.setTitleText(activity.getString(R.string.introducing_cast));
                builder.setOverlayColor(R.color.main_color);
                builder.setSingleTime();
                builder.setOnOverlayDismissedListener(new BaseOverlayListener(activity, 2));
                (activity.introductoryOverlay = builder.build()).show();
                return;
            }
            case 5: {
                AnimeDetailsActivity activity = (AnimeDetailsActivity)this.target;
                // Same steps as code 17, with AnimeOverlayListener receiving the dismissal.
                IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(activity, activity.castMenuItem);
                builder.setTitleText(activity.getString(R.string.introducing_cast));
                builder.setOverlayColor(R.color.primary);
                builder.setSingleTime();
                builder.setOnOverlayDismissedListener(new AnimeOverlayListener(activity, 1));
                (activity.introductoryOverlay = builder.build()).show();
                return;
            }
            case 4:
                CriteoNativeLoader.b((CriteoNativeLoader)this.target);
                return;
            case 3: {
                androidx.room.e_2 tracker = (androidx.room.e_2)this.target;
                // The tracker's monitor is held while the nested lock on h is taken. The reset of
                // f and of h's fields therefore happens as one step for any code that synchronizes
                // on the tracker.
                synchronized (tracker) {
                    tracker.f = false;
                    androidx.room.e_2.b_2 observed = tracker.h;
                    synchronized (observed) {
                        // Every slot of b becomes false whatever its length; an empty array is
                        // left as is, and d is still set.
                        Arrays.fill(observed.b, false);
                        observed.d = true;
                    }
                }
                return;
            }
            case 2:
                ((StopFlag)this.target).stopped = true;
                return;
            case 1: {
                OneShotSignal signal = (OneShotSignal)this.target;
                // Notify the listener only the first time
                if (!signal.fired) {
                    signal.fired = true;
                    signal.listener.onSignal();
                }
                return;
            }
            case 0:
                ((Tracker.State)this.target).position = -1;
                return;
        }
    }
}
