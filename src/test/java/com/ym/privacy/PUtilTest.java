/*
 * Checks PUtil's privacy-consent flow and its typed preference store under Robolectric. Each test
 * gets a resumed Activity, calls checkPrivacyPolicy to raise the consent dialog, and presses its
 * link or buttons. It then reads the stored "sp_privacy" flag through PUtil.get, along with the
 * answers the callback recorded. The callback appends "enter" or "close" to one list, so a test
 * can assert both which answer came and how many times. The last test round-trips one value of
 * each supported type through put and get.
 */
package com.ym.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PUtilTest {

    /**
     * Rebuilt in setUp for every test and passed to PUtil both as the dialog's host and as the
     * context for the stored preferences.
     */
    private Activity activity;
    /**
     * Callback answers in call order; JUnit creates a new test instance per test, so the list
     * starts empty in each test.
     */
    private final List<String> answers = new ArrayList<>();
    private final IEnterCallback callback = new IEnterCallback() {
        @Override
        public void enter() {
            answers.add("enter");
        }

        @Override
        public void close() {
            answers.add("close");
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is showing and can
        // host the dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog shownDialog() {
        // getLatestDialog still returns a dialog after it is dismissed, so the isShowing check
        // turns a dismissed dialog into null; assertNull(shownDialog()) therefore means no dialog
        // is visible.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private boolean consent() {
        // An unset key reads as the false default, meaning not agreed; the cast relies on get
        // returning a Boolean when given a Boolean default.
        return (boolean) PUtil.get(activity, "sp_privacy", false);
    }

    @Test
    public void firstCheckShowsDialogWhoseLinkOpensTheNoticeAndAgreeEnters() {
        PUtil.checkPrivacyPolicy(activity, callback);

        Dialog dialog = shownDialog();
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        String key = activity.getString(R.string.privacy_tips_key);
        assertEquals(activity.getString(R.string.privacy_tips), tips.getText().toString());
        // The text equals the plain string resource but carries spans: exactly one ClickableSpan,
        // a ForegroundColorSpan in colorBlue, and the link covers exactly the privacy_tips_key
        // substring.
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(activity.getColor(R.color.colorBlue), colours[0].getForegroundColor());
        assertEquals(key, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // Clicking the link must start PrivacyPolicyActivity; Robolectric only records the intent,
        // so the test builds the activity from it to check that the notice text is shown.
        links[0].onClick(tips);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), opened.getComponent().getClassName());
        Activity notice = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup().get();
        assertEquals(activity.getString(R.string.users_note),
                ((TextView) notice.findViewById(R.id.tv_note)).getText().toString());

        // Agreeing dismisses the dialog, stores true under "sp_privacy" and calls enter exactly
        // once.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(consent());
        assertEquals(List.of("enter"), answers);

        // Agreed before: enter at once, no new dialog.
        PUtil.checkPrivacyPolicy(activity, callback);
        // With consent already stored, the second check calls enter directly, and shownDialog() is
        // null because the old dialog is dismissed and no new one was made.
        assertEquals(List.of("enter", "enter"), answers);
        assertNull(shownDialog());
    }

    @Test
    public void disagreeClosesAndResetBringsTheDialogBack() {
        PUtil.checkPrivacyPolicy(activity, callback);
        // Disagreeing dismisses the dialog, leaves the flag false and reports close.
        shownDialog().findViewById(R.id.btn_close).performClick();
        assertNull(shownDialog());
        assertFalse(consent());
        assertEquals(List.of("close"), answers);

        // Without a callback only the stored flag changes.
        PUtil.checkPrivacyPolicy(activity);
        // The no-callback overload still shows the dialog; agreeing stores true, but answers keeps
        // only the earlier "close".
        shownDialog().findViewById(R.id.btn_enter).performClick();
        assertTrue(consent());
        assertEquals(List.of("close"), answers);

        // Reset clears the stored agreement, so the next check shows the dialog again; no button
        // is pressed, so no callback runs and answers is unchanged.
        PUtil.resetPrivacyPolicy(activity);
        PUtil.checkPrivacyPolicy(activity, callback);
        assertTrue(shownDialog() != null);
        assertEquals(List.of("close"), answers);
    }

    @Test
    public void putAndGetKeepEachType() {
        PUtil.put(activity, "s", "text");
        PUtil.put(activity, "i", 7);
        PUtil.put(activity, "b", true);
        PUtil.put(activity, "f", 1.5f);
        PUtil.put(activity, "l", 9L);
        // A double has no SharedPreferences type of its own; the assertions below show it is kept
        // as its string form.
        PUtil.put(activity, "o", 2.5d);

        assertEquals("text", PUtil.get(activity, "s", ""));
        assertEquals(7, PUtil.get(activity, "i", 0));
        assertEquals(true, PUtil.get(activity, "b", false));
        assertEquals(1.5f, PUtil.get(activity, "f", 0f));
        assertEquals(9L, PUtil.get(activity, "l", 0L));
        // Read with a String default, the double comes back as "2.5".
        assertEquals("2.5", PUtil.get(activity, "o", ""));
        // Read with a Double default, get gives null even though the key exists.
        assertNull(PUtil.get(activity, "o", 2.5d));
    }
}
