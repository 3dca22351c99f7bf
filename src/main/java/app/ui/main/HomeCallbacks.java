/*
 * Handles three kinds of home-screen events for the HomeFragment passed in: a swipe-to-refresh
 * gesture, a tap on a navigation-drawer item, and the arrival of a loaded native ad. Refresh
 * clears the featured list's fling listener and indicator observer before asking the fragment to
 * reload its data. A drawer tap builds and shows one of three dialogs (an about box, a suggestion
 * form gated by settings and a user id, or the privacy text) and then closes the drawer. A loaded
 * ad replaces the fragment's previous ad, fills a freshly inflated ad view and swaps it into the
 * ad container.
 */
package app.ui.main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.util.DialogAnimator;
import app.media.util.DialogButtonBinder;
import app.media.util.DialogDismissBinder;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;
import app.ui.DialogHelper;

import com.drama.fansub.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

/**
 * Pull-to-refresh, navigation-drawer and native-ad callbacks for {@link HomeFragment}.
 */
public final class HomeCallbacks
        implements SwipeRefreshLayout.OnRefreshListener, NavigationView.OnNavigationItemSelectedListener,
                NativeAd.OnNativeAdLoadedListener {

    /**
     * Every callback reads or writes this fragment's binding, adapters, managers or nativeAd
     * field. onRefresh and onNavigationItemSelected use it without checks, so it must be attached
     * with a live binding when they run.
     */
    public final HomeFragment fragment;

    public HomeCallbacks(HomeFragment fragment, int unused) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The progress bar is shown here and the swipe spinner is stopped at the end, so during
        // the reload only the progress bar signals activity.
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        // Dropping the snap helper and the view's fling listener lets a new SnapHelper be attached
        // to featuredRecyclerView afterwards. A SnapHelper refuses to attach to a RecyclerView
        // that already has an OnFlingListener.
        fragment.snapHelper = null;
        fragment.binding.featuredRecyclerView.setOnFlingListener(null);
        // The indicator's observer is detached from featuredAdapter because an adapter throws when
        // the same observer is registered twice, which would happen if the reload registers it
        // again.
        fragment.featuredAdapter.unregisterAdapterDataObserver(fragment.binding.indicator.getAdapterDataObserver());
        // loadHomeData runs only after the resets above, so it starts from a featured list with no
        // snap helper or indicator observer attached.
        fragment.loadHomeData();
        // The pull-to-refresh spinner stops right away rather than waiting for the load to finish.
        fragment.binding.swipeContainer.setRefreshing(false);
    }

    /**
     * Returns true for every item, which makes NavigationView show the item as selected. Ids other
     * than the three tested open nothing and only reach the drawer close at the end.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        HomeFragment f = fragment;
        int id = item.getItemId();
        if (id == R.id.nav_aboutus) {
            Dialog dialog = new Dialog(f.requireActivity());
            // About dialog: the version line is "Version : " followed by the app version from
            // settings, and the logo is loaded by DialogHelper.loadLogo.
            DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_about, true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView logo = dialog.findViewById(R.id.logo_aboutus);
            TextView appVersion = dialog.findViewById(R.id.app_version);
            appVersion.setText(new StringBuilder("Version : ").append(f.settingsManager.getSettings().getAppVersion()).toString());
            DialogHelper.loadLogo(f.requireActivity(), logo);
            // The params are prepared before show() but applied to the window only after it, so
            // the dialog wraps its content in both directions.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            DialogWindowHelper.copyAttributes(dialog, params);
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // bt_getcode and app_url go to HomeActionClickListener with kinds 21 and 22, while
            // bt_close uses DialogDismissClickListener, which only dismisses.
            dialog.findViewById(R.id.bt_getcode).setOnClickListener(new HomeActionClickListener(f, 21));
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(dialog, 18));
            dialog.findViewById(R.id.app_url).setOnClickListener(new HomeActionClickListener(f, 22));
            dialog.show();
            dialog.getWindow().setAttributes(params);
        } else if (id == R.id.nav_suggestions) {
            // When getSuggestAuth() is 1, the form opens only if authManager reports a non-null
            // user id; any other value opens it for everyone. The two form branches differ only in
            // the kind given to SuggestionSubmitListener (0 and 1) and to DialogDismissBinder (19
            // and 20).
            if (f.settingsManager.getSettings().getSuggestAuth() == 1) {
                if (f.authManager.getUserInfo().getId() != null) {
                    Dialog dialog = new Dialog(f.requireActivity());
                    WindowManager.LayoutParams p = DialogLayoutParamsFactory.create(0, DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_suggest, false));
                    DialogWindowHelper.copyAttributes(dialog, p);
                    // The form sits at the bottom of the screen and fills the window in both
                    // directions.
                    p.gravity = Gravity.BOTTOM;
                    p.width = WindowManager.LayoutParams.MATCH_PARENT;
                    p.height = WindowManager.LayoutParams.MATCH_PARENT;
                    // showAndFindView returns the et_post field, which is handed to the submit
                    // listener together with the dialog.
                    EditText editText = (EditText) DialogDisplayHelper.showAndFindView(dialog, p, R.id.et_post);
                    dialog.findViewById(R.id.view_report).setOnClickListener(new SuggestionSubmitListener(f, editText, dialog, 0));
                    DialogDismissBinder.bindAndShow(dialog, 19, dialog.findViewById(R.id.bt_close), p);
                } else {
                    // Without a user id a warning dialog appears instead. setCancelable(false)
                    // stops both the back key and outside taps from closing it.
                    FragmentActivity activity = f.requireActivity();
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_suggest_warning);
                    dialog.setCancelable(false);
                    WindowManager.LayoutParams p = DialogLayoutParamsFactory.create(0, dialog.getWindow());
                    DialogWindowHelper.copyAttributes(dialog, p);
                    p.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    DialogAnimator.bindAndShow(dialog, 18,
                            DialogButtonBinder.bindAndFind(dialog, 17, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), p);
                }
            } else {
                Dialog dialog = new Dialog(f.requireActivity());
                WindowManager.LayoutParams p = DialogLayoutParamsFactory.create(0, DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_suggest, false));
                DialogWindowHelper.copyAttributes(dialog, p);
                p.gravity = Gravity.BOTTOM;
                p.width = WindowManager.LayoutParams.MATCH_PARENT;
                p.height = WindowManager.LayoutParams.MATCH_PARENT;
                EditText editText = (EditText) DialogDisplayHelper.showAndFindView(dialog, p, R.id.et_post);
                dialog.findViewById(R.id.view_report).setOnClickListener(new SuggestionSubmitListener(f, editText, dialog, 1));
                DialogDismissBinder.bindAndShow(dialog, 20, dialog.findViewById(R.id.bt_close), p);
            }
        } else if (id == R.id.nav_privacy) {
            // Privacy dialog: it is cancelable, spans the full width, wraps its height and shows
            // the policy text from settings. Accept only dismisses, through
            // DialogDismissClickListener kind 21.
            Dialog dialog = new Dialog(f.requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_gdpr_basic);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            DialogWindowHelper.copyAttributes(dialog, lp);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(f.settingsManager.getSettings().getPrivacyPolicy());
            dialog.findViewById(R.id.bt_accept).setOnClickListener(new DialogDismissClickListener(dialog, 21));
            DialogDismissBinder.bindAndShow(dialog, 22, dialog.findViewById(R.id.bt_decline), lp);
        }
        // Runs after every branch, so the drawer closes even while a dialog opens over it.
        f.binding.drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Once this returns, the fragment holds at most one ad in nativeAd, and the view built here is
     * the only child of adViewContainer.
     */
    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        HomeFragment f = fragment;
        // An ad that arrives once the fragment has left its activity, or while the activity is being
        // destroyed, finishing or recreated is destroyed unused, so it never binds to a dying view.
        if (f.getActivity() == null || f.requireActivity().isDestroyed() || f.requireActivity().isFinishing()
                || f.requireActivity().isChangingConfigurations()) {
            // getActivity() is tested first because the requireActivity() calls after it throw
            // when the fragment has no activity, and the || chain stops before reaching them.
            nativeAd.destroy();
            return;
        }
        // The previous ad is destroyed before the field is overwritten, since overwriting it would
        // drop the last reference held here.
        NativeAd oldAd = f.nativeAd;
        if (oldAd != null) {
            oldAd.destroy();
        }
        f.nativeAd = nativeAd;
        NativeAdView adView =
                (NativeAdView) f.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Each asset view is registered with the NativeAdView before any content is filled in.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // Assets the ad lacks are hidden. INVISIBLE keeps their space in the layout, while the
        // icon alone uses GONE and gives its space up.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // getStarRating returns a Double, so null means no rating, and floatValue converts it for
        // the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            View advertiser = adView.getAdvertiserView();
            // A layout without ad_advertiser fails at this line with a NullPointerException
            // instead of in the cast or visibility call.
            Objects.requireNonNull(advertiser);
            advertiser.setVisibility(View.INVISIBLE);
        } else {
            View advertisertext = adView.getAdvertiserView();
            Objects.requireNonNull(advertisertext);
            ((TextView) advertisertext).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes after all assets are set, so the view is tied to this ad with its
        // content already in place.
        adView.setNativeAd(nativeAd);
        // Clearing the container first removes the earlier ad view, leaving one ad shown.
        f.binding.adViewContainer.removeAllViews();
        f.binding.adViewContainer.addView(adView);
    }
}
