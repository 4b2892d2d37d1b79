/*
 * Drives ResultActivity with a score passed in its intent and reads the card text it shows. It
 * also drives the profile page of PreviewActivity through clicks, to see when it refuses to go on.
 * The shared helpers text, shown, click, idle and near come from NameplateTest and TestDevice.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate;

import static com.elsadex.weldevikSHAREPARTY.TestDevice.click;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.idle;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.near;
import static com.elsadex.weldevikSHAREPARTY.nameplate.NameplateTest.shown;
import static com.elsadex.weldevikSHAREPARTY.nameplate.NameplateTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.preview.PreviewActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.question.QuestionActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.result.ResultActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the name card rests on: the summed points pick prefix and animal by range; the profile's required fields. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameplateRulesTest {

    private static ResultActivity result(int score) {
        // The score travels as the ARG_RESULT_NUM extra; idling afterwards lets posted work finish
        // before the text is read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra(ResultActivity.ARG_RESULT_NUM, score);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        idle();
        return result;
    }

    private static String card(int score) {
        return text(result(score), R.id.textViewAnimal);
    }

    @Test
    public void summedPointsPickThePrefixAndTheAnimalByRange() {
        // Scores sit on both sides of range edges: 5 and 6 change the prefix from Calm to Gentle,
        // and 14 and 15 move the animal from Dog or Cat to Lion.
        assertEquals("Calm Turtle", card(0));
        assertEquals("Calm Turtle", card(5));
        assertEquals("Gentle Turtle", card(6));
        // Where either animal may come out, both are accepted, so the check does not depend on
        // which one is picked.
        assertTrue(Arrays.asList("Gentle Dog", "Gentle Cat").contains(card(8)));
        assertTrue(Arrays.asList("Cheerful Dog", "Cheerful Cat").contains(card(14)));
        assertEquals("Cheerful Lion", card(15));
        assertEquals("Brave Lion", card(20));
        // beyond every range: the default prefix, animal and frame
        ResultActivity outside = result(21);
        assertEquals("Mysterious Bird", text(outside, R.id.textViewAnimal));
        assertTrue(near(shown(outside, R.id.imageFrame).getPixel(5, 5), 0xFF9FD4F5));
    }

    private static void assertRefused(PreviewActivity preview) {
        // A refusal is the profile error dialog with no activity started; dismissing it closes the
        // dialog before the next attempt.
        click(preview.findViewById(R.id.buttonDiagnosis));
        assertEquals(preview.getString(R.string.preview_profile_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void profileNeedsANameAndABirthMonth() {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // Switches the preview to its profile page, where the name field and month buttons are.
        preview.changeToPreviewProfile();
        idle();
        EditText name = preview.findViewById(R.id.editTextName);
        // A name alone, then a month alone, are refused; only with both does Diagnosis start
        // QuestionActivity.
        name.setText("Hana");
        assertRefused(preview);
        name.setText("");
        click(preview.findViewById(R.id.month_7_img_btn));
        assertRefused(preview);
        name.setText("Hana");
        click(preview.findViewById(R.id.buttonDiagnosis));
        assertEquals(QuestionActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
