/*
 * Installs fake apps with a launcher entry and starts MainActivity. It reads a tab's rows by
 * making that tab current, draining the main looper and walking the laid-out children of the tab's
 * RecyclerView. names and row build on rows, so every read also switches tabs.
 */
package com.belrilio.spe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Puts apps into Robolectric's package manager and reads the tabs of a started MainActivity. */
final class TestApps {

    static void install(String packageName, String label, boolean system, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // system puts the app under System rather than Users; enabled false is what the tests
        // expect under Hidden.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Registers a launcher activity named after the package plus .Main, so
        // getLaunchIntentForPackage finds one and a row tap can start it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted to the main looper, so the pager's first fragments exist before a
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Shows the tab as a swipe would and returns the rows it lists. */
    static List<View> rows(MainActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab, false);
        // Runs the pending fragment and layout work so the tab's list is there to read.
        shadowOf(Looper.getMainLooper()).idle();
        // android:switcher plus pager id and position is the tag under which a
        // FragmentPagerAdapter adds page fragments; the view is the RecyclerView from
        // onCreateView.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
        List<View> rows = new ArrayList<>();
        // Only rows laid out on screen are children, so a long list is read in part.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The app name that a row shows. */
    private static String name(View row) {
        // Assumes the name is the row's second child and a TextView; any other row layout throws
        // ClassCastException.
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }

    static List<String> names(MainActivity activity, int tab) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity, tab)) {
            names.add(name(row));
        }
        return names;
    }

    static View row(MainActivity activity, int tab, String name) {
        for (View row : rows(activity, tab)) {
            if (name.equals(name(row))) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed in tab " + tab);
    }
}
