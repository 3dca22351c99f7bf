package app.ui;

/** The app shell's shared ad state and screen helpers. */
public class DialogHelper {
    /** The state of the last Appnext ad. */
    public static int adStatus;
    /** Screens opened since the last interstitial ad showed. */
    public static int interstitialCounter;
}
