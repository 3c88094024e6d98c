// Stand-in for ZrcListView's SimpleHeader (zrc.widget, not served): the pull-to-refresh header, a
// line of text in its text colour after a circle in the chosen colour. The stand-in list starts no
// refresh, so it keeps the header without showing it.
package zrc.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleHeader extends TextView {
    public SimpleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    public void setCircleColor(int color) {
        setCompoundDrawablesWithIntrinsicBounds(SimpleFooter.circle(color), null, null, null);
    }
}
