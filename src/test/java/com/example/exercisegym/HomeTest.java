/*
 * Robolectric tests of the home screen opened through MainActivity: the 30-day plan in its
 * RecyclerView, the banner slot, the reminder notification and the app-open ad path. Each test
 * seeds progress by writing integers into the MyPref shared preferences under keys such as
 * nivel1rutina1dia0 before launching. It then reads views from the activity that Host reports as
 * top. The static helpers save, cell and shown are also called from the other test classes.
 */
package com.example.exercisegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.adprogressbarlib.AdCircleProgress;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application, used to build adapters directly and to read the notification
     * service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * commit writes synchronously, so a launch on the next line already sees the seeded value;
     * keys and file name must match the ones the screens read back.
     */
    static void save(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no bound holder, so this
     * throws for a cell that is not laid out.
     */
    static View cell(Host host, int position) {
        RecyclerView rv = host.top().findViewById(R.id.rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    static boolean shown(View cell, int id) {
        return cell.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeShowsThePlanWithItsRestDaysAndABannerSlot() {
        Host host = new Host().launch(MainActivity.class);
        FrameLayout container = host.top().findViewById(R.id.container);
        RecyclerView rv = container.findViewById(R.id.rv);
        // The plan always has 30 days.
        assertEquals(30, rv.getAdapter().getItemCount());
        List<Integer> rest = new ArrayList<>();
        // Rest cells are collected by index; every other cell must show its 1-based day, e.g.
        // index 0 shows "1".
        for (int i = 0; i < 30; i++) {
            View cell = cell(host, i);
            if (shown(cell, R.id.imgDiaDescanso)) {
                rest.add(i);
            } else {
                assertEquals("" + (i + 1), ((TextView) cell.findViewById(R.id.txtDia)).getText().toString());
            }
        }
        // Every fifth day is rest: indexes 4, 9, 14, 19 and 24, but not 29.
        assertEquals(Arrays.asList(4, 9, 14, 19, 24), rest);

        RelativeLayout banner = host.top().findViewById(R.id.idqmlAnuncioBanner);
        // The ad view is expected as the banner's last child.
        View adView = banner.getChildAt(banner.getChildCount() - 1);
        assertTrue(adView instanceof AdView);
        // The ad's bottom equals the start button's top, so the banner sits right above it with no
        // gap.
        assertEquals(host.top().findViewById(R.id.btnEmpezar).getTop(), adView.getBottom());
    }

    @Test
    public void cellsShowSavedPercentagesAChecksAtOneHundredAndTheLevel() {
        // A finished day shows the imgDiaDescanso image and hides its ring, a day at 40 shows
        // "40%", and a day with nothing saved shows "0%"; the first unfinished index, 1, becomes
        // current.
        save("nivel1rutina1dia0", 100);
        save("nivel1rutina1dia1", 40);
        Host host = new Host().launch(MainActivity.class);
        assertTrue(shown(cell(host, 0), R.id.imgDiaDescanso));
        assertTrue(!shown(cell(host, 0), R.id.pgb_progress));
        assertEquals("40%", ((AdCircleProgress) cell(host, 1).findViewById(R.id.pgb_progress)).getText());
        assertEquals("0%", ((AdCircleProgress) cell(host, 2).findViewById(R.id.pgb_progress)).getText());
        assertEquals(1, DayFragment.diaActual);
        assertTrue(host.top().findViewById(R.id.txtNivelUno).isShown());
        assertTrue(!host.top().findViewById(R.id.txtNivelDos).isShown());
    }

    @Test
    public void aRecycledCellShowsItsNewDay() {
        save("nivel1rutina1dia0", 100);
        RecyclerView rv = new Host().launch(MainActivity.class).top().findViewById(R.id.rv);
        RecyclerView.ViewHolder rest = rv.findViewHolderForAdapterPosition(4);
        RecyclerView.ViewHolder done = rv.findViewHolderForAdapterPosition(0);
        // Rebinding checks that each bind resets what an earlier bind changed: the rest holder
        // from 4, now day 6, must show its number and ring again, the title Day and no background,
        // while the done holder from 0, now rest day 5, must show ic_descanso.
        rv.getAdapter().bindViewHolder(rest, 5);
        rv.getAdapter().bindViewHolder(done, 4);
        assertTrue(shown(rest.itemView, R.id.txtDia) && shown(rest.itemView, R.id.pgb_progress));
        assertEquals("Day", ((TextView) rest.itemView.findViewById(R.id.txttituloDia)).getText().toString());
        assertNull(rest.itemView.findViewById(R.id.linearPrinciapl).getBackground());
        ImageView image = done.itemView.findViewById(R.id.imgDiaDescanso);
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(R.drawable.ic_descanso, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void diasAdapterShowsDaysAndRestDays() {
        // A first argument of 3 renders as day 3, while the 0 added below renders as a rest day.
        List<Dias> dias = new ArrayList<>(Arrays.asList(new Dias(3, 0, 0, 0)));
        DiasAdapter adapter = new DiasAdapter(context, dias);
        adapter.addListItemToAdapter(Arrays.asList(new Dias(0, 0, 0, 0)));
        // addListItemToAdapter appends into the very list given to the constructor, so dias grows
        // from 1 to 2.
        assertEquals(2, dias.size());
        View day = adapter.getView(0, null, null);
        View rest = adapter.getView(1, null, null);
        assertEquals("3", ((TextView) day.findViewById(R.id.txtDia)).getText().toString());
        assertTrue(shown(day, R.id.pgb_progress) && !shown(day, R.id.imgDiaDescanso));
        assertTrue(!shown(rest, R.id.pgb_progress) && shown(rest, R.id.imgDiaDescanso));
    }

    @Test
    public void reminderBroadcastPostsANotificationThatOpensTheApp() {
        // onReceive is called directly, and exactly one notification must result, with the
        // reminder text and a content intent that opens MainActivity.
        new AlarmNotificationReceiver().onReceive(context, new Intent(context, AlarmNotificationReceiver.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context.getString(R.string.txt_recordatorio), shadowOf(posted.get(0)).getContentText());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void withoutAnAppOpenAdTheAppGoesOnAtOnce() {
        // An array holds the flag because a lambda can only capture effectively final locals;
        // asserting right after the call needs the callback to run before showAdIfAvailable
        // returns.
        boolean[] done = {false};
        new AppOpenAdManager().showAdIfAvailable(new Host().launch(MainActivity.class).top(), () -> done[0] = true);
        assertTrue(done[0]);
    }
}
