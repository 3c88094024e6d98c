/*
 * Stores and reads simple values in the private preferences file "save_user_message". One Editor
 * is created in the constructor and reused by every write. Values are routed to the matching typed
 * put or get by the simple class name of the value or default.
 */
package org.selreza.com.cn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPreferencesUtil {
	private SharedPreferences sp;
	private Editor editor;
	private final String FILE_NAME = "save_user_message";
	public SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	/**保存数据,只能保存Integer,Boolean,String,Float,Long 这5种数据
	 * @param key
	 * @param data
	 */
	public void saveData(String key,Object data){
		// If data is null, getClass throws NullPointerException. A type outside the five listed,
		// such as Double, matches no branch, so nothing is put, though the commit below still
		// runs.
		String type = data.getClass().getSimpleName();
		if("Integer".equals(type)){
			editor.putInt(key, (Integer)data);
		}else if("Boolean".equals(type)){
			editor.putBoolean(key, (Boolean)data);
		}else if("String".equals(type)){
			editor.putString(key, (String)data);
		}else if("Float".equals(type)){
			editor.putFloat(key, (Float)data);
		}else if("Long".equals(type)){
			editor.putLong(key, (Long)data);
		}
		// commit writes synchronously. Any edit pending on the shared editor is written too.
		editor.commit();										
	}
	
	/**得到保存的数据
	 * @param key
	 * @param defValue
	 * @return
	 */
	public Object getData(String key, Object defValue){
		// The default decides which typed getter runs. For example, getData("IsLogin", false)
		// calls getBoolean and returns a Boolean that the caller must cast. An unsupported default
		// type returns null.
		String type = defValue.getClass().getSimpleName();
		if("Integer".equals(type)){
			return sp.getInt(key, (Integer)defValue);
		}else if("Boolean".equals(type)){
			return sp.getBoolean(key, (Boolean)defValue);
		}else if("String".equals(type)){
			return sp.getString(key, (String)defValue);
		}else if("Float".equals(type)){
			return sp.getFloat(key, (Float)defValue);
		}else if("Long".equals(type)){
			return sp.getLong(key, (Long)defValue);
		}
		return null;
	}
	
	/**清空数据
	 */
	public void clearEditor(){
		// clear removes every key in the file, not just those set through this instance, and
		// commit applies it at once.
		editor.clear();
		editor.commit();
	}
	
}
