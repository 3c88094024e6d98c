// Stand-in for ZrcListView's SimpleFooter (zrc.widget, not served): the load-more footer, a line of
// text after a circle in the chosen colour; ZrcListView sets the text to its load-more state.
package zrc.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleFooter extends TextView {
    public SimpleFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    public void setCircleColor(int color) {
        setCompoundDrawablesWithIntrinsicBounds(circle(color), null, null, null);
        setCompoundDrawablePadding(12);
    }

    static ShapeDrawable circle(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        circle.setIntrinsicWidth(24);
        circle.setIntrinsicHeight(24);
        return circle;
    }
}
