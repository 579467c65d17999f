/*
 * Checks the app list rows end to end in Robolectric. Each test starts MainActivity over installed
 * fake apps and presses a row's star or switch through its ItemAppBinding. It then reads the
 * result from the tab lists, the preferences, toasts and the root-shell commands logged to the
 * SU_LOG file.
 */
package com.belrilio.spe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.preference.PreferenceManager;
import android.view.View;

import com.belrilio.spe.config.Settings;
import com.belrilio.spe.databinding.ItemAppBinding;
import com.belrilio.spe.model.AppInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /**
     * Pager positions of the Favorites and Users tabs, in the order StartTest asserts for the
     * titles.
     */
    private static final int FAVORITES = 0;
    private static final int USERS = 2;
    /**
     * Read from the environment for each test instance; new File(null) throws, so SU_LOG must be
     * set for any test here to run.
     */
    private final File suLog = new File(System.getenv("SU_LOG"));

    @Before
    public void installApps() {
        // Clears the log so that suCommands sees only this test's commands.
        suLog.delete();
        TestApps.install("org.example.notes", "Notes", false, true);
    }

    /** A user's tap: the listeners act only on pressed buttons. */
    private static void press(View button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    private static ItemAppBinding binding(MainActivity activity, int tab, String name) {
        return DataBindingUtil.getBinding(TestApps.row(activity, tab, name));
    }

    private List<String> suCommands() throws Exception {
        // No log file means no root command ran, which reads as an empty list.
        return suLog.exists() ? Files.readAllLines(suLog.toPath()) : List.of();
    }

    @Test
    public void starShowsTheAppUnderFavoritesUntilItIsUnstarred() {
        MainActivity activity = TestApps.start();
        press(binding(activity, USERS, "Notes").starBtn);
        assertEquals(List.of("Notes"), TestApps.names(activity, FAVORITES));
        // A fresh AppInfo that knows only the package name, so the assertion holds only if the
        // star was stored by package, not just held by the row.
        ApplicationInfo notes = new ApplicationInfo();
        notes.packageName = "org.example.notes";
        assertTrue(new AppInfo(notes).getFavorite());

        press(binding(activity, FAVORITES, "Notes").starBtn);
        // Shows Users first: Favorites is already current, so only a switch away and back makes it
        // visible again and refreshes its list through setUserVisibleHint.
        TestApps.rows(activity, USERS);
        assertEquals(List.of(), TestApps.names(activity, FAVORITES));
        assertFalse(new AppInfo(notes).getFavorite());
    }

    @Test
    public void tapOnARowOpensThatApp() {
        MainActivity activity = TestApps.start();
        TestApps.row(activity, USERS, "Notes").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.notes", started.getComponent().getPackageName());
    }

    @Test
    public void switchHidesAndUnhidesThroughTheRootShell() throws Exception {
        MainActivity activity = TestApps.start();
        ItemAppBinding notes = binding(activity, USERS, "Notes");
        press(notes.switchBtn);
        assertEquals(List.of("pm disable org.example.notes"), suCommands());
        assertTrue(notes.getViewModel().isHidden().get());

        press(notes.switchBtn);
        // The log keeps every command in order: disable for the first press, enable for the
        // second.
        assertEquals(List.of("pm disable org.example.notes", "pm enable org.example.notes"), suCommands());
        assertFalse(notes.getViewModel().isHidden().get());
    }

    @Test
    public void withoutPremiumASecondAppCannotBeHidden() throws Exception {
        // Camera is installed disabled and is listed under Hidden, so one app is already hidden
        // before Notes' switch is pressed.
        TestApps.install("org.example.camera", "Camera", false, false);
        MainActivity activity = TestApps.start();
        ItemAppBinding notes = binding(activity, USERS, "Notes");
        press(notes.switchBtn);
        assertEquals("Limit reached!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(notes.switchBtn.isChecked());
        assertEquals(List.of(), suCommands());

        press(binding(activity, USERS, "Camera").switchBtn);
        assertEquals(List.of("pm enable org.example.camera"), suCommands());

        // Radio, also installed disabled, brings the hidden count back to one after the Users rows
        // were listed. Notes is refused again: a second toast and no new command.
        TestApps.install("org.example.radio", "Radio", false, false);
        press(notes.switchBtn);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(notes.switchBtn.isChecked());
        assertEquals(List.of("pm enable org.example.camera"), suCommands());
    }

    @Test
    public void withPremiumThereIsNoLimit() throws Exception {
        TestApps.install("org.example.camera", "Camera", false, false);
        MainActivity activity = TestApps.start();
        // Premium is set after start, so the limit must read the flag when the switch is pressed.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(Settings.KEY_PREF_PREMIUM, true).commit();
        press(binding(activity, USERS, "Notes").switchBtn);
        assertEquals(List.of("pm disable org.example.notes"), suCommands());
    }
}
