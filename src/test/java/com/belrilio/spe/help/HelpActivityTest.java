/*
 * Walks HelpActivity through its pages by clicking visible buttons found by their text. It checks
 * that finish and skip both end the activity.
 */
package com.belrilio.spe.help;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrilio.spe.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private static void shown(View view, List<TextView> texts) {
        // Stops at any view that is not VISIBLE, together with its children, so a GONE Next or
        // Finish button is never found.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so they are collected as well as labels.
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown text view or button with this text. */
    private static TextView find(HelpActivity activity, String text) {
        List<TextView> texts = new ArrayList<>();
        shown(activity.findViewById(android.R.id.content), texts);
        for (TextView view : texts) {
            // contentEquals compares the characters of the shown CharSequence, whatever its
            // concrete type.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("'" + text + "' is not shown");
    }

    @Test
    public void helpGoesThroughTheFourPagesAndFinishClosesIt() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        int[] titles = {R.string.helptitle1, R.string.helptitle2, R.string.helptitle3, R.string.helptitle4};
        for (int page = 0; page < titles.length; page++) {
            find(activity, activity.getString(titles[page]));
            // Next is clicked on every page but the last; there it is not shown, so find would
            // throw.
            if (page < titles.length - 1) {
                find(activity, "Next").performClick();
            }
        }
        find(activity, activity.getString(R.string.finish)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipClosesHelp() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Skip is clicked on the first page.
        find(activity, activity.getString(R.string.skip)).performClick();
        assertTrue(activity.isFinishing());
    }
}
