/*
 * Makes the back key finish the activity and consume the event, and hands every other key to
 * BaseActivity.
 */
package org.talvono.tolearn.base;

import android.view.KeyEvent;

public abstract class BaseBackActivity extends BaseActivity {
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
