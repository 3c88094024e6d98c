/*
 * A RelativeLayout that inflates the item_share_open layout into itself to form one grid cell.
 * Only the constructor that takes a CustomerLogo fills the cell: it centres the content, finds the
 * label and image views, and sets them from the logo's label and drawable id. The other two
 * constructors only inflate, so their cells show whatever the layout defines.
 */
package org.talvono.tolearn.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.talvono.tolearn.R;

/**
 * Description: 自定义带图片加标签的布局
 */
public class CustomerLogoView extends RelativeLayout{
    int screenWidth;
    private TextView lable;
    private ImageView icon;
    private CustomerLogo logo;
    public CustomerLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.item_share_open, this);
    }

    public CustomerLogoView(Context context) {
        super(context);
        inflate(getContext(), R.layout.item_share_open, this);

    }
    public CustomerLogoView(Context context, CustomerLogo logo) {
        super(context);
        this.setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.item_share_open, this);

        lable = (TextView)findViewById(R.id.open_lable);
        icon = (ImageView)findViewById(R.id.open_img);

        lable.setText(logo.label);
        icon.setImageResource(logo.logo);
    }


}
