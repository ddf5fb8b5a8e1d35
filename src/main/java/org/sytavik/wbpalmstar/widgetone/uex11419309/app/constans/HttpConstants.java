/*
 * Builds every server endpoint URL, and a RequestParams object for each call that sends form
 * fields. Each URL is HOST followed by a path, and the value is fixed when the class is loaded.
 * Changing the server.url system property after that point has no effect. Each factory method
 * makes a new RequestParams and puts its arguments under fixed keys. The key can differ from the
 * Java parameter name, for example password is sent as pwd.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans;

import com.loopj.android.http.RequestParams;

/**
 * 服务器接口地址与请求参数
 */
public class HttpConstants {
	/** 服务器地址，取自系统属性 server.url（默认本机 8080 端口） */
	public static final String HOST = System.getProperty("server.url", "http://127.0.0.1:8080/");

	/** 登录 */
	public static final String RegisterLogin = HOST + "login";
	/** 注册时获取验证码 */
	public static final String RegisterCode = HOST + "registercode";
	/** 注册 */
	public static final String RegisterUser = HOST + "register";
	/** 找回密码时获取验证码 */
	public static final String fpwdcode = HOST + "fpwdcode";
	/** 核对验证码 */
	public static final String MatchCode = HOST + "matchcode";
	/** 重置密码 */
	public static final String ModifyPwd = HOST + "updatepwd";

	/** 文章列表（按类型、城市筛选，可分页） */
	public static final String articlec = HOST + "articlec";
	/** 专家列表（可分页） */
	public static final String categoryd = HOST + "categoryd";

	/**
	 * All three values are sent as strings. For example, sortsel("1", "1", "10") gives the form
	 * fields type=1, pageNo=1 and pageSize=10.
	 */
	public static RequestParams sortsel(String type, String pageNo, String pageSize) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * This form filters by city only. The overload below also sends a title.
	 */
	public static RequestParams indexpic(String city) {
		RequestParams params = new RequestParams();
		params.put("city", city);
		return params;
	}

	public static RequestParams indexpic(String title, String city) {
		RequestParams params = new RequestParams();
		params.put("title", title);
		params.put("city", city);
		return params;
	}

	public static RequestParams login(String telphone, String pwd) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		params.put("pwd", pwd);
		return params;
	}

	public static RequestParams getcode(String telphone) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		return params;
	}

	/**
	 * The Java parameter password is sent under the key pwd, the same key that login and updatepwd
	 * use.
	 */
	public static RequestParams register(String telphone, String password, String username, String code) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		params.put("pwd", password);
		params.put("username", username);
		params.put("code", code);
		return params;
	}

	public static RequestParams matchtelcode(String telphone, String code) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		params.put("code", code);
		return params;
	}

	/**
	 * The argument order is password, code, telphone, while matchtelcode takes telphone first. All
	 * arguments are Strings, so a swapped order still compiles but sends the values under the
	 * wrong keys.
	 */
	public static RequestParams updatepwd(String password, String code, String telphone) {
		RequestParams params = new RequestParams();
		params.put("pwd", password);
		params.put("code", code);
		params.put("telphone", telphone);
		return params;
	}

	/** 首页轮播图 */
	public static final String listpic = HOST + "listpic";
	/** 首页分类（九宫格与分类行） */
	public static final String category = HOST + "category";
	/** 城市的咨询链接 */
	public static final String selswt = HOST + "selswt";
	/** 城市的在线咨询 */
	public static final String onecaseswt = HOST + "onecaseswt";
	/** 联系我们（电话、网址、协议、版本与下载地址） */
	public static final String contactus = HOST + "contactus";
	/** 修改昵称 */
	public static final String rename = HOST + "rename";
	/** 修改密码 */
	public static final String ChangePassword = HOST + "changepwd";
	/** 热门搜索词 */
	public static final String selkeyword = HOST + "selkeyword";

	public static RequestParams ChangeNickname(String telphone, String username) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		params.put("username", username);
		return params;
	}

	/**
	 * Three String arguments, sent under the keys pwd, telphone and newpwd in that order. Swapping
	 * two arguments compiles without error.
	 */
	public static RequestParams ChangePassword(String pwd, String telphone, String newpwd) {
		RequestParams params = new RequestParams();
		params.put("pwd", pwd);
		params.put("telphone", telphone);
		params.put("newpwd", newpwd);
		return params;
	}

	/** 文章详情页（后接 id 与 &type=） */
	public static final String ArticleDetail = HOST + "articledetail?id=";
	/** 提交评论 */
	public static final String comment = HOST + "comment";
	/** 头像列表 */
	public static final String RequestHead = HOST + "requesthead";
	/** 专科医院推荐图 */
	public static final String pointhos = HOST + "pointhos";
	/** 修改头像 */
	public static final String ModifyFace = HOST + "modifyface";

	public static RequestParams comment(String telphone, String content, String articleId, String type) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		params.put("content", content);
		params.put("articleId", articleId);
		params.put("type", type);
		return params;
	}

	public static RequestParams modifyface(String telphone, String id) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		params.put("id", id);
		return params;
	}

	/** 预约挂号 */
	public static final String Add_ClientS = HOST + "addclients";
	/** 专家详情（id） */
	public static final String kidexpertsco = HOST + "kidexpertsco";
	/** 疾病库一级分类 */
	public static final String sbonecase = HOST + "sbonecase";
	/** 疾病库二级分类（id） */
	public static final String sbtwocase = HOST + "sbtwocase";
	/** 疾病详情（id） */
	public static final String disease = HOST + "disease";
	/** 按关键字搜索文章 */
	public static final String selarticle = HOST + "selarticle";

	/**
	 * Fifteen Strings in a fixed order, and each one is sent under the key that equals its
	 * parameter name. A swapped argument compiles and puts the value under the wrong key.
	 */
	public static RequestParams Add_ClientS(String title, String name, String phone, String start, String location,
			String hospital, String gdoctor, String hposition, String dposition, String desc, String type,
			String dtime, String alink, String act, String resource) {
		RequestParams params = new RequestParams();
		params.put("title", title);
		params.put("name", name);
		params.put("phone", phone);
		params.put("start", start);
		params.put("location", location);
		params.put("hospital", hospital);
		params.put("gdoctor", gdoctor);
		params.put("hposition", hposition);
		params.put("dposition", dposition);
		params.put("desc", desc);
		params.put("type", type);
		params.put("dtime", dtime);
		params.put("alink", alink);
		params.put("act", act);
		params.put("resource", resource);
		return params;
	}

	public static RequestParams kidexpertsco(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		return params;
	}

	/**
	 * Sends only keyword. The results come back from the selarticle URL above.
	 */
	public static RequestParams selarticle(String keyword) {
		RequestParams params = new RequestParams();
		params.put("keyword", keyword);
		return params;
	}
}
