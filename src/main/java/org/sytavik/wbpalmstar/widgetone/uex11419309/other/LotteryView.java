/*
 * Lays the prize cells out in a three-column grid and animates a draw. Tapping the centre cell
 * lights the outer cells one at a time in ring order, each step a little slower than the last,
 * until the chosen cell stays yellow. A running flag ignores taps while an animation is under way,
 * and each step is posted to a main-thread handler.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

/**
 * Nine-cell lottery: the middle cell starts the draw, the light runs round the eight outer cells
 * and stops on one prize, which stays lit.
 */
public class LotteryView extends GridLayout {
    /** The outer cells in the order the light runs round. */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private final Random random = new Random();
    /**
     * Main-looper handler, so every step runs on the UI thread and can change the cells.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set while the light is moving; draw() ignores taps until the final step clears it.
     */
    private boolean running;

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setData(List<IconTitleModel> datas) {
        removeAllViews();
        // Cell side is a third of the screen width less 4 px for the 2 px margins on each side;
        // for example, a 1080 px wide screen gives 356 px cells.
        int size = getResources().getDisplayMetrics().widthPixels / 3 - 4;
        for (IconTitleModel model : datas) {
            TextView cell = new TextView(getContext());
            cell.setText(model.title);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setBackgroundColor(Color.LTGRAY);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(2, 2, 2, 2);
            cell.setLayoutParams(params);
            addView(cell);
        }
        // Child 4 is the centre cell of a three-column grid and serves as the start button. The
        // ring indices go up to 8, so datas is expected to hold nine items.
        getChildAt(4).setBackgroundColor(Color.rgb(255, 152, 0));
        getChildAt(4).setOnClickListener(v -> draw());
    }

    private void draw() {
        if (running) {
            return;
        }
        running = true;
        // The total number of steps lies between 16 and 23: two full laps plus 0 to 7 more, so the
        // prize is RING[steps % 8]. For example, if nextInt returns 5, steps is 21 and the light
        // stops on RING[5], which is cell 7.
        step(0, 2 * RING.length + random.nextInt(RING.length));
    }

    private void step(int done, int steps) {
        for (int i : RING) {
            getChildAt(i).setSelected(false);
            getChildAt(i).setBackgroundColor(Color.LTGRAY);
        }
        // Clears every outer cell first so that only the current one is lit; done modulo 8 wraps
        // the index round the ring.
        getChildAt(RING[done % RING.length]).setSelected(true);
        getChildAt(RING[done % RING.length]).setBackgroundColor(Color.YELLOW);
        if (done == steps) {
            running = false;
        } else {
            // The delay grows by 10 ms per step, which slows the light: 50 ms after step 0 and 250
            // ms after step 20 of a 21-step draw.
            handler.postDelayed(() -> step(done + 1, steps), 50 + 10L * done);
        }
    }

    public static class IconTitleModel {
        public int index;
        public String icon;
        public String title;
        public String img;
        public String id;

        public IconTitleModel(int index, String icon, String title, String img, String id) {
            this.index = index;
            this.icon = icon;
            this.title = title;
            this.img = img;
            this.id = id;
        }
    }
}
