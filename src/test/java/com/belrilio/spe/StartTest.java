/*
 * Checks the start screen, the preference defaults and the options menu. The first test installs
 * three fake apps, prints each tab's names and asserts which tab lists which app.
 */
package com.belrilio.spe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.belrilio.spe.config.Settings;
import com.belrilio.spe.extension.StringExtensionsKt;
import com.belrilio.spe.help.HelpActivity;
import com.belrilio.spe.premium.Update;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Starts the app as its launcher does and prints what its tabs show; the README's start runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheFourTabsWithTheInstalledApps() {
        // Notes is a user app, enabled; Camera a user app, disabled; Clock a system app, enabled.
        // Notes is starred before start, so Favorites lists it on first show.
        TestApps.install("org.example.notes", "Notes", false, true);
        TestApps.install("org.example.camera", "Camera", false, false);
        TestApps.install("org.example.clock", "Clock", true, true);
        StringExtensionsKt.saveFavorite("org.example.notes", true);
        MainActivity activity = TestApps.start();

        ViewPager pager = activity.findViewById(R.id.pager);
        List<String> titles = new ArrayList<>();
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            titles.add(pager.getAdapter().getPageTitle(tab).toString());
            System.out.println(titles.get(tab) + ": " + String.join(", ", TestApps.names(activity, tab)));
        }
        assertEquals(List.of("Favorites", "Hidden", "Users", "System"), titles);
        assertEquals(List.of("Notes"), TestApps.names(activity, 0));
        // Camera, the one app installed disabled, is the one listed under Hidden.
        assertEquals(List.of("Camera"), TestApps.names(activity, 1));
        // Users is checked with containsAll, so other non-system packages that the package manager
        // lists do not fail it; Camera stays under Users while hidden.
        assertTrue(TestApps.names(activity, 2).containsAll(List.of("Notes", "Camera")));
        assertFalse(TestApps.names(activity, 2).contains("Clock"));
        assertEquals(List.of("Clock"), TestApps.names(activity, 3));
    }

    @Test
    public void settingsDefaultsAreAppliedAtStart() {
        // Uses contains, not getBoolean: it checks only that start wrote a premium default, not
        // its value.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(TestApps.start())
                .contains(Settings.KEY_PREF_PREMIUM));
    }

    @Test
    public void optionsMenuOpensHelpAndPremium() {
        MainActivity activity = TestApps.start();
        // getNextStartedActivity hands out started intents oldest first, so each read takes the
        // intent of the item just selected.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.help));
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.premium));
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(Update.class.getName(), premium.getComponent().getClassName());
    }
}
