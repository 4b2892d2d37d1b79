/*
 * Opens the settings screen under Robolectric in English and in Japanese. It checks which contact
 * row each language shows and the intent each link starts. For English it also follows the terms
 * screen and checks that the back buttons finish both activities.
 */
package com.elsadex.weldevikSHAREPARTY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Taken when the test instance is built, before open changes the default, so restoreLocale can
     * put it back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private SettingActivity open(Locale language) {
        // Must change before setupActivity, since the two tests expect different rows from
        // creation alone.
        Locale.setDefault(language);
        return Robolectric.setupActivity(SettingActivity.class);
    }

    private Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing, in which case the caller's next getAction
        // or getComponent call throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsShowVersionAndOpenEachLink() {
        SettingActivity activity = open(Locale.ENGLISH);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
        // In English the mail row is hidden and the terms row shown; the Japanese test expects the
        // reverse.
        assertEquals(View.GONE, activity.findViewById(R.id.mail_text).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.term_text).getVisibility());

        Intent questionnaire = click(activity, R.id.questionnaire_text);
        assertEquals(Intent.ACTION_VIEW, questionnaire.getAction());
        assertEquals(activity.getString(R.string.setting_questionnaire_url), questionnaire.getDataString());
        Intent faq = click(activity, R.id.faq_text);
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(activity.getString(R.string.setting_faq_url), faq.getDataString());

        // the terms screen, as the manifest declares it, and its back button
        Intent terms = click(activity, R.id.term_text);
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(activity.getPackageManager().resolveActivity(terms, 0) != null);
        TermsActivity termsActivity = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        // The left image button on each screen is expected to finish it.
        termsActivity.findViewById(R.id.left_img_btn).performClick();
        assertTrue(termsActivity.isFinishing());

        activity.findViewById(R.id.left_img_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void japaneseShowsMailInsteadOfTerms() {
        SettingActivity activity = open(Locale.JAPANESE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mail_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.term_text).getVisibility());

        // The mail row starts a chooser wrapping the SENDTO intent, so EXTRA_INTENT is unwrapped
        // before the address and subject are checked.
        Intent chooser = click(activity, R.id.mail_text);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.setting_contact_mailto), mail.getDataString());
        assertEquals(activity.getString(R.string.setting_contact_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
