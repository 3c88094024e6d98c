/*
 * Holds one share-grid entry: its drawable resource id, label and click listener.
 */
package org.talvono.tolearn.share;

import android.view.View;

/**
 * Description:图标对象
 */
public class CustomerLogo {

    public int logo;
    public String label;
    public View.OnClickListener listener ;
}
