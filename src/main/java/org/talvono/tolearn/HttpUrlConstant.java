/*
 * Holds the settings that the app's HTTP calls share: a JSON media type with a UTF-8 charset for
 * request bodies, base hosts for web pages and images, and the API endpoint strings. The API base
 * IP is read once from the system property tolearn.api, or a built-in default if that is unset.
 * Every endpoint field is that base followed by a fixed path. IP is declared above every endpoint
 * that reads it, which Java requires for such static initializers. All fields except jsonReq are
 * public and non-final, so any caller may reassign them. The change-password screen posts to
 * UpdateUserPassword.
 */
package org.talvono.tolearn;

import okhttp3.MediaType;

/**
 * 
 * @Description http接口地址
 */
public class HttpUrlConstant {
	
	/**
	 * 请求body类型
	 */
	public static final MediaType jsonReq = MediaType.parse("application/json; charset=utf-8");
	/** HTTP请求域名 (the setting tolearn.api points it elsewhere, such as a server on this machine) */
	public static String IP = System.getProperty("tolearn.api", "http://api.learning.example/api/");
	/** web域名 */
	public static String WebHead = "http://m.learning.example/";
	/** 广告图片地址 */
	public static String AdverImgHead = "http://203.0.113.10:94/adver/";
	/** 课程图片地址 */
	public static String CourseImgHead = "http://203.0.113.10:94/course/";
	/** 头像图片地址 */
	public static String HeadImgHead = "http://203.0.113.10:94/headimg/";
	
	/** 分享 */
	public static String IconImgUrl = "http://203.0.113.20:8081/shareico/icon_ContinueEdu.png";

	/** 版本更新 */
	public static String UPDATE_VERSION = IP + "Account/GetAndroidVersion";
	/** 登陆 */
	public static String Login = IP + "Account/Login";
	/** 获取用户注册时间 */
	public static String GetUserRegTime = IP + "Account/GetUserRegTime";
	/** 首页数据 */
	public static String GetHomeIndex = IP + "course/GetIndexInfo";
	/** 获取注册验证码 */
	public static String RegistGetCode = IP + "Account/GetVerifyCode";
	/** 注册 */
	public static String Regist = IP + "Account/register";
	/** 忘记密码获取短信验证码 */
	public static String ForgetPasswordGetCode = IP + "Account/GetPassword";
	/** 左边栏目数据 */
	public static String GetLeftMenu = IP + "course/GetT_CourseClassByUserID";
	/** 广告获取 */
	public static String GetAdver = IP + "Course/GetT_AdvertByTypeUserID";
	/** 获取未读消息数量 */
	public static String GetUnreadMsgNum = IP + "Account/GetRemindLogNoViewCnt";
	/** 获取在线客服未读消息数量 */
	public static String GetChatNoViewCount = IP + "Account/GetChatNoViewCount";
	/** 重置密码 */
	public static String UpdatePassword = IP + "Account/ResetPassword";
	/** 找回密码邮箱验证 */
	public static String GetPaGetPasswordLog = IP + "Account/GetPaGetPasswordLog";
	/** 更新验证密码状态 */
	public static String UpdatePaGetPassword = IP + "Account/UpdatePaGetPasswordLogIsReset";
	/** 视频详情信息获 */
	public static String GetVideoDetail = IP + "Course/GetCatalogByID";
	/** 添加关注 */
	public static String InsertPaAttention = IP + "Account/InsertPaAttention";
	/** 添加收藏 */
	public static String InsertPaFavorite = IP + "Account/InsertPaFavorite";
	/** 评论添加 */
	public static String CourseCommentInsert = IP + "Course/InsertCourseComment";
	/** 上传头像 */
	public static String UpdateLoadPhoto = IP + "Account/UploadPhoto";
	/** 购买课程 */
	public static String BuyCourse = IP + "Course/InsertCourseUserInfo";
	/** 提交视频浏览进度 */
	public static String SubmitVideoSpeed = IP + "Account/UpdateCatalogView";
	
	/** -----------------------pdf------------------------ **/
	/** 获取PDF详情 */
	public static String GetCourseInfo = IP + "course/GetCatalogByPdf";
	/** 获取课程评价列表 */
	public static String GetCourseEvaluation = IP + "course/GetCourseCommentByCourseID";
	/** 提交Pdf浏览进度 */
	public static String SubmitPdfSchedule = IP + "course/UpdateCatalogViewByPdf";
	/** ------------------------------------------------- **/
	
	/** -----------------------首页------------------------ **/
	/**
	 * 获取首页推荐数据（学模式，传userid获取）
	 */
	public static String GetHomeIndexNew = IP + "course/GetIndexInfoForPdfAndVideo";
	/** ------------------------------------------------- **/
	
	/** -----------------------资料库------------------------ **/
	/** 资料库列表获取 */
	public static String GetDatabaseList = IP + "course/getMaterialListByType";
	/** 获取资料库分类 */
	public static String GetDatabaseCategory = IP + "course/getMeterialCategory";
	/** 获取资料库分类下的资料列表 */
	public static String GetDatabaseListByCategory = IP + "course/getMaterialListByCategory";
	/** 获取资料库搜索内容 */
	public static String GetSearchMeterial = IP + "course/getSearchMeterial";
	/** 资料库提交完成进度 */
	public static String SubmitMaterialStudy = IP + "course/submitMaterialStudy";
	/** ------------------------------------------------- **/
	
	public static String LoginNew = IP + "Account/LoginInfo";
	/**
	 * Like every endpoint here, this string is built once, from the value IP holds when the class
	 * initializes. Assigning a new IP later leaves MainInfo pointing at the old base unless
	 * MainInfo is reassigned too.
	 */
	public static String MainInfo = IP + "Course/GetIndexData";
	/** 修改用户昵称和性别 */
	public static String UpdateNickAndSex = IP + "account/UpdateUserInfo";
	/**
	 * The path is appended to IP verbatim, with nothing between them, so a tolearn.api value must
	 * end with a slash. For example, a property ending in "api" with no trailing slash produces
	 * "...apiAccount/GetNoViewCount".
	 */
	public static String GetNoViewCount = IP + "Account/GetNoViewCount";
	/** 获取用户的课程分类 */
	public static String GetCourseClassByUserID = IP + "Course/GetCourseClassByUserID";
	/**更新登录密码 */
	public static String UpdateUserPassword = IP + "account/UpdatePassword";
	/** 获取模块课程列表*/
	public static String GetCourseByCategory = IP + "Course/GetCourseByCategory";
	/** 获取地图*/
	public static String GetLearnMap = IP + "course/getLearnMap";
	/** 获取地图或者场景的课程*/
	public static String GetCourseForMapOrScence = IP + "course/getCourseForMapOrScence";
	/** 找回密码*/
	public static String FindPasswordNew = IP + "account/FindPasswordNew";
	/** 获取场景对应的课程列表(推荐学习)*/
	public static String GetLearnScene = IP + "course/getLearnScene";
	/** 获取下一个场景*/
	public static String GetNextScene = IP + "course/GetNextLearnScene";
	/** 获取我的课程 */
	public static String GetMyCourse= IP + "course/getMyCourse";
	/** 删除我的课程 */
	public static String DelectMyCourse= IP + "course/delectMyCourse";
	
	/**检验用户是否注册*/
	public static String GetIsRegister= IP + "Account/CheckMobile";
	
	/** 提交反馈*/
	public static String InsertFeedBack= IP + "Account/InsertFeedback";
}
