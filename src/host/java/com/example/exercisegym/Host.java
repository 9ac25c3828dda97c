package com.example.exercisegym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adprogressbarlib.AdCircleProgress;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's part: under Robolectric it plays the device the app runs on. It keeps the stack of
 * activities that the app starts and finishes, delivers taps as touches, lets the workout's real
 * one-second timer tick, and gives the app a whistle sound and a voice engine that starts.
 */
public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<TextToSpeech> voices = new ArrayList<>();

    /** A new process: no thread of an earlier one ticks on, and the app's static state starts as declared. */
    @SuppressWarnings("removal")
    public Host() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                thread.stop();
            }
        }
        DayFragment.index = 0;
        DayFragment.indexRutina = 0;
        DayFragment.diaActual = 0;
        ScrollingDetalleRutinaActivity.nivel = 1;
        ScrollingDetalleRutinaActivity.lista = new ArrayList<>();
        RutinasFragment.lista.clear();
        FinalEjercicioActivity.time = 0;
        String silbato = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.silbato;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(silbato), new ShadowMediaPlayer.MediaInfo(250, 0));
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
    }

    /** Starts the app from its launcher. */
    public Host launch(Class<? extends Activity> activity) {
        stack.add(Robolectric.buildActivity(activity).setup());
        settle();
        return this;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The dialog in front of the activity, if one is showing. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The window in front: the dialog's if one is showing, else the top activity's. */
    public View front() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Taps the visible view that shows this text (or has it as its description), as a finger does. */
    public Host tap(String text) {
        View root = front();
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("Nothing shows \"" + text + "\":\n" + screen());
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return this;
    }

    /** Presses back on the top activity, as the device's back button does. */
    public Host back() {
        top().onBackPressed();
        settle();
        return this;
    }

    /** Lets the workout's timer tick once and runs the tick on the main thread. */
    public Host second() {
        int time = FinalEjercicioActivity.time;
        long end = System.currentTimeMillis() + 3000;
        while (FinalEjercicioActivity.time == time && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            settle();
        }
        return this;
    }

    /** All that the app has said aloud since the host started. */
    public List<String> spoken() {
        List<String> spoken = new ArrayList<>();
        for (TextToSpeech voice : voices) {
            spoken.addAll(shadowOf(voice).getSpokenTextList());
        }
        return spoken;
    }

    /**
     * Runs what the main thread has to do, starts a new voice engine as a device does, and follows the
     * activities that the app started or finished.
     */
    public void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null && !voices.contains(tts)) {
                voices.add(tts);
                shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                open(intent);
            } else if (top().isFinishing() && stack.size() > 1) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                stack.get(stack.size() - 1).restart().start().resume();
            } else {
                return;
            }
        }
    }

    private void open(Intent intent) {
        String name = intent.getComponent().getClassName();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass().getName().equals(name)) {
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    stack.get(i).newIntent(intent).restart().start().resume();
                    return;
                }
            }
        }
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
        below.pause();
        try {
            stack.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        below.stop();
    }

    /** The texts on the screen, a line for each group of views, images by their description or drawable. */
    public String screen() {
        StringBuilder out = new StringBuilder(top().getClass().getSimpleName()).append('\n');
        describe(top().getWindow().getDecorView(), out);
        if (dialog() != null) {
            out.append("Dialog:\n");
            describe(dialog().getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = text(group.getChildAt(i));
            if (text != null && !text.isEmpty()) {
                line.append(line.length() > 0 ? "  " : "").append(text);
            }
        }
        if (line.length() > 0) {
            out.append(line).append('\n');
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            describe(group.getChildAt(i), out);
        }
    }

    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof AdCircleProgress) {
            return "(" + ((AdCircleProgress) view).getText() + ")";
        }
        if (view.getContentDescription() != null) {
            return "[" + view.getContentDescription() + "]";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            return id > 0 ? "<" + view.getResources().getResourceEntryName(id) + ">" : null;
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text.equals(text(view)) || text.equals("[" + view.getContentDescription() + "]")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
