/*
 * Runs one screen that switches between three panels by showing and hiding them: a home page
 * (banner carousel, category grid, news rows and hospital rows), a paged doctor list with
 * pull-to-refresh, and a personal-center panel. onCreate wires the bottom tabs, then init finds
 * the views and starts several asynchronous requests on one shared AsyncHttpClient. Most success
 * handlers validate the JSON, parse a ResponseData envelope and branch on its resultcode, treating
 * "200" as success. The located or picked province drives getcityip, getcityaddress and the
 * hospital rows, and their results, with the contact data, land in fields that stytle reads when
 * it routes a tap. A consent flag stored in SharedPreferences decides whether push and permission
 * setup start at once or after the privacy dialog is accepted, and onDestroy unregisters the
 * receivers and cancels pending requests.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.ActivitiesImgFlowAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.PermissionAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.PermissionAdapter.PermissionVerifyCallBack;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.ProfessorAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.AppManager;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Articlec;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Category;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Categorya;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Categoryd;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Contactus;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Onecaseswt;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Selkeyword;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Shuffling;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;
import org.sytavik.wbpalmstar.widgetone.uex11419309.common.UpdateManager;
import org.sytavik.wbpalmstar.widgetone.uex11419309.db.DatabaseAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.jpush.ExampleUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.qdyviews.MyScrollView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.DeviceUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GlideRoundTransform;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.StringUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.UtanAlertDialog;
import org.sytavik.wbpalmstar.widgetone.uex11419309.view.LoginMyView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.view.PrivacyPolicyMyView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.CircleFlowIndicator;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.ImportMenuView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.RippleLayout;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.RippleLayout.RippleFinishListener;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.SystemStatusManager;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.ViewFlow;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;
import zrc.widget.ZrcListView.OnStartListener;

public class HomeActivity extends BaseActivity implements	DialogInterface.OnClickListener {
	/**
	 * Log tag, read only by setCostomMsg.
	 */
	private static final String TAG = "Start";
	private MessageReceiver mMessageReceiver;
	/**
	 * Action that registerMessageReceiver filters on; MessageReceiver checks it again before it
	 * reads the message and extras keys below.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.hnxfsh.shop.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Static, so every instance shares it: onResume sets it true and onPause sets it false, so it
	 * tracks the foreground state of the instance that changed it last.
	 */
	public static boolean isForeground = false;
	public static ImageButton add;
	Resources resources;
	/**
	 * Hold the latest values sent by ChangeUsername and ChangeUserpwd. The success handlers read
	 * these fields, not the call arguments, so the saved user gets whichever value was stored last
	 * when the response arrives.
	 */
	String username, pwd ;//代表将要发送到服务器的新值；
	SharedPreferences	preferences;	// 存取数据	
	/**
	 * Both start as the same city until a location broadcast replaces them through getinformation.
	 * Only province is passed on, to the city-scoped requests and to the booking page.
	 */
	String province="北京";
	String city="北京";
	String longitude;
	String altitude;
	String address;
	String diseasetype;
	/**
	 * Filled from the display metrics in init: width and height in pixels, and the density scale
	 * factor.
	 */
	int width, height;
	int heightvf;
	float density;
	Display display;
	/**
	 * One client serves every request in the activity, which is what lets onDestroy cancel all of
	 * them with a single call.
	 */
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	private ProfessorAdapter adapter;
	boolean flag = false;
	/**
	 * Read from the "homeys" preference with a default of true, so a fresh install shows the
	 * privacy dialog.
	 */
	private boolean isFirst;
	LinearLayout one, two, three, four ,categoryll;
	ImageView oneiv, twoiv, threeiv, fouriv ;
	LinearLayout more_btn3, activity_home_news_addview_id,activity_home_hospital_addview,user_head,user_name ,
	user_pwd, user_check, user_collect,user_guanyu_id ,personcenter_activity,aboutme,aboutme1;	
	TextView title_tv_center;
	TextView show_tv1;
	TextView user_name_tv;
	MyScrollView main_center_sv;
	ZrcListView listView;
	ImageView teliv, user_head_img ,login_iv ,qiehuan_iv;
	LinearLayout qiehuan_ll;
	private ArrayList<String> items = new ArrayList<String>();
    LinearLayout activity_home1;
	RelativeLayout title1,category_home_head_ll;
	private AlertDialog dialogAdd;
	/**
	 * A new EditText is created by each addDialog call; onClick reads the text from these fields
	 * when the positive button is pressed.
	 */
	private EditText  editTextAdd, editTextAdd1;
	private static MyApplication appContext;
	/**
	 * Set by addDialog to the dialog title; onClick compares it to decide between the nickname
	 * request and the password request.
	 */
	private String type;
	/**
	 * Shown when the doctor list adapter holds no rows after a response, and hidden otherwise.
	 */
	private RelativeLayout layout_no_data;
	static public RippleLayout ripple;
	// 首页的九宫格
	LinearLayout main_gv_ll_tel, main_gv_ll_booking, main_gv_ll_yuanzhu ,main_gv_ll_professor;
	ImageView main_gv_img1_professor, main_gv_img2_booking, main_gv_img3_yuanzhu,main_gv_img_tel, activity_home2_booking_img_id,activity_home2_online_img_id,activity_home2_my_collect_img_id;
	TextView main_gv_text1_professor, main_gv_text2_booking, main_gv_text3_yuanzhu,main_gv_text_tel;
	/**
	 * These static values start as null. getUsPhone sets telphone and webaddress; getcityip sets
	 * linkip, and so does the fallback in getcityaddress. stytle reads all three when it builds
	 * dial and web intents.
	 */
	public static String telphone;
	public static String linkip;
	public static String webaddress;
	/**
	 * Action the location receiver listens for. Each matching broadcast carries province, city,
	 * longitude, altitude and address extras.
	 */
	public static String LOCATION_BCR="location_bcr";// 定位广播
	private BroadcastReceiver broadcastReceiver ;
	private ImageView title_mv;
	/**
	 * Null until getcategory succeeds. The grid tap handlers index into it inside try blocks, so a
	 * tap before the response arrives, or at an index the list lacks, does nothing.
	 */
	private ArrayList<Category> categories;
	/**
	 * Time of the last first press. The back key and the logout button share it, and each acts on
	 * a second press within 3000 ms.
	 */
	private long exitTime=0;
	/**
	 * Paging state for the doctor list. pageNo is 1-based and refresh resets it; pageSize is fixed
	 * at 10; the refresh flag tells the response handler whether to finish a pull-to-refresh or a
	 * load-more.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	boolean refresh = false;
	private ViewFlow main_viewflow;
	FrameLayout viewFlowFrame;
	private CircleFlowIndicator main_viewflowindic;
	ArrayList<Shuffling> shuffling;
	Button search_btn,personcenter_outapp_btn;
	/**
	 * Default banner count of 3. It sizes the carousel buffer and the indicator when the banner
	 * request fails or brings no usable list; after a good response it holds that list's size.
	 */
	int shufflingsize = 3;
	Contactus contactus;
	String phoneId;
	AbsListView.LayoutParams footerParams ;
	ImportMenuView menuView;
	ViewStub viewStub;
	ArrayList<Categoryd>  experts;
	/**
	 * Holds the most recent page of doctors; onFinish reads it to decide whether load-more should
	 * stop.
	 */
	ArrayList<Categoryd> doctorsPage;
	ArrayList<Categorya> news;
	ArrayList<Articlec> hospitals;
	ArrayList<Onecaseswt> onecaseswt;
	ArrayList<Selkeyword> hotKeywords;
	/**
	 * setContentView must run first because initTabIndicator and init look up views in that
	 * layout. appContext must be set before init, which reads login state and properties through
	 * it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mian_avtivity);
		appContext = (MyApplication) MyApplication.getContext();
		// 关于底部导航的样式变化
		initTabIndicator();
		// 完成首页内容的填充 ,同时加入设置的动画效果
		init();
	}
	
	/**
	 * Blocks the screen until the user chooses: the negative button finishes this activity and the
	 * positive one opens the app's system settings page. Each of the three permission requests
	 * shows it from its lost callback.
	 */
	private void showMissingPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.system_settings_reminder));
		builder.setMessage(getString(R.string.system_settings_message));

		// 拒绝, 退出应用
		builder.setNegativeButton(getString(R.string.system_settings_cancle),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						HomeActivity.this.finish();
					}
				});

		builder.setPositiveButton(getString(R.string.system_settings),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startAppSettings();
					}
				});

		// Without this, the back key or a tap outside could dismiss the dialog and leave the
		// screen running without the permission.
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 *  启动应用的设置
	 * 
	 */
	private void startAppSettings() {
		// Builds a "package:" URI from this app's own package name, so the settings app opens this
		// app's details page and not a list.
		Intent intent = new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	/**
	 * Downloads the hot search keywords and copies their titles into the local database for the
	 * search screen. The server's resultmsg works as a version stamp: the table is rewritten only
	 * when it differs from the "keytime" property. Runs only after the storage permission is
	 * granted.
	 */
	protected void selkeyword() {
		asyncHttpClient.get(HttpConstants.selkeyword, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Decodes the body with the platform default charset.
				String responseString = new String(responseBody);//将字节转换成字符串
				JsonValidator ValidatorutanDoctor=new JsonValidator();
				boolean Validatorvalue = ValidatorutanDoctor.validate(responseString);//对获取到的数据进行校验
				if (Validatorvalue == false) {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				} else {
					ResponseData responseData = GsonUtil.fromJson(responseString,ResponseData.class);
					// Any other resultcode is ignored without a message, and the database stays as
					// it was.
					if (responseData.getResultcode().equals("200")) {
						hotKeywords= responseData.getResultvalue().getSelkeyword();
						try {
							if (!appContext.getProperty("keytime").equals(responseData.getResultmsg())) {
								appContext.setProperty("keytime", responseData.getResultmsg());
								// items is a field: it is emptied first, so each rewrite writes
								// only the new titles to the database.
								items.clear();
								for (int i = 0; i < hotKeywords.size(); i++) {
									items.add(hotKeywords.get(i).getTitle());
								}
								// 将最热门的搜索写入到数据库,供搜索的时候调用
								DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
								DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(
										items);
							}
						} catch (Exception e) {
							// Reached when the comparison above throws, for example if getProperty
							// returns null or hotKeywords is null. The stamp is stored first, then
							// the table is rebuilt from whatever list arrived, or left empty when
							// hotKeywords is null.
							appContext.setProperty("keytime", responseData.getResultmsg());
							items.clear();
							if (hotKeywords != null) {
								for (int i = 0; i < hotKeywords.size(); i++) {
									items.add(hotKeywords.get(i).getTitle());
								}
							}
							// 将最热门的搜索写入到数据库,供搜索的时候调用
							DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
							DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(
									items);
						}
					}
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
	
	/**
	 * 防止所获取的坐标为空，影响到数据的获取
	 * 
	 */
	private String getinformation(String string1, String string2) {
		// Returns string2 unless it is null or empty; in that case string1 is kept. For example, a
		// cached province "北京" with a broadcast value of "" stays "北京", while a value "上海"
		// replaces it.
		String b = "";
		if (string2 != null && !"".equals(string2)) {
			// 新的内容不为空，则返回新的内容
			b = string2;
		} else {
			// 新的内容为空，则将之前的缓存进行返回
			b = string1;
		}
		return	b;
	}
	
	/**
	 * A new receiver is built on every location-permission grant. getPermission can run several
	 * times (at start, after consent, and whenever an agreement page returns RESULT_OK), so
	 * removing the old receiver first keeps only one registered.
	 */
	private void registerBroadCastReceiver() {
		// 再次注册前先解绑之前的接收器
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		// Each location fix updates the cached fields, saves province as a property, shows it in
		// the title bar and reloads the three province-scoped data sets. A broadcast with an empty
		// province keeps the previous one, so the requests repeat for the old value.
		broadcastReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				province = getinformation(province, intent.getStringExtra("province"));
				city = getinformation(city, intent.getStringExtra("city"));
				longitude = getinformation(longitude, intent.getStringExtra("longitude"));
				altitude = getinformation(altitude, intent.getStringExtra("altitude"));
				address = getinformation(address, intent.getStringExtra("address"));
				appContext.setProperty("province", province);
				show_tv1.setVisibility(View.VISIBLE);
				show_tv1.setText(province);
				getcityip(province);
				getcityaddress(province);
				RecommendDoctor(HttpConstants.articlec, "相关医院", province);
				}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(LOCATION_BCR);
		// Registered on the activity's context rather than through the local broadcast manager, so
		// it receives ordinary sendBroadcast intents carrying this action.
		registerReceiver(broadcastReceiver, intentFilter);
	}
	
	/**
	 * Runs every time the screen becomes visible, so an avatar changed on another screen shows
	 * again here. StringUtil.toInt of the id returning 0 marks the logged-out state throughout
	 * this class. It relies on init having found login_iv and user_head_img during onCreate.
	 */
	@Override
	protected void onStart() {
		if (StringUtil.toInt(appContext.getLoginInfo().getId())!=0) {
			Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(
					login_iv);
			Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(
					user_head_img);
		}else {
			login_iv.setBackgroundResource(R.drawable.sale_nopic);
		}
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mMessageReceiver stays null if push setup never ran, for example when the privacy dialog
		// was never accepted.
		if (mMessageReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		}
		// 解绑定广播接收器
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		// 取消未完成的请求，回调不再为已销毁的页面加载图片
		asyncHttpClient.cancelAllRequests(true);
	}
	/**
	 * Routes a category sort code to a screen: "0" and "1" open the two reason lists, "2" the
	 * expert list under a fixed title, "3" a web page, "4" booking with the province, "5" the
	 * dialer, "13" an agreement page. Any other code, such as the "6" used by the hospital more
	 * button, opens the organization list. Every branch except "5" passes the title as "KEY" and
	 * plays the slide animation. A null code throws at the first comparison; callers that pass
	 * category codes wrap the call in try.
	 */
	private void stytle(String string,String title,String link){
		Intent intent;
		if (string.equals("0")) {
			intent=new Intent(HomeActivity.this,ReasonActivity.class);
		}else if (string.equals("1")) {
			intent=new Intent(HomeActivity.this,ReasonActivity1.class);
		}else if (string.equals("2")) {
			intent=new Intent(HomeActivity.this,ProfessorActivity.class);
			title="癫痫专家";
		}else if (string.equals("3")) {
			intent=new Intent(HomeActivity.this,WebViewActivity.class);
			// The link is chosen in this order: the explicit link; then linkip; then webaddress if
			// linkip is empty. If link or linkip is null, the comparison throws and the catch
			// falls back to webaddress. For example, stytle("3", "在线咨询", "") with linkip "" opens
			// webaddress.
			try {
				if (link.equals("")) {
					if (linkip.equals("")) {
						intent.putExtra("link", webaddress);
					}else {
						intent.putExtra("link", linkip);
					}
				}else {
					intent.putExtra("link", link);
				}
			} catch (Exception e) {
				intent.putExtra("link", webaddress);
			}
			
		}else if (string.equals("4")) {
			intent=new Intent(HomeActivity.this,BookingActivity.class);
			// This is the province field, which onActivityResult leaves unchanged when a city is
			// picked; it only changes the label.
			intent.putExtra("city", province);
			try {
				if (link.equals("")) {
					if (linkip.equals("")) {
						intent.putExtra("link", webaddress);
					}else {
						intent.putExtra("link", linkip);
					}
				}else {
					intent.putExtra("link", link);
				}
			} catch (Exception e) {
				intent.putExtra("link", webaddress);
			}
			intent.putExtra("diseasetype", "癫痫");
		}else if (string.equals("5")) {

			Intent intent1 = new Intent();
			// ACTION_DIAL only opens the dialer with the number filled in. Returning early skips
			// the "KEY" extra and the slide animation.
			intent1.setAction(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:"+telphone);
			intent1.setData(data);
			startActivity(intent1);
			return;
		}
		else if (string.equals("13")) {
			
			intent=new Intent(HomeActivity.this,PrivacyAgreementActivity.class);
			intent.putExtra("link",link);
		}else {
			intent=new Intent(HomeActivity.this,Organization.class);
		}
		intent.putExtra("KEY", title);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
	}
	/**
	 * Shows the privacy-consent dialog. The isFinishing guard keeps it from showing on an activity
	 * that is already closing. The controls are looked up on PrivacyPolicyMyView.CustomView after
	 * the builder has run. The two agreement links open with request code 33 while the dialog
	 * stays up, and onActivityResult starts push and permissions if such a page returns RESULT_OK.
	 */
	public void clickys() {
		if (this.isFinishing()) {
			return;
		}
		AlertDialog dialog = PrivacyPolicyMyView.myBuilder(this).show();
		dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
		Button btnyesorno = (Button) PrivacyPolicyMyView.CustomView.findViewById(R.id.privacypolicy_btn);
		Button btnno = (Button) PrivacyPolicyMyView.CustomView.findViewById(R.id.refuseprivacypolicy_btn);
		CheckBox ppCheckBox = (CheckBox)PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementCheckBox);
		TextView agreementtv1 = (TextView) PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementtv1);
		agreementtv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
				intent.putExtra("link",appContext.getProperty("agreement"));
				intent.putExtra("KEY","用户协议");
				startActivityForResult(intent, 33);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		TextView agreementtv2 = (TextView) PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementtv2);
		agreementtv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
				intent.putExtra("link",appContext.getProperty("policy"));
				intent.putExtra("KEY","隐私政策");
				startActivityForResult(intent, 33);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		btnyesorno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Consent counts only when the box is ticked. commit writes "homeys"
				// synchronously, so the next start skips this dialog even if the process ends
				// right after. Push and permissions are started after the dialog is dismissed.
				if (ppCheckBox.isChecked()) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("homeys", false);
					editor.commit();
					dialog.dismiss();
					initjpush();
					getPermission();
				}else {
					Toast.makeText(HomeActivity.this, "请先阅读用户协议与隐私政策并勾选同意内容", Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refusing exits the whole app through AppManager instead of only closing the
				// dialog.
				AppManager.getAppManager().AppExit(HomeActivity.this);
			}
		});
	}
	
	/**
	 * Runs once, from onCreate. The first two requests start before any view is found; this works
	 * because their callbacks run later on the main thread, after init has returned. Then come the
	 * consent check, the view lookups and listeners, the network check, the news, category and
	 * banner requests, and finally home, which shows the first panel.
	 */
	private void init() {
		getcityip(province);
		RecommendDoctor(HttpConstants.articlec, "相关医院", province);
		preferences = getSharedPreferences("first", MODE_PRIVATE);
		isFirst = preferences.getBoolean("homeys", true);
		// The privacy dialog is shown until it is accepted with the checkbox ticked, which saves
		// "homeys" as false. Accepting it, and every later start, starts push and permissions.
		if (isFirst) {
			clickys();
		} else {
			initjpush();
			getPermission();
		}
		show_tv1 = (TextView) this.findViewById(R.id.show_tv1);
		show_tv1.setText(province);
		title1 = (RelativeLayout) this.findViewById(R.id.title);
		main_center_sv = (MyScrollView) this.findViewById(R.id.main_center_sv);
		qiehuan_ll= (LinearLayout)this.findViewById(R.id.qiehuan_ll);
		// 拨打电话
		main_gv_ll_tel = (LinearLayout) this.findViewById(R.id.main_gv_ll_tel);
		// The four fixed tiles map to categories 0 to 3. An exception from a missing list or index
		// is swallowed, so the tap does nothing.
		main_gv_ll_tel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					stytle(categories.get(0).getSort(), categories.get(0).getName(), "");
				} catch (Exception e) {
					
				}
			}
		});
		main_gv_img_tel = (ImageView) this.findViewById(R.id.main_gv_img_tel);
		main_gv_text_tel = (TextView) this.findViewById(R.id.main_gv_text_tel);
		// 首页的名医专家
		main_gv_ll_professor = (LinearLayout) this.findViewById(R.id.main_gv_ll_professor);
		main_gv_ll_professor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					stytle(categories.get(1).getSort(), categories.get(1).getName(), "");
					
				} catch (Exception e) {
					
				}
			}
		});
		main_gv_img1_professor = (ImageView) this.findViewById(R.id.main_gv_img1_professor);
		main_gv_text1_professor =(TextView) this.findViewById(R.id.main_gv_text1_professor);
		// 首页的预约就诊
		main_gv_ll_booking = (LinearLayout) this.findViewById(R.id.main_gv_ll_booking);
		main_gv_ll_booking.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					
					stytle(categories.get(2).getSort(), categories.get(2).getName(), "");
					
				} catch (Exception e) {
					
				}
			}
		});
		main_gv_img2_booking = (ImageView) this.findViewById(R.id.main_gv_img2_booking);
		main_gv_text2_booking =(TextView) this.findViewById(R.id.main_gv_text2_booking);
		// 首页的在线咨询
		main_gv_ll_yuanzhu = (LinearLayout) this.findViewById(R.id.main_gv_ll_yuanzhu);
		main_gv_ll_yuanzhu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					stytle(categories.get(3).getSort(), categories.get(3).getName(), "");
					
				} catch (Exception e) {
				}
			}
		});
		main_gv_img3_yuanzhu = (ImageView) this.findViewById(R.id.main_gv_img3_yuanzhu);
		main_gv_text3_yuanzhu =(TextView) this.findViewById(R.id.main_gv_text3_yuanzhu);
		categoryll = (LinearLayout) findViewById(R.id.categoryll);
		// This header row is the first child of categoryll. getcategory leaves the container as it
		// is while the header is its only child.
		category_home_head_ll = (RelativeLayout) View.inflate(HomeActivity.this, R.layout.category_home_head_ll, null);
		categoryll.addView(category_home_head_ll);
		
		// Opens the online-consult page through stytle("3"); the link comes from linkip or
		// webaddress.
		category_home_head_ll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stytle("3", "在线咨询", "");
			}
		
		});
		activity_home_news_addview_id = (LinearLayout) this.findViewById(R.id.activity_home_news_addview_id);
		activity_home_hospital_addview = (LinearLayout) this.findViewById(R.id.activity_home_hospital_addview);
		// 首页的在线预约就诊
		activity_home2_booking_img_id =  (ImageView) this.findViewById(R.id.activity_home2_booking_img_id);
		// 首页的在线咨询
		activity_home2_online_img_id = (ImageView) this.findViewById(R.id.activity_home2_online_img_id);
		// 首页的我的收藏
		activity_home2_my_collect_img_id=(ImageView) this.findViewById(R.id.activity_home2_my_collect_img_id);
		qiehuan_iv = (ImageView) this.findViewById(R.id.qiehuan_iv);
		qiehuan_ll.setVisibility(View.VISIBLE);
		// The city list returns with request code 2, and onActivityResult acts only when the
		// result code is also 2.
		qiehuan_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开城市列表选择城市
				Intent intent = new Intent(HomeActivity.this, CityListActivity.class);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		title_tv_center = (TextView) this.findViewById(R.id.title_tv_center);
		teliv = (ImageView) this.findViewById(R.id.teliv);
		teliv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stytle("5", "拨号", "");
			}
		});
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;

		user_name_tv = (TextView) this.findViewById(R.id.user_name_tv_id);
		user_head_img = (ImageView) this.findViewById(R.id.user_head_img_id);
		
		login_iv = (ImageView) this.findViewById(R.id.login_iv);
		login_iv.setVisibility(View.VISIBLE);
		login_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtil.toInt(appContext.getLoginInfo().getId())==0) {
					personcentershowlogin();
				}else {
					resetOtherTabs();
					fouriv.setImageResource(R.drawable.my_bottom_red);
					knowledge();
				}
			}
		});
		// With no connection, the system Wi-Fi picker opens. The update check and the contact
		// request run only when a connection exists and isCheckUp allows them, so otherwise
		// telphone and webaddress stay unset.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(HomeActivity.this, "没有网络，请获取网络！",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
			intent.putExtra("extra_prefs_show_button_bar", true);
			intent.putExtra("wifi_enable_next_on_connect", true);
			startActivity(intent);

		} else if (appContext.isCheckUp()) {
			UpdateManager.getUpdateManager().checkAppUpdate(this, false);
			getUsPhone();
		}
		
		listView = (ZrcListView) this.findViewById(R.id.dynamic_listview);
		search_btn = (Button) this.findViewById(R.id.search_btn);
		title_mv = (ImageView) findViewById(R.id.title_mv);
		title_mv.setVisibility(View.GONE);
		// 注销退出
		personcenter_outapp_btn= (Button) this.findViewById(R.id.personcenter_outapp_btn_id);
		personcenter_activity = (LinearLayout) this.findViewById(R.id.personcenter_activity_id);
		user_head = (LinearLayout) this.findViewById(R.id.user_head_id);
		user_name = (LinearLayout) this.findViewById(R.id.user_name_id);
		user_pwd = (LinearLayout) this.findViewById(R.id.user_pwd_id);
		user_collect = (LinearLayout) this.findViewById(R.id.user_collect_id);
		aboutme = (LinearLayout) this.findViewById(R.id.aboutme);
		aboutme1 = (LinearLayout) this.findViewById(R.id.aboutme1);
		user_guanyu_id = (LinearLayout) this.findViewById(R.id.user_guanyu_id);
		// 版本检测
		user_check = (LinearLayout) this.findViewById(R.id.user_check_id);
		layout_no_data = (RelativeLayout) this.findViewById(R.id.layout_no_data);
		
		// This is the only place the news section is requested, and it passes an empty city.
		RecommendDoctor(HttpConstants.articlec, "健康资讯","");
		
		getcityaddress(province);
		getcategory();
		((LinearLayout) this.findViewById(R.id.more_btn2)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					stytle("6", "专科医院", "");
				} catch (Exception e) {
					
				}
			}
		});
		
		((LinearLayout) this.findViewById(R.id.more_btn4)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					stytle("0", "健康资讯", "");
				} catch (Exception e) {
					
				}
			}
		});
		
		menuView = (ImportMenuView) this.findViewById(R.id.main_activity_import_menu);
		// The pop-up menu starts disabled. It is enabled only when the ripple animation on more2
		// finishes.
		menuView.setEnabled(false);
		// All three menu entries lead to the same online-consult page.
		menuView.rl_pc.setOnClickListener(new OnClickListener() {// 在线问诊

			@Override
			public void onClick(View v) {
				try {
					stytle("3", "在线咨询", "");
				} catch (Exception e) {
					
				}
			
			}
		});
		
		menuView.rl_sdcard.setOnClickListener(new OnClickListener() {// 在线问诊
			@Override
			public void onClick(View v) {
				try {
					stytle("3", "在线咨询", "");
				} catch (Exception e) {
					
				}
			
			}
		});
		
		menuView.first_ball.setOnClickListener(new OnClickListener() {// 在线问诊
			@Override
			public void onClick(View v) {
				try {
					stytle("3", "在线咨询", "");
				} catch (Exception e) {
					
				}
			
			}
		});
		
		ripple = (RippleLayout) this.findViewById(R.id.more2);
		// 冲击环效果
		ripple.setRippleFinishListener(new RippleFinishListener() {

			@Override
			public void rippleFinish(int id) {
				if (id == R.id.more2) {
					menuView.setVisibility(View.VISIBLE);
					menuView.setEnabled(true);
					menuView.setFocusable(true);
					menuView.rl_closeVisiableAnimation();
					menuView.animation(HomeActivity.this);
					menuView.bringToFront();
					ripple.setVisibility(View.GONE);
				}
			}
		});
		
		
		main_viewflow = (ViewFlow) this.findViewById(R.id.main_viewflow1);
		main_viewflowindic = (CircleFlowIndicator) findViewById(R.id.main_viewflowindic);
		// The carousel starts at slide 0 and advances every 5000 ms. Its side buffer and dot count
		// are set only when getshuffling's response or failure arrives.
		main_viewflow.setFlowIndicator(main_viewflowindic);
		main_viewflow.setTimeSpan(5000);
		main_viewflow.setSelection(0);
		main_viewflow.startAutoFlowTimer();
		
		// Kept for getshuffling, which sizes the indicator from this display's width.
		display =getWindowManager().getDefaultDisplay();
		viewFlowFrame = (FrameLayout) findViewById(R.id.viewFlowFrame);
		
		getshuffling();
		
		// 刚开始加载时显示首页
		home();
	}
	
	/**
	 * Makes two separate permission requests. With location granted, it calls startSingleLocation
	 * and registers the receiver that handles the fix. With storage granted, it fetches the hot
	 * keywords and writes them to the database. Refusing either one shows the settings dialog.
	 */
	public void getPermission() {
		PermissionAdapter.getInstance(this).requestLocationPermission(new PermissionVerifyCallBack() {
			@Override
			public void onPermissionGet() {
				// 获取定位
				appContext.startSingleLocation();
				// 开启广播接收
				registerBroadCastReceiver();
			}
			
			@Override
			public void onPermissionLost() {
				showMissingPermissionDialog();
			}
		});
		
		PermissionAdapter.getInstance(this).requestStoragePermission(new PermissionVerifyCallBack() {
			@Override
			public void onPermissionGet() {
				selkeyword();
			}
			
			@Override
			public void onPermissionLost() {
				showMissingPermissionDialog();
			}
		});
	}
	
	/**
	 * Asks for the phone permission and, once granted, stores the device app id as the "appid"
	 * property. It then registers the push message receiver and starts the push library with the
	 * application context. registerMessageReceiver removes any earlier receiver, so repeated calls
	 * from consent, agreement pages and settings leave one receiver.
	 */
	private void initjpush() {
		PermissionAdapter.getInstance(this).requestPhonePermission(new PermissionVerifyCallBack() {
			@Override
			public void onPermissionGet() {
				appContext.setProperty("appid", DeviceUtil.getInstance(appContext, HomeActivity.this).getAppId());
			}
			
			@Override
			public void onPermissionLost() {
				showMissingPermissionDialog();}
		});
		registerMessageReceiver();
		JPushInterface.init(appContext);
	}
	
	/**
	 * Fills the home category area. The response must have at least 8 entries: entries 0 to 3 fill
	 * the four fixed tiles, and each entry from index 4 on becomes a row in categoryll. For
	 * example, 10 entries give four tiles and six rows, for indexes 4 to 9; 7 entries fill nothing
	 * and show a toast instead.
	 */
	protected void getcategory() {
		asyncHttpClient.get(this, HttpConstants.category,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						String responseString = new String(responseBody);// 将字节转换成字符串
						JsonValidator ValidatorutanDoctor = new JsonValidator();
						boolean Validatorvalue = ValidatorutanDoctor.validate(responseString);// 对获取到的数据进行校验
						if (Validatorvalue == false) {
							Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修",Toast.LENGTH_SHORT).show();
						} else {
							
								ResponseData responseData = GsonUtil.fromJson(
										responseString, ResponseData.class);
								if (responseData.getResultcode()	.equals("200")) {
									categories = responseData.getResultvalue().getCategory();
									// 整合最为热门的九宫格
									if (categories.size()>=8) {
										main_gv_text_tel.setText(categories.get(0).getName());
										Glide.with(HomeActivity.this).load(categories.get(0).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(main_gv_img_tel);
										main_gv_text1_professor.setText(categories.get(1).getName());
										Glide.with(HomeActivity.this).load(categories.get(1).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(main_gv_img1_professor);
										main_gv_text2_booking.setText(categories.get(2).getName());
										Glide.with(HomeActivity.this).load(categories.get(2).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(main_gv_img2_booking);
										main_gv_text3_yuanzhu.setText(categories.get(3).getName());
										Glide.with(HomeActivity.this).load(categories.get(3).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(main_gv_img3_yuanzhu);
									
										// While the header is the only child, the new rows go in
										// after it. Once more children exist, as on a later
										// response, every child is removed first, the header
										// included.
										if (categoryll.getChildCount()!=1) {
											categoryll.removeAllViews();
										}
										for (int k = 4; k <= categories.size()-1; k++) {
											LinearLayout category_home_ll = (LinearLayout) View.inflate(HomeActivity.this, R.layout.category_home_ll, null);
											
											TextView category_home_tv = (TextView) category_home_ll.findViewById(R.id.category_home_tv);								
											category_home_tv.setText(categories.get(k).getName());
											ImageView category_home_iv = (ImageView) category_home_ll.findViewById(R.id.category_home_iv);
											// The icon is shown only when the entry has an image;
											// otherwise the view keeps the visibility the layout
											// gives it.
											if (!StringUtil.isEmpty(categories.get(k).getImg())) {
												
												category_home_iv.setVisibility(View.VISIBLE);
												Glide.with(HomeActivity.this).load(categories.get(k).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(category_home_iv);
												
											}
														// The index goes into the view tag so the shared click
											// handler can look the category up again. The lookup
											// reads the categories field at click time, so a later
											// response that replaces the list changes which entry
											// a given index points to.
											category_home_ll.setTag(k);
											category_home_ll.setOnClickListener(new OnClickListener() {
												
												@Override
												public void onClick(View v) {
													// The tag holds an Integer. Joining it with "" and
													// parsing the result gives back the index.
													stytle(categories.get(Integer.valueOf(""+v.getTag())).getSort(),categories.get(Integer.valueOf(""+v.getTag())).getName(), "");
												}
											});
											categoryll.addView(category_home_ll);
										}
									}else {
										Toast.makeText(HomeActivity.this, "保证有8个类型", Toast.LENGTH_SHORT).show();
									}
								}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						
					}
				});
	}
	
	/**
	 * Sends the fifteen form fields as request parameters built by HttpConstants.Add_ClientS.
	 * Every callback is empty, so the outcome is never reported.
	 */
	protected void postphone(String title, String name, String phone, String start,String location, String hospital, String gdoctor, 
			String hposition, String dposition,String desc, String type, String dtime, String alink, String act, String resource) {
		asyncHttpClient.get(HttpConstants.Add_ClientS,HttpConstants.Add_ClientS(title,name,phone,start,location,hospital, gdoctor,
						hposition,dposition,desc,type,dtime,alink,act,resource),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,	byte[] responseBody, Throwable error) {
					}
				});
	}

	/**
	 * Looks up the consult link for a city and stores it in the static linkip. On "200" the value
	 * is joined with "", so a null result becomes the text "null". Any other code, or a network
	 * failure, falls back to webaddress. The city parameter hides the city field.
	 */
	protected void getcityip(String city) {
		asyncHttpClient.get(HttpConstants.selswt,HttpConstants.indexpic(city),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						String responseString = new String(responseBody);// 将字节转换成字符串
						JsonValidator ValidatorutanDoctor = new JsonValidator();
						boolean Validatorvalue = ValidatorutanDoctor.validate(responseString);// 对获取到的数据进行校验
						if (Validatorvalue == false) {
							Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修",Toast.LENGTH_SHORT).show();
						} else {
							
								ResponseData responseData = GsonUtil.fromJson(responseString, ResponseData.class);
								if (responseData.getResultcode().equals("200")) {
									linkip = ""+responseData.getResultvalue().getSelswt(); 
								} else {
									
									linkip =webaddress;
								}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						linkip =webaddress;
					}
				});
	}
	
	
	/**
	 * Fetches the per-city consult entries into onecaseswt; the third bottom tab reads its link
	 * from there. Its non-200 and failure paths also set linkip from webaddress, so a failure here
	 * can replace a link that getcityip set earlier.
	 */
	protected void getcityaddress(String city) {
		asyncHttpClient.get(HttpConstants.onecaseswt,HttpConstants.indexpic(city),
						new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
							
								String responseString = new String(responseBody);
								JsonValidator ValidatorutanDoctor = new JsonValidator();
								boolean Validatorvalue = ValidatorutanDoctor.validate(responseString);
								if (Validatorvalue == false) {
									Toast.makeText(HomeActivity.this,
											"服务器json格式错误,正在抢修",
											Toast.LENGTH_SHORT).show();
								} else {							
										ResponseData responseData = GsonUtil.fromJson(responseString, ResponseData.class);
										if (responseData.getResultcode().equals("200")) {
											onecaseswt = responseData.getResultvalue().getOnecaseswt();
										} else {
											
											linkip =webaddress;
										}
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {
								
								linkip =webaddress;
							}
						});
	}
	
	/**
	 * Loads one home section, chosen by the title. "全部专家" only stores experts, "健康资讯" builds news
	 * rows, and "相关医院" rebuilds the hospital rows. The title is final because the row click
	 * handlers pass it on as the "KEY" extra. Any other title parses the response and changes
	 * nothing.
	 */
	protected void RecommendDoctor(String http, final String title, String city) {
		asyncHttpClient.get(this, http,HttpConstants.indexpic(title, city),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
					
						String responseString = new String(responseBody);
						JsonValidator ValidatorutanDoctor = new JsonValidator();
						boolean Validatorvalue = ValidatorutanDoctor.validate(responseString);
						if (Validatorvalue == false) {
							Toast.makeText(HomeActivity.this,
									"服务器json格式错误,正在抢修",
									Toast.LENGTH_SHORT).show();
						} else {
							// "resultcode":"200","resultmsg":"success.","version":"V1.0","resultvalue"
								ResponseData responseData = GsonUtil.fromJson(responseString, ResponseData.class);		
								if (responseData.getResultcode().equals("200")) {
									if (title.equals("全部专家")) {
										experts = responseData.getResultvalue().getCategoryd();
									}
								
									if (title.equals("健康资讯")) {
										
										news = responseData.getResultvalue().getCategorya();
										// These rows are added to the news container without
										// clearing it first.
										for (int i = 0; i < news.size(); i++) {
											LinearLayout layout = (LinearLayout) View.inflate(
													HomeActivity.this, R.layout.home_activity_item, null);
											TextView reason_item_text1 = (TextView) layout.findViewById(R.id.main_gv_text);
											reason_item_text1.setText(news.get(i).getTitle());
											TextView reason_item_text2 = (TextView) layout.findViewById(R.id.main_gv_text1);
											reason_item_text2.setText(news.get(i).getDescribe());
											TextView volum = (TextView) layout.findViewById(R.id.hys_right_tv);
											volum.setText(news.get(i).getTime());
											ImageView cancel = (ImageView) layout.findViewById(R.id.reason_item_img);
											// The image view is shown only for rows that have an
											// image. Hospital rows below load their image without
											// this check.
											if (!StringUtil.isEmpty(news.get(i).getImg())) {
												
												cancel.setVisibility(View.VISIBLE);
												Glide.with(HomeActivity.this).load(news.get(i).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
												.transform(new GlideRoundTransform(HomeActivity.this,5)).into(cancel);
											}
											// The click handler reads the row index back from the
											// tag and looks up the same position in news as
											// it stands when clicked.
											layout.setTag(i);
											layout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent intent = new Intent();
													intent.setClass(HomeActivity.this,DetailActivity.class);
													intent.putExtra("id",news.get(Integer.valueOf(""+v.getTag())).getId()+ "");
													intent.putExtra("title",news.get(Integer.valueOf(""+v.getTag())).getTitle()+ "");
													intent.putExtra("desc",	news.get(Integer.valueOf(""+v.getTag())).getDescribe() + "");
													intent.putExtra("photo",news.get(Integer.valueOf(""+v.getTag())).getImg() + "");
													intent.putExtra("KEY", title);
													startActivity(intent);
												}
											});
											activity_home_news_addview_id.addView(layout);
										}
									}
									// Location fixes and city choices reload the hospital list, so
									// the old rows are removed before the new ones are added.
									if (title.equals("相关医院")) {											
										hospitals= responseData.getResultvalue().getArticlec();
										if(activity_home_hospital_addview.getChildCount()!=0)
										{
											activity_home_hospital_addview.removeAllViews();
										}
										for (int i = 0; i <hospitals.size(); i++) {
											RelativeLayout layout = (RelativeLayout) View.inflate(HomeActivity.this, R.layout.reason_item1, null);
											TextView reason_item_text1 = (TextView) layout.findViewById(R.id.reason_item_text1);
											reason_item_text1.setText(hospitals.get(i).getTitle());
											TextView reason_item_text2 =(TextView) layout.findViewById(R.id.reason_item_text2);
											reason_item_text2.setText(hospitals.get(i).getDescribe());
											ImageView cancel =(ImageView) layout.findViewById(R.id.reason_item_img);
											Glide.with(HomeActivity.this).load(hospitals.get(i).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
											.transform(new GlideRoundTransform(HomeActivity.this,5)).into(cancel);
											layout.setTag(i);
											layout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent intent =new Intent();
													intent.setClass(HomeActivity.this,DetailActivity.class);
													intent.putExtra("id",hospitals.get(Integer.valueOf(""+v.getTag())).getId()+ "");
													intent.putExtra("title",hospitals.get(Integer.valueOf(""+v.getTag())).getTitle()+ "");
													intent.putExtra("desc",	hospitals.get(Integer.valueOf(""+v.getTag())).getDescribe() + "");
													intent.putExtra("photo",hospitals.get(Integer.valueOf(""+v.getTag())).getImg() + "");
													intent.putExtra("KEY", title);
													startActivity(intent);
												}
											});
											activity_home_hospital_addview.addView(layout);
										}
									}
								}
								}
							}
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}
				});

	}

	/**
	 * A first back press shows a toast, records the time and returns false. A second press within
	 * 3000 ms kills the process at once, so onDestroy does not run. For example, with exitTime at
	 * 0, a press at 10,000 ms sets exitTime; a press at 12,000 ms is 2,000 ms later and ends the
	 * process. Requiring repeatCount 0 ignores the repeats sent while the key is held down.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if ((System.currentTimeMillis()-exitTime) > 3000) {  
		        Toast.makeText(HomeActivity.this, "再按一次将离开程序", Toast.LENGTH_SHORT).show();                                
		        exitTime = System.currentTimeMillis();   
		        return false;
		    } 
			else
			{
				android.os.Process.killProcess(android.os.Process.myPid());
			}  
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Puts all four tab icons in the unselected state; each caller then marks its own tab red.
	 */
	private void resetOtherTabs() {
		oneiv.setImageResource(R.drawable.home_bottom);
		twoiv.setImageResource(R.drawable.professor_bottom);
		threeiv.setImageResource(R.drawable.ask_bottom);
		fouriv.setImageResource(R.drawable.my_bottom);
	}

	/**
	 * 底部导航图片加载
	 * 
	 */
	private void initTabIndicator() {
		// Only finds the tab views and marks home as selected; home attaches their click listeners
		// later.
		one = (LinearLayout) findViewById(R.id.home_page);
		two = (LinearLayout) findViewById(R.id.professor_page);
		three = (LinearLayout) findViewById(R.id.ask_page);
		four = (LinearLayout) findViewById(R.id.my_page);

		oneiv = (ImageView) findViewById(R.id.img_home_page);
		twoiv = (ImageView) findViewById(R.id.img_professor_page);
		threeiv= (ImageView) findViewById(R.id.img_ask_page);
		fouriv= (ImageView) findViewById(R.id.img_my_page);
		oneiv.setImageResource(R.drawable.home_bottom_red);
	}
	// 首页
	public void home() {
		// Shows the home scroll view and hides the other panels. Every call attaches the search
		// and tab listeners again; setOnClickListener replaces the old listener, so repeated calls
		// do not stack them.
		listView.setVisibility(View.GONE);
		personcenter_activity.setVisibility(View.GONE);
		login_iv.setVisibility(View.VISIBLE);
		show_tv1.setVisibility(View.VISIBLE);
		qiehuan_iv.setVisibility(View.VISIBLE);
		search_btn.setVisibility(View.VISIBLE);
		title_tv_center.setVisibility(View.VISIBLE);
		title_tv_center.setText("癫痫一点通");
		main_center_sv.setVisibility(View.VISIBLE);
		//如果点击搜索
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,SearchThing.class);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	//如果选择首页
		one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetOtherTabs();
				oneiv.setImageResource(R.drawable.home_bottom_red);
				home();
			}
		});
		
		//如果选择名医
		two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetOtherTabs();
				twoiv.setImageResource(R.drawable.professor_bottom_red);
				professor();
			}
		});
		//如果选择在线咨询
		three.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// This tab does not switch panels; it opens the web page for the first
					// per-city consult entry. A null list skips the call, and an empty one throws
					// and is ignored. The icon turns red either way.
					if (onecaseswt!=null) {
						
						stytle("3", "在线咨询",onecaseswt.get(0).getLink());
					}

				} catch (Exception e) {
					
				}
				resetOtherTabs();
				threeiv.setImageResource(R.drawable.ask_bottom_red);
			}
		});
		
		//如果选择个人中心
		four.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetOtherTabs();
				fouriv.setImageResource(R.drawable.my_bottom_red);
				knowledge();
			}
		});
	}
	// 名医列表
	public void professor() {
		// Shows the doctor list. Each call builds a new header, footer and adapter, then starts
		// the list's refresh; its start listener calls refresh().
		title_tv_center.setText("癫痫名医");
		main_center_sv.setVisibility(View.GONE);
		personcenter_activity.setVisibility(View.GONE);
		// Makes the title bar background fully opaque.
		title1.getBackground().setAlpha(255);
		title_tv_center.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);

		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
		header.setCircleColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
		listView.setHeadable(header);
		
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
		listView.setFootable(footer);
		
		// 设置列表项出现动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		listView.setOnRefreshStartListener(new OnStartListener() {
			
			@Override
			public void onStart() {
				refresh();
			}
		});
		
		listView.setOnLoadMoreStartListener(new OnStartListener() {
			@Override
			public void onStart() {				
				loadMore();
			}
		});
		
		adapter = new ProfessorAdapter(this);
		listView.setAdapter(adapter);
		listView.refresh();
		
		listView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view,int position, long id) {
				// The row position indexes the adapter directly. The item is a Categoryd, and its
				// id, name, description and image are passed on as strings.
				Categoryd m = (Categoryd) adapter.getItem(position);
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, DetailActivity.class);
				intent.putExtra("id", m.getId() + "");
				intent.putExtra("title", m.getName() + "");
				intent.putExtra("desc", m.getDescribe() + "");
				intent.putExtra("photo", m.getImg() + "");
				intent.putExtra("KEY", "癫痫专家");
				startActivity(intent);
			}
			
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
			}
		});
	}
	

	/**
	 * A pull-to-refresh starts again at page 1 with an empty adapter. The refresh flag tells the
	 * shared response handler which completion call to make.
	 */
	private void refresh() {
		refresh = true;
		pageNo = 1;
		adapter.clearAdapter();
		professorlist("癫痫专家", pageNo, pageSize);
	}
	/**
	 * Load-more asks for the next page. For example, after a refresh and two load-mores, pageNo is
	 * 3, and the request asks for page 3 with pageSize 10.
	 */
	private void loadMore() {
		refresh = false;
		pageNo++;
		professorlist("癫痫专家", pageNo, pageSize);
	}
	
	/**
	 * The parameters hide the fields with the same names, so the reset below changes only the
	 * value sent, not the field. For example, if the field has reached 2 but the adapter is empty,
	 * page 1 is requested and the field stays 2.
	 */
	protected void professorlist(String name , int pageNo , int pageSize) {
		// 列表为空时从第一页开始加载
		if (adapter.getCount() == 0) {
			pageNo = 1;
		}
		asyncHttpClient.get(HttpConstants.categoryd,HttpConstants.sortsel(name,""+pageNo,""+pageSize),
						new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								super.onStart();
							}
							@Override
							public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
								String responseString = new String(responseBody);// 将字节转换成字符串
								if (new JsonValidator().validate(responseString) == false) {
									Toast.makeText(HomeActivity.this,"服务器json格式错误,正在抢修",Toast.LENGTH_SHORT).show();
								} else {
									ResponseData responseData = GsonUtil.fromJson(responseString, ResponseData.class);
									if (responseData	.getResultcode().equals("200")) {
										
										doctorsPage = responseData.getResultvalue().getCategoryd();
										// An empty or null page adds nothing: it ends a refresh
										// here, and onFinish stops load-more.
										if (doctorsPage != null && doctorsPage.size() > 0) {
											adapter.addData(doctorsPage);
											adapter.notifyDataSetChanged();
											if(refresh){
												listView.setRefreshSuccess("加载成功"); // 通知加载成功
												listView.startLoadMore(); // 开启LoadingMore功能
											}else{
												listView.setLoadMoreSuccess();
											}
										}else if(refresh){
											listView.setRefreshSuccess("加载成功");
										}
									}else{
										
										Toast.makeText(HomeActivity.this, responseData.getResultmsg().toString(), Toast.LENGTH_SHORT).show();
										if(refresh){
											// A non-200 code shows the server's message and ends
											// whichever operation was running as failed.
											listView.setRefreshFail("加载失败");
										}else{
											listView.stopLoadMore(); // 结束LoadingMore功能
										}
									}
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// After every response, success or failure, the no-data layout
								// follows the adapter count.
								if (adapter.getCount() == 0) {
									layout_no_data.setVisibility(View.VISIBLE);
								} else {
									layout_no_data.setVisibility(View.GONE);
								}
								
								// A load-more whose page came back empty or null stops load-more
								// here. When the request fails or the JSON is rejected,
								// doctorsPage keeps its previous value, so this check uses the
								// last page seen.
								if(!refresh && (doctorsPage == null || doctorsPage.size() == 0)){
									listView.stopLoadMore(); // 结束LoadingMore功能
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,	byte[] responseBody, Throwable error) {
								Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
								if(refresh){
									listView.setRefreshFail("加载失败");
								}else{
									listView.stopLoadMore();
								}
							}
						});
	}
	
	
	// 个人中心
	public void knowledge() {
		// Shows the personal center and hides the other panels. Logged-in users get their details
		// filled in; everyone else gets the login dialog.
		title_tv_center.setText("个人中心");
		listView.setVisibility(View.GONE);
		title_tv_center.setVisibility(View.VISIBLE);
		title1.getBackground().setAlpha(255);
		personcenter_activity.setVisibility(View.VISIBLE);
		main_center_sv.setVisibility(View.GONE);
		if (StringUtil.toInt(appContext.getLoginInfo().getId())!=0) {
			personcenterloginin();
		}else {
			personcentershowlogin();
		}
	}
	/**
	 * Request code 1 comes from the login screen and the avatar picker; RESULT_OK there rebinds
	 * the personal center. Code 2 with result 2 carries a picked city: the label and the three
	 * city requests use it, but province is not changed. Code 33 comes from the agreement pages.
	 * Code 34 comes from settings, where result 100 restarts push and 101 stops it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1) {
			personcenterloginin();
		}
		// 接受用户选择的城市

		if (requestCode == 2 && resultCode == 2) {
			
			// 接受选择的城市
			show_tv1.setText(data.getStringExtra("city"));
			getcityip(data.getStringExtra("city"));
			getcityaddress(data.getStringExtra("city"));
			RecommendDoctor(HttpConstants.articlec, "相关医院", data.getStringExtra("city"));
		}else if (requestCode == 33) {
			// Permissions and push setup also start when an agreement or policy page returns
			// RESULT_OK, as they do on consent and on each later start.
			if (resultCode == RESULT_OK) {
				initjpush();
				getPermission();
			}
		}else if (requestCode == 34) {
			if (resultCode == 100) {
				// Result 100 starts push again both in the application object and in this
				// activity.
				appContext.initjpush();
				initjpush();
			}else if (resultCode == 101) {
				stopjpush();
			}
		}
	}
	
	/**
	 * Stops the push service, removes the message receiver and tells the user with a toast.
	 */
	public void  stopjpush() {
		JPushInterface.stopPush(appContext);
		if (mMessageReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mMessageReceiver);
		}
		Toast.makeText(HomeActivity.this, "消息推送服务暂时关闭", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Binds the personal center. Name and avatar are filled in only when logged in, but every row
	 * listener is attached on each call, logged in or not; the avatar and nickname rows check the
	 * login again when tapped.
	 */
	public void personcenterloginin() {
		if (StringUtil.toInt(appContext.getLoginInfo().getId())!=0) {
			
			user_name_tv.setText(appContext.getLoginInfo().username);
			Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(
					login_iv);
			Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(
					user_head_img);
		}
		user_head.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (StringUtil.toInt(appContext.getLoginInfo().getId())!=0) {
					Intent intent = new Intent(HomeActivity.this,GridviewHeadPic.class);
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}else {
					personcentershowlogin();
				}
			}
		});		
		user_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtil.toInt(appContext.getLoginInfo().getId())!=0) {
					// The dialog title becomes type, which onClick matches to send the rename
					// request.
					addDialog("修改昵称", "" + user_name_tv.getText().toString());
				}else {
					personcentershowlogin();
				}
			}
		});
		user_pwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent();
				intent2.setClass(HomeActivity.this, SettingActivity.class);
				intent2.putExtra("aid", "随机");
				intent2.putExtra("atitle", "设置中心");
				intent2.putExtra("adesc", "");
				intent2.putExtra("aphoto", "");
				intent2.putExtra("alink", "");
				intent2.putExtra("gstyle", "");
				intent2.putExtra("categorygtitle", "设置中心");
				// Settings returns through request code 34, whose result codes 100 and 101 turn
				// push on or off.
				startActivityForResult(intent2, 34);
			}
		});

		user_collect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						MycollectActivity.class);
				intent.putExtra("KEY", "我的收藏");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		user_check.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (appContext.isCheckUp()) {
					UpdateManager.getUpdateManager().checkAppUpdate(HomeActivity.this, true);
				}
			}
		});
		aboutme.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
				intent.putExtra("link",appContext.getProperty("agreement"));
				intent.putExtra("KEY","用户协议");
				startActivityForResult(intent, 33);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		aboutme1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
				intent.putExtra("link",appContext.getProperty("policy"));
				intent.putExtra("KEY","隐私政策");
				startActivityForResult(intent, 33);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		user_guanyu_id.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
				intent.putExtra("KEY", "关于我们");
				intent.putExtra("link", webaddress);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		personcenter_outapp_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares exitTime with the back key: a back press followed within 3000 ms by a tap
				// here goes straight to the exit dialog.
				if ((System.currentTimeMillis()-exitTime) > 3000) {  
			        Toast.makeText(HomeActivity.this, "再按一次将离开应用", Toast.LENGTH_SHORT).show();                                
			        exitTime = System.currentTimeMillis();   
			    } 
				else
				{
					UtanAlertDialog.showExitDialog(HomeActivity.this,appContext);
				}
			}
		});
	}
	

	/**
	 * Builds an edit dialog and records its title in type. A message equal to "输入旧密码" gives a
	 * two-field form: a masked old password and a visible new password. Any other message gives
	 * one field with the message as hint. Both buttons go to this activity's onClick.
	 */
	private Dialog addDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(title);
		type = title;
		
		if (message.equals("输入旧密码")) {
			LinearLayout ll = new LinearLayout(this);
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.setOrientation(LinearLayout.VERTICAL);
			AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			editTextAdd = new EditText(this);
			editTextAdd.setSingleLine(true);
			editTextAdd.setFocusable(true); // 能编辑
			editTextAdd.setSelectAllOnFocus(false);
			editTextAdd.setHint(message);
			// The two flags share no bits, so adding them equals OR-ing them: TYPE_CLASS_TEXT 0x1
			// plus TYPE_TEXT_VARIATION_PASSWORD 0x80 gives 0x81.
			editTextAdd
					.setInputType(InputType.TYPE_CLASS_TEXT
							+ InputType.TYPE_TEXT_VARIATION_PASSWORD);
			ll.addView(editTextAdd, headerParams);
			editTextAdd1 = new EditText(this);
			editTextAdd1.setSingleLine(true);
			editTextAdd1.setFocusable(true); // 能编辑
			editTextAdd1.setSelectAllOnFocus(false);
			editTextAdd1.setHint( "请输入新密码");
			editTextAdd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			ll.addView(editTextAdd1, headerParams);
			builder.setView(ll);
		}else {
			editTextAdd = new EditText(this);
			editTextAdd.setSingleLine(true);
			editTextAdd.setFocusable(true); // 能编辑
			editTextAdd.setSelectAllOnFocus(false);
			editTextAdd.setHint(message);
			builder.setView(editTextAdd);
		}
		builder.setPositiveButton("修改", this);
		builder.setNegativeButton("取消", this);
		dialogAdd = builder.show();
		return dialogAdd;
	}
	/**
	 * which is -1 for DialogInterface.BUTTON_POSITIVE. For the negative button nothing is sent and
	 * the dialog closes. The password branch reads editTextAdd1, which addDialog creates only for
	 * the two-field form.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == -1) {// 确定按钮
			if (type.equals("修改昵称")) {
				ChangeUsername(""+appContext.getLoginInfo().getTelphone(), editTextAdd.getText().toString());
			}
			if (type.equals("修改密码")) {
				ChangeUserpwd(editTextAdd.getText().toString(), ""+appContext.getLoginInfo().getTelphone(),editTextAdd1.getText().toString());
			}
		}
	}
	
	/**
	 * 向服务器发送请求，从服务器获取
	 * 
	 */
	protected void ChangeUsername(String phone, String username) {
		// The new name is kept in a field because the success handler reads it from there.
		this.username = username ;
		// 更新成功为200成功，反之，则失败
		asyncHttpClient.get(HttpConstants.rename,HttpConstants.ChangeNickname(phone, username),new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
						
						String responseString = new String(responseBody);// 将字节转换成字符串
						ResponseData responseData = GsonUtil.fromJson(responseString, ResponseData.class);
						// On "200", a new User is built from the cached login with only the
						// username changed, then saved over the cache, so the label and later
						// screens show the new name.
						if (responseData.getResultcode().equals("200")) {
							
							User user = new User();
							user.setId(appContext.getLoginInfo().getId());
							user.setTelphone(appContext.getLoginInfo().getTelphone());
							user.setPwd(appContext.getLoginInfo().getPwd());
							user.setFace(appContext.getLoginInfo().getFace());
							user.setUsername(HomeActivity.this.username);
							// 调用缓存覆盖缓存的内容
							appContext.saveLoginInfo(user);
							user_name_tv.setText(appContext.getLoginInfo().getUsername());
							Toast.makeText(HomeActivity.this, responseData.getResultmsg(),Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
						}
					}
					
					@Override
					public void onFinish() {
						super.onFinish();
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	protected void ChangeUserpwd(String pwd,String phone,String newpwd) {
		// Only the new password is kept. On "200" it replaces the cached password, and id, phone,
		// face and name are copied from the current login.
		this.pwd =newpwd  ;
		asyncHttpClient.post(HttpConstants.ChangePassword,
				HttpConstants.ChangePassword(pwd, phone, newpwd),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String responseString = new String(responseBody);// 将字节转换成字符串
						ResponseData responseData = GsonUtil.fromJson(
								responseString, ResponseData.class);
						if (responseData.getResultcode().equals(
								"200")) {// 修改密码成功
							
							// 修改缓存的数据
							User user = new User();
							user.setId(appContext.getLoginInfo().getId());
							user.setTelphone(appContext.getLoginInfo().getTelphone());
							user.setPwd(HomeActivity.this.pwd);
							user.setFace(appContext.getLoginInfo().getFace());
							user.setUsername(appContext.getLoginInfo().getUsername());
							// 调用缓存覆盖缓存的内容
							appContext.saveLoginInfo(user);
							Toast.makeText(HomeActivity.this,
									responseData.getResultmsg(),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(HomeActivity.this,
									responseData.getResultmsg(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	/**
	 * Loads the contact data. The phone and about values go into the static telphone and
	 * webaddress as "" + value, so a null becomes "null". The agreement and policy links saved as
	 * properties are the pages that the consent dialog and the about rows open. Called only from
	 * init, when online and isCheckUp is true.
	 */
	protected void getUsPhone() {
		asyncHttpClient.get(HttpConstants.contactus,new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						String responseString = new String(responseBody);// 将字节转换成字符串
						JsonValidator ValidatorutanDoctor = new JsonValidator();
						boolean Validatorvalue = ValidatorutanDoctor.validate(responseString);// 对获取到的数据进行校验
						if (Validatorvalue == false) {
							Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修",Toast.LENGTH_SHORT).show();
						} else {
							
								ResponseData responseData = GsonUtil.fromJson(
										responseString, ResponseData.class);
								if (responseData.getResultcode()	.equals("200")) {
									contactus = responseData.getResultvalue()
											.getContactus();
									// A missing contact object leaves the earlier values in place.
									if (contactus != null) {

										telphone = contactus.getPhone() + "";
										webaddress = contactus.getAbout() + "";
										appContext.setProperty("telphone", telphone);
										appContext.setProperty("web", contactus.getWeb());
										appContext.setProperty("companyaddress",contactus.getAbout());
										appContext.setProperty("agreement",contactus.getAgreement());
										appContext.setProperty("policy",contactus.getPolicy());
										appContext.setProperty("treatypolicy",contactus.getTreatypolicy());
										appContext.setProperty("downloadaddress",contactus.getDownload());
									}
								}else {
									Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
								}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						Toast.makeText(HomeActivity.this,
								"获取数据失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	
	public void  personcentershowlogin(){
		// The controls are looked up on LoginMyView.CustomView once the dialog is built. The login
		// button opens LoginActivity with request code 1, which onActivityResult handles. Skip and
		// close both bind the personal center as a guest.
		AlertDialog dialog = LoginMyView.myBuilder(this).show();
		dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
		Button ortherbtnemil = (Button) LoginMyView.CustomView.findViewById(R.id.ortherbtnemil);
		ortherbtnemil.setOnClickListener(new OnClickListener() {
			/**
			 * 第三方登录
			 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				dialog.dismiss();
			}
		});

		Button ortherbtnsection = (Button)LoginMyView.CustomView.findViewById(R.id.ortherbtnweb);
		ortherbtnsection.setOnClickListener(new OnClickListener() {
			/**
			 * 跳过登录
			 */
			@Override
			public void onClick(View v) {
				personcenterloginin();
				dialog.dismiss();
			}
		});
		
		ImageView btnYesOrNo = (ImageView) LoginMyView.CustomView.findViewById(R.id.customviewtvimgCancel);
		btnYesOrNo.setOnClickListener(new OnClickListener() {
			/**
			 * 取消
			 */
			@Override
			public void onClick(View v) {
				personcenterloginin();
				dialog.dismiss();
			}
		});
	}
	
	/***************************************** 极光推送 ********************************************/
	public void registerMessageReceiver() {
		// Removes any earlier receiver before adding the new one, so repeated push setup keeps a
		// single registration. The receiver goes through the local broadcast manager, so only
		// broadcasts sent inside this app's process reach it.
		if (mMessageReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		}
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
	}
	/**
	 * Formats a pushed message as a "message : <text>" line, plus an "extras : <text>" line when
	 * extras are not empty, each ending in a newline, and hands the result to setCostomMsg. For
	 * example, message "hi" gives the first line "message : hi".
	 */
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

				if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
					String messge = intent.getStringExtra(KEY_MESSAGE);
					String extras = intent.getStringExtra(KEY_EXTRAS);
					StringBuilder showMsg = new StringBuilder();
					showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
					if (!ExampleUtil.isEmpty(extras)) {
						showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
					}
					setCostomMsg(showMsg.toString());
				}
		}
	}
	/**
	 * Only logs the text at error level under TAG; nothing is shown to the user.
	 */
	private void setCostomMsg(String msg) {
		Log.e(TAG, "MessageReceiver==" + msg);
	}
	/**
	 * Loads the banner carousel. A "200" response with a list sets a new adapter and uses the list
	 * size for the side buffer and the dot count; for example, 5 banners give 5 dots. Invalid JSON
	 * or another code sets no adapter and applies shufflingsize again. A network failure sets an
	 * adapter built with no list. A "200" with a null list changes nothing.
	 */
	protected void getshuffling() {
		asyncHttpClient.get(this, HttpConstants.listpic,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String responseString = new String(responseBody);// 将字节转换成字符串
						JsonValidator ValidatorutanDoctor = new JsonValidator();
						boolean Validatorvalue = ValidatorutanDoctor.validate(responseString);// 对获取到的数据进行校验
						if (Validatorvalue == false) {
							Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修",Toast.LENGTH_SHORT).show();
							main_viewflow.setmSideBuffer(shufflingsize);
							main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
						} else {
							
								ResponseData responseData = GsonUtil.fromJson(
										responseString, ResponseData.class);
					
								if (responseData.getResultcode()	.equals("200")) {
									shuffling = responseData.getResultvalue().getShuffling();		
									if (shuffling != null) {
										
									main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(HomeActivity.this,shuffling));
									shufflingsize = shuffling.size();
									main_viewflow.setmSideBuffer(shufflingsize);
									main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
									}
								}else {
									Toast.makeText(HomeActivity.this, responseData.getResultmsg(),Toast.LENGTH_SHORT).show();
									main_viewflow.setmSideBuffer(shufflingsize);
									main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
								}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(HomeActivity.this, "获取数据失败",
								Toast.LENGTH_SHORT).show();
						main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(HomeActivity.this));
						main_viewflow.setmSideBuffer(shufflingsize);
						main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
					}
				});
	}
	
	// 设置状态栏透明,与标题栏颜色一致
    private void setTranslucentStatus() {
        // From KitKat on, makes the status and navigation bars translucent, tints the status bar
        // with title_color and sets fitsSystemWindows so the content is laid out clear of the
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.title_color);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }
	public void ask() {
		
	}
}
