package zrc.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for zrc.widget.SimpleHeader (the refresh header of ZrcListView): a line of text with a
 * coloured circle.
 */
public class SimpleHeader extends TextView {
    public SimpleHeader(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setCompoundDrawablePadding(pad / 2);
        setText("下拉刷新");
    }

    public void setCircleColor(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        int size = (int) getTextSize();
        circle.setBounds(0, 0, size, size);
        setCompoundDrawables(circle, null, null, null);
    }
}
