package zrc.widget;

import android.content.Context;

/**
 * Stand-in for zrc.widget.SimpleFooter (the load-more footer of ZrcListView).
 */
public class SimpleFooter extends SimpleHeader {
    public SimpleFooter(Context context) {
        super(context);
        setText("加载更多");
    }
}
