/*
 * Follows the launch path under Robolectric against the local server. It opens the launcher
 * screen, builds each next screen from the intent the previous one started, signs in through the
 * form and prints the visible text of each screen. Every wait goes through await, so screens
 * appear only as the app actually starts them.
 */
package app;

import static app.TestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drama.fansub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in its host with the local server and prints what each screen shows: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        TestSupport.serve();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = print(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        Activity login = print(open(next(splash)));
        ((EditText) login.findViewById(R.id.email)).setText("demo@fansub.local");
        ((EditText) login.findViewById(R.id.password)).setText("demo1234");
        login.findViewById(R.id.sign_in).performClick();
        Activity main = open(next(login));
        // The main screen fills only after loading, so printing waits until its visible text
        // includes the heading.
        await(() -> texts(main.getWindow().getDecorView()).contains("Top 10"));
        print(main);
    }

    private static Activity print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));
        return screen;
    }

    private static Intent next(Activity activity) {
        // Peeking waits without consuming the intent; getNextStartedActivity then takes it off the
        // shadow's queue.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so any explicit intent can be followed this
        // way.
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, or nothing when it has no hint.
            out.append(text.length() > 0 ? text.getText() : text.getHint() == null ? "" : text.getHint()).append(" | ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        // Collapses the doubled separator an empty text view leaves, so "A | " followed by " | "
        // becomes "A | ".
        return out.toString().replace(" |  | ", " | ");
    }
}
