package com.pelrelix.monoscollector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of Android under Robolectric: starts the app's activities, moves them through
 * their lifecycle as Android's task stack would when one starts another or finishes, hands the
 * result of an activity started for a result back to its caller, and runs the main looper.
 * Intents for other apps (a browser, a picker) are kept in {@link #outside}, not run.
 */
public final class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<IntentForResult> requests = new ArrayDeque<>();
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        push(intent, -1);
        return follow();
    }

    /** The activity on top of the task. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** A rotation: the top activity is destroyed and built anew from its saved state, its fragments with it. */
    public Activity recreate() {
        stack.peek().recreate();
        return follow();
    }

    /**
     * Runs the main looper, then plays what the app asked of the host meanwhile: activities it
     * started, and activities that finished. Returns the activity on top.
     */
    public Activity follow() {
        for (int hops = 0; hops < 50; hops++) {
            settle();
            ActivityController<? extends Activity> top = stack.peek();
            if (top == null) {
                return null;
            }
            IntentForResult next = null;
            for (ActivityController<? extends Activity> c : stack) {
                next = shadowOf(c.get()).getNextStartedActivityForResult();
                if (next != null) {
                    break;
                }
            }
            if (next != null) {
                String pkg = RuntimeEnvironment.getApplication().getPackageName();
                if (next.intent.getComponent() == null
                        || !next.intent.getComponent().getPackageName().equals(pkg)) {
                    outside.add(next.intent);
                    continue;
                }
                top.pause();
                push(next.intent, next.requestCode);
                if (top.get().isFinishing()) {
                    remove(top);
                } else {
                    top.stop();
                }
                continue;
            }
            if (top.get().isFinishing()) {
                int code = requests.isEmpty() ? -1 : requests.peek().requestCode;
                Intent asked = requests.isEmpty() ? null : requests.peek().intent;
                int resultCode = shadowOf(top.get()).getResultCode();
                Intent data = shadowOf(top.get()).getResultIntent();
                remove(top);
                ActivityController<? extends Activity> below = stack.peek();
                if (below != null) {
                    below.restart();
                    if (code >= 0) {
                        shadowOf(below.get()).receiveResult(asked, resultCode, data);
                    }
                    below.resume();
                }
                continue;
            }
            return top.get();
        }
        throw new IllegalStateException("the app keeps starting activities");
    }

    private void push(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                clearTop(cls);
            }
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            requests.push(new IntentForResult(intent, requestCode, null));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** FLAG_ACTIVITY_CLEAR_TOP: an instance of the class in the task goes, with all above it. */
    private void clearTop(Class<? extends Activity> cls) {
        boolean found = false;
        for (ActivityController<? extends Activity> c : stack) {
            found |= c.get().getClass() == cls;
        }
        while (found && !stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.peek();
            remove(c);
            found = c.get().getClass() != cls;
        }
    }

    private void remove(ActivityController<? extends Activity> c) {
        Iterator<IntentForResult> r = requests.iterator();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            r.next();
            if (it.next() == c) {
                it.remove();
                r.remove();
                break;
            }
        }
        c.pause().stop().destroy();
    }

    /** Runs what the main looper has, including posts delayed by up to a few seconds. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The window the user looks at: the latest dialog still showing, else the top activity's. */
    public View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** The visible texts (and hints of empty fields) under a view, one a line. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence shown = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
