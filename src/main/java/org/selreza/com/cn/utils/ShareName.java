/*
 * Holds named string keys for user details and settings as public static fields. They are not
 * final, so assigning one changes the key everywhere it is read.
 */
package org.selreza.com.cn.utils;

public class ShareName {

	public static String UserId = "UserId";
	/**
	 * The field name and its stored string differ: RegisterTime holds "RegTime".
	 */
	public static String RegisterTime = "RegTime";
	public static String IsLogin = "IsLogin";
	public static String IsFirst = "IsFirst";
	public static String UserImg = "UserImg";
	public static String UserRealName = "UserRealName";
	public static String UserSex = "UserSex";
	public static String UserNickName = "UserNickName";
	public static String UserPhone = "UserPhone";
	public static String UserType = "UserType";//用户级别
	public static String UserCompany = "UserCompany";
	public static String UserJob = "UserJob";//职位
	public static String UserDept = "UserDept";//科室
	public static String UserTable = "UserTable";//个人信息
	public static String NoWifiPlay = "NoWifiPlay";//非wifi下是否播放音视频
}
