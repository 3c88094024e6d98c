/*
 * Saves or clears a login string in one fixed preferences entry.
 */
package org.talvono.tolearn;

import android.content.Context;

import java.io.Serializable;

import org.kymjs.kjframe.utils.PreferenceHelper;

public class UserManagerInfo implements Serializable {
	public static void SetLoginInfoModel(Context con, String value) {
		PreferenceHelper.write(con, "selreza2015", "loginson", value);
	}

	/**
	 * Clears the entry by overwriting it with an empty string rather than removing it.
	 */
	public static void Clean(Context con) {
		PreferenceHelper.write(con, "selreza2015", "loginson", "");
	}
}
