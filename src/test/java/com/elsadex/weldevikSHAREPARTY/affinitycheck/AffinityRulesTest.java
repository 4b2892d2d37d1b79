/*
 * Checks two rules behind the printed affinity chart using the app's own code. Util.createFrame
 * turns five chart points into bars and a frame whose colour depends on the total.
 * QuestionActivity turns two people's answer lists into points per chart. The frame test reads
 * pixels back from the drawn bitmap, so it depends on the bar layout and the sampled frame
 * position staying as they are.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityChartResults;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityCharts;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.question.QuestionActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules the printed chart rests on: answer pairs to points, points to bar levels, the total to the frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AffinityRulesTest {

    /**
     * The expected frame colour for each total band, in band order; frames[i] - 1 indexes this
     * array.
     */
    private static final int[] FRAME_COLORS = {0xFF90A4AE, 0xFF42A5F5, 0xFF66BB6A, 0xFFFFA726, 0xFFEC407A};

    /**
     * Makes one result per point, with chart ids counting up from 1, so the argument order is the
     * column order.
     */
    private static Bitmap frame(int... points) {
        ArrayList<AffinityChartResults> results = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            AffinityChartResults result = new AffinityChartResults();
            result.setChartId(i + 1);
            result.setChartName("Chart");
            result.setChartPoint(points[i]);
            results.add(result);
        }
        return Util.createFrame(RuntimeEnvironment.getApplication(), results);
    }

    /** Height of the bar in column i: its top is the first painted pixel above the 720 line. */
    private static int barHeight(Bitmap frame, int column) {
        // Columns start at x = 25, are 105 pixels apart and are sampled 30 pixels in, so column 2
        // is read at x = 265.
        int x = 25 + 105 * column + 30, y = 719;
        // Climbs while the pixel above is painted, so y ends on the bar's topmost pixel; a top at
        // row 520 gives 720 - 520 = 200.
        while (Color.alpha(frame.getPixel(x, y - 1)) != 0) {
            y--;
        }
        return 720 - y;
    }

    @Test
    public void pointsGiveTheBarLevelAndTheTotalPicksTheFrame() {
        Bitmap frame = frame(20, 16, 12, 8, 4);
        // Here a bar is 10 pixels per point: 20 points gives 200 and 4 gives 40.
        int[] heights = {200, 160, 120, 80, 40};
        for (int i = 0; i < 5; i++) {
            assertEquals(heights[i], barHeight(frame, i));
        }
        // a point off the scale is level 0 (the thinnest bar) and adds nothing to the total
        assertEquals(6, barHeight(frame(10, 4, 4, 4, 4), 0));
        // Without the 10 the total is 16, which is in the first band, so the first colour is
        // expected at the left-edge pixel (4, 400); counting the 10 would give 26, in the second
        // band.
        assertEquals(FRAME_COLORS[0], frame(10, 4, 4, 4, 4).getPixel(4, 400));

        // bands 0-20, 21-40, 41-60, 61-80, 81-100
        int[][] totals = {{4, 4, 4, 4, 4}, {8, 4, 4, 4, 4}, {8, 8, 8, 8, 8}, {12, 8, 8, 8, 8}, {12, 12, 12, 12, 12},
                {16, 12, 12, 12, 12}, {16, 16, 16, 16, 16}, {20, 16, 16, 16, 16}, {20, 20, 20, 20, 20}};
        // Each band is checked at both ends: totals 20 and 24 sit on either side of the first
        // edge, 40 and 44 on either side of the second, and so on up to 100.
        int[] frames = {1, 2, 2, 3, 3, 4, 4, 5, 5};
        for (int i = 0; i < totals.length; i++) {
            assertEquals("total " + Arrays.stream(totals[i]).sum(), FRAME_COLORS[frames[i] - 1], frame(totals[i]).getPixel(4, 400));
        }
    }

    @Test
    public void answerPairsGivePointsWhicheverPersonGaveWhich() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("SELECT_PHOTO_TYPE", 5);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        activity.setQuestionModel();
        activity.createQuestion();
        // The pairs by position are (1,5), (2,2), (5,1), (3,4) and (4,3). Swapped pairs must score
        // alike, so positions 0 and 2 both expect 4 and positions 3 and 4 both expect 16, while
        // the matching pair expects 20.
        activity.mOneUserAnswerNo = new ArrayList<>(Arrays.asList(1, 2, 5, 3, 4));
        activity.mTwoUserAnswerNo = new ArrayList<>(Arrays.asList(5, 2, 1, 4, 3));
        activity.getQuestionPoint(false);

        int[] points = {4, 20, 4, 16, 16};
        assertEquals(5, activity.mAnswerPoint.size());
        for (int i = 0; i < 5; i++) {
            AffinityChartResults result = activity.mAnswerPoint.get(i);
            assertEquals(points[i], result.getChartPoint());
            // Each result takes the chart id of the question at the same position, and the name of
            // that chart in mChartList.
            assertEquals(activity.mCreateQuestionList.get(i).getChartId(), result.getChartId());
            for (AffinityCharts chart : activity.mChartList) {
                if (chart.getId() == result.getChartId()) {
                    assertEquals(chart.getName(), result.getChartName());
                }
            }
        }
        // five different charts
        assertEquals(5, activity.mAnswerPoint.stream().mapToInt(AffinityChartResults::getChartId).distinct().count());
    }
}
