/*
 * Shows one article in a WebView and lets the reader share, comment on, praise or bookmark it.
 * onCreate calls init, which wires every view and calls setWebStyle. setWebStyle stores the
 * launching Intent in the intent field and the "id" extra in the static id, then loads one of
 * three URLs: the "url" extra, else the "link" extra, else the ArticleDetail address built from id
 * and the "KEY" extra. The share handlers, the praise key, the comment post and the reload after a
 * comment all read those two fields, so setWebStyle has to run before them. Praise and bookmark
 * state are kept through the application object's cache methods, comments go to the server through
 * AsyncHttpClient, and web file-upload requests are answered in onActivityResult.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.MyCollect;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.MycollectList;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.SharedUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.StringUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.view.LoginMyView;

@SuppressLint("SetJavaScriptEnabled")
public class DetailActivity extends Activity implements OnClickListener{
	private ImageView title_mv;
	private TextView title_tv;
	/**
	 * Displays the article. When there is no network it is swapped with the netid text view, and
	 * it is reloaded after a successful comment.
	 */
	WebView wb_content;
	/**
	 * Spinner shown from init until MyWebViewClient.onPageFinished cancels it.
	 */
	private ProgressDialog m_pDialog;
	private MyApplication appContext;//全局Context
	private long exitTime = 0;
	
	/**
	 * Base detail URL. The article URL is this followed by id, "&type=" and the KEY extra; for
	 * example, id 12 and KEY news give ArticleDetail + "12&type=news".
	 */
	String address = HttpConstants.ArticleDetail;
	public AsyncHttpClient asyncHttpClient=new AsyncHttpClient();//网络
	/**
	 * Static, so every DetailActivity instance shares it. setWebStyle overwrites it from the "id"
	 * extra each time it runs, and the praise key, share text and comment post read it afterwards.
	 */
	static String id;
	TextView show_type_shared,netid,tvnet;
	/**
	 * The launching Intent, assigned in setWebStyle. The share handlers check it for null before
	 * building share text.
	 */
	Intent intent;
	/**
	 * collectflag records whether the stored bookmark list already held this article at startup;
	 * comflag tracks whether the comment box is currently shown.
	 */
	boolean collectflag=false,comflag;
	
	LinearLayout share_page,comment_page,praise_page,collect_page;//分享  评论  点赞  收藏
	ImageView img_praise_page,img_collect_page;
	
	/**
	 * mycolst holds the bookmark list read from or written to the "collect" cache entry; mycol is
	 * the entry object filled in when this article is bookmarked.
	 */
	MycollectList mycolst; MyCollect mycol;
	//评论
	InputMethodManager imm;
	EditText comment_write__edittext_bg;
	ImageView submit_comment;
	RelativeLayout comment_write_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the action bar; the layout supplies its own title text and a title_mv image that
		// closes the screen.
		getActionBar().hide();
		setContentView(R.layout.detail_activity);
		init();
	}
	private void init(){
		tvnet=(TextView)findViewById(R.id.netid);
		appContext = (MyApplication) MyApplication.getContext();
		mycolst=new MycollectList();mycol=new MyCollect();
		wb_content = (WebView)findViewById(R.id.wb_content);
		// When offline, the WebView is hidden and the retry text shown, but setWebStyle below
		// still issues the load.
		if(!appContext.isNetworkConnected()){
			tvnet.setVisibility(View.VISIBLE);
			wb_content.setVisibility(View.GONE);
		}
		netid=(TextView)findViewById(R.id.netid);
		if(!appContext.isNetworkConnected()){
			tvnet.setVisibility(View.VISIBLE);
			wb_content.setVisibility(View.GONE);
		}
		// Tapping the retry text reloads only if the network is now connected; otherwise nothing
		// happens and the user can tap again.
		netid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(appContext.isNetworkConnected()){
					tvnet.setVisibility(View.GONE);
					wb_content.setVisibility(View.VISIBLE);
					setWebStyle();
				}
			}
		});
		 // Shown before the first load. setCancelable(true) lets the back key dismiss it if the
		 // page never finishes.
		 m_pDialog = new ProgressDialog(DetailActivity.this);
	     m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);   
	     m_pDialog.setMessage("正在加载数据，请稍等……");   
	     m_pDialog.setIndeterminate(false);   
	     m_pDialog.setCancelable(true);
	     m_pDialog.show();
	     title_tv = (TextView)findViewById(R.id.title_tv_center);
	     title_mv = (ImageView)findViewById(R.id.title_mv);
	     title_mv.setOnClickListener(this);
		// Clears cache, history and SSL state before setWebStyle performs the first load, so these
		// two calls must stay in this order.
		setControl();
		// Must run before the praise and bookmark setup below, because it assigns the intent and
		// id that those keys and lookups use.
		setWebStyle();
		show_type_shared = (TextView)findViewById(R.id.show_tv);
		show_type_shared.setVisibility(View.VISIBLE);
		// Builds the share text with the same precedence as the page load. With a "url" extra only
		// that URL is appended; with a "link" extra the title and description come first;
		// otherwise the built ArticleDetail URL is shared.
		show_type_shared.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (intent != null) {
					StringBuilder sb = new StringBuilder();
					if(getIntent().getExtras().getString("url") != null ){
						sb.append("..." + "小伙伴们赶紧来看看吧.."+getIntent().getExtras().getString("url"));
						SharedUtil.showShare(DetailActivity.this, sb.toString(), intent.getStringExtra("photo"), false, null, false,getIntent().getExtras().getString("url"));
					}else if(getIntent().getExtras().getString("link") != null){
						sb.append(intent.getStringExtra("title") + "-" + intent.getStringExtra("desc") + "..." + "小伙伴们赶紧来看看吧.."+getIntent().getExtras().getString("link"));
						SharedUtil.showShare(DetailActivity.this, sb.toString(), intent.getStringExtra("photo"), false, null, false,getIntent().getExtras().getString("link"));
					}else{
						sb.append(intent.getStringExtra("title") + "-" + intent.getStringExtra("desc") + "..." + "小伙伴们赶紧来看看吧.."+address + id+"&type="+intent.getStringExtra("KEY"));
						SharedUtil.showShare(DetailActivity.this, sb.toString(), intent.getStringExtra("photo"), false, null, false,address + id+"&type="+intent.getStringExtra("KEY"));
					}
				}
			}
		});
		share_page = (LinearLayout)findViewById(R.id.share_page);
		// Same share logic as the title-bar share text, reached from the bottom bar.
		share_page.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (intent != null) {
					StringBuilder sb = new StringBuilder();
					if(getIntent().getExtras().getString("url") != null ){
						sb.append("..." + "小伙伴们赶紧来看看吧.."+getIntent().getExtras().getString("url"));
						SharedUtil.showShare(DetailActivity.this, sb.toString(), intent.getStringExtra("photo"), false, null, false,getIntent().getExtras().getString("url"));
					}else if(getIntent().getExtras().getString("link") != null){
						sb.append(intent.getStringExtra("title") + "-" + intent.getStringExtra("desc") + "..." + "小伙伴们赶紧来看看吧.."+getIntent().getExtras().getString("link"));
						SharedUtil.showShare(DetailActivity.this, sb.toString(), intent.getStringExtra("photo"), false, null, false,getIntent().getExtras().getString("link"));
					}else{
						sb.append(intent.getStringExtra("title") + "-" + intent.getStringExtra("desc") + "..." + "小伙伴们赶紧来看看吧.."+address + id+"&type="+intent.getStringExtra("KEY"));
						SharedUtil.showShare(DetailActivity.this, sb.toString(), intent.getStringExtra("photo"), false, null, false,address + id+"&type="+intent.getStringExtra("KEY"));
					}
				}
			}
		});
		
			
		imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//评论提交内容获取
		comment_write__edittext_bg=(EditText)findViewById(R.id.comment_write__edittext_bg_id);
		submit_comment=(ImageView)findViewById(R.id.submit_comment_id);
		// Empty text only shows a toast. Otherwise the comment is posted with the logged-in user's
		// phone, the article id and the KEY extra.
		submit_comment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!comment_write__edittext_bg.getEditableText().toString().equals("")){
					postcomment(appContext.getLoginInfo().getTelphone(),
							comment_write__edittext_bg.getEditableText().toString(), id,v,intent.getStringExtra("KEY"));
					
				}else{
					Toast.makeText(DetailActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		comment_write_bg=(RelativeLayout)findViewById(R.id.comment_write_bg_id);
		// The comment box starts hidden and is toggled by comment_page.
		comment_write_bg.setVisibility(View.GONE);
		comment_page = (LinearLayout)findViewById(R.id.comment_page);
		comment_page.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A login id that converts to 0 is treated as not logged in, so the login dialog
				// opens instead of the comment box.
				if(StringUtil.toInt(appContext.getLoginInfo().getId()) == 0){
					personcentershowlogin();
				}else{
					//评论框已显示则隐藏
					if(comflag == true){
						comflag = false;
						comment_write_bg.setVisibility(View.GONE);
					//否则显示评论框
					}else{
						comflag = true;
						comment_write_bg.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		praise_page = (LinearLayout)findViewById(R.id.praise_page);
		img_praise_page = (ImageView)findViewById(R.id.img_praise_page);
		// The praise key is KEY + id + "praise"; for example, KEY news and id 12 give
		// "news12praise". A cache entry under that key shows the red icon.
		if(!appContext.isReadDataCache(getIntent().getExtras().getString("KEY")+id+"praise")){
				img_praise_page.setBackgroundResource(R.drawable.praise);
		}else{
			img_praise_page.setBackgroundResource(R.drawable.praise_red);
		}
		//点赞 或 取消点赞功能
		praise_page.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles praise. With no entry, one is saved with the key as both value and name;
				// otherwise that entry is deleted. The icon and the toast follow the new state.
				if(!appContext.isReadDataCache(getIntent().getExtras().getString("KEY")+id+"praise")){
					appContext.saveObject(getIntent().getExtras().getString("KEY")+id+"praise",
							getIntent().getExtras().getString("KEY")+id+"praise");
					img_praise_page.setBackgroundResource(R.drawable.praise_red);
					Toast.makeText(DetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
				}else{
					appContext.deleteFile(getIntent().getExtras().getString("KEY")+id+"praise");
					img_praise_page.setBackgroundResource(R.drawable.praise);
					Toast.makeText(DetailActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
				}
			}
		});
		//收藏 或 取消收藏
		collect_page = (LinearLayout)findViewById(R.id.collect_page);
		img_collect_page = (ImageView)findViewById(R.id.img_collect_page);
		// Sets the initial bookmark icon by scanning the cached list for an item whose id and type
		// both match the "id" and "KEY" extras. A match sets collectflag and the red icon.
		if(appContext.isReadDataCache("collect")){
			mycolst = (MycollectList) appContext.readObject("collect");
			for(int i = 0;i < mycolst.getMyCollect().size(); i++){
				if(mycolst.getMyCollect().get(i).getId().equals(getIntent().getExtras().getString("id")) && 
						mycolst.getMyCollect().get(i).getType().equals(getIntent().getExtras().getString("KEY"))){
					img_collect_page.setBackgroundResource(R.drawable.collect_red);
					collectflag = true;
					break;
				}
			}
			if(collectflag != true)img_collect_page.setBackgroundResource(R.drawable.collect);
		}else{
			img_collect_page.setBackgroundResource(R.drawable.collect);
		}
		collect_page.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the bookmark. A matching item is removed and the list rewritten; with no
				// match this article is added. With no cached list at all, the mycolst object
				// created in init receives the entry. The old file is deleted before the edited
				// list is saved.
				if(appContext.isReadDataCache("collect")){
					mycolst = (MycollectList) appContext.readObject("collect");
					boolean flag = false;
					for(int i = 0;i < mycolst.getMyCollect().size(); i++){
						if(mycolst.getMyCollect().get(i).getId().equals(getIntent().getExtras().getString("id")) && 
								mycolst.getMyCollect().get(i).getType().equals(getIntent().getExtras().getString("KEY"))){
							flag = true;
							// The break right after removing index i stops the loop before it
							// reads indexes that have shifted down.
							mycolst.getMyCollect().remove(i);
							appContext.deleteFile("collect");
							appContext.saveObject(mycolst, "collect");
							img_collect_page.setBackgroundResource(R.drawable.collect);
							Toast.makeText(DetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					if(flag != true){
						// 1缓存中没有 添加
						appContext.deleteFile("collect");
						mycol.setId(getIntent().getExtras().getString("id"));
						mycol.setImg(getIntent().getExtras().getString("photo"));
						mycol.setTitle(getIntent().getExtras().getString("title"));
						mycol.setContent(getIntent().getExtras().getString("desc"));
						mycol.setType(getIntent().getExtras().getString("KEY"));
						mycolst.setMyCollect(mycol);							
						appContext.saveObject(mycolst, "collect");
						img_collect_page.setBackgroundResource(R.drawable.collect_red);
						Toast.makeText(DetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
					}
				}else{
					//2  无缓存 添加
					mycol.setId(getIntent().getExtras().getString("id"));
					mycol.setImg(getIntent().getExtras().getString("photo"));
					mycol.setTitle(getIntent().getExtras().getString("title"));
					mycol.setContent(getIntent().getExtras().getString("desc"));
					mycol.setType(getIntent().getExtras().getString("KEY"));
					mycolst.setMyCollect(mycol);		
					appContext.saveObject(mycolst, "collect");
					img_collect_page.setBackgroundResource(R.drawable.collect_red);
					Toast.makeText(DetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Resets the WebView's cache, back history and stored SSL preferences so the article does not
	 * load against earlier state.
	 */
	private void setControl() {
		wb_content.clearCache(true);
		wb_content.clearHistory();
		wb_content.clearSslPreferences();
	}
	
	private void setWebStyle() {		
		// Turns plugins and JavaScript on and zoom off, skips the cache so each load goes to the
		// network, and enables DOM storage for page scripts.
		wb_content.getSettings().setPluginState(WebSettings.PluginState.ON);
		wb_content.getSettings().setJavaScriptEnabled(true);
		wb_content.getSettings().setSupportZoom(false);
		wb_content.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		wb_content.requestFocus();
		wb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// setMixedContentMode exists only from API 21. This setting lets HTTPS pages load HTTP
		// resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			wb_content.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		wb_content.getSettings().setJavaScriptEnabled(true);
		wb_content.getSettings().setBlockNetworkImage(false);
		wb_content.getSettings().setDomStorageEnabled(true);
		
		// The Intent and id are captured here, so a retry from the netid text reads them again
		// before reloading.
		intent = getIntent();
		id=intent.getStringExtra("id");
		// Load precedence: a "url" extra wins, then "link", then the ArticleDetail address built
		// from id and KEY.
		if(getIntent().getExtras().getString("url") != null){
			title_tv.setText("最新消息");
			wb_content.loadUrl(getIntent().getExtras().getString("url"));
		}else if(getIntent().getExtras().getString("link") != null){
			title_tv.setText("内容详情");
			wb_content.loadUrl(getIntent().getExtras().getString("link"));
		}else{
			title_tv.setText("内容详情");
			wb_content.loadUrl(address + id+"&type="+intent.getStringExtra("KEY"));
		}
		
		// onPageFinished of this client is what closes the progress dialog.
		wb_content.setWebViewClient(new MyWebViewClient());
		wb_content.setWebChromeClient(new WebChromeClient(){
			// Single-Uri file chooser hooks. Each overload passes down to the three-argument form,
			// which stores the callback in mUploadMessage and opens a chooser for any openable
			// file under request code 5173.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "*/*");
			}
			public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType ) {
				openFileChooser(uploadMsg, acceptType, null);
			}
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(Intent.createChooser(i,"File Browser"), FILECHOOSER_RESULTCODE);
			}
			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// A callback still pending from an earlier chooser is answered with null first, so
				// that request is not left waiting.
				if (mUploadMessage5 != null) {
				    mUploadMessage5.onReceiveValue(null);
				    mUploadMessage5 = null;
				}

				mUploadMessage5 = filePathCallback;

				// If no activity can handle the chooser intent, the callback is dropped and false
				// is returned, telling the WebView that no chooser was shown.
				Intent intent =fileChooserParams.createIntent();
				try
				{
					startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
				} 
				catch (ActivityNotFoundException e) 
				{
					mUploadMessage5 = null;
					return false;
				}
				return true;
			}
		});
	}
	class MyWebViewClient extends WebViewClient{
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// tel: links go to the system dialer through ACTION_VIEW, with a toast when nothing
			// can handle them; all other URLs load inside this WebView. Returning true in both
			// cases means the WebView does not handle the URL itself.
			if(url.startsWith("tel:")){
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
				try {
					startActivity(intent); 
				} catch (ActivityNotFoundException e) {
					Toast.makeText(DetailActivity.this, "没有可以拨打电话的应用", Toast.LENGTH_SHORT).show();
				}
				}else{
				view.loadUrl(url);
			}
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs for every finished page, including later navigations inside the WebView.
			m_pDialog.cancel();
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
	}
	/**
	 * Request codes that tie onActivityResult back to the single-Uri callback and the Uri-array
	 * callback.
	 */
	public static final int FILECHOOSER_RESULTCODE = 5173;
	public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
	private ValueCallback<Uri> mUploadMessage;
	private ValueCallback<Uri[]> mUploadMessage5;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the WebView's cache, history and SSL state and deletes its databases before
		// finishing; super still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			wb_content.clearCache(true);
			wb_content.clearHistory();
			wb_content.clearSslPreferences();
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		// title_mv is the only view registered with this listener; tapping it closes the screen.
		if(v.getId()==R.id.title_mv){
			finish();
		}
	}
	
	/**
	 * 提交评论
	 * @param telphone
	 * @param content
	 * @param articleId
	 * @param v
	 * @param type
	 */
	protected void postcomment(String telphone, String content,
			String articleId, final View v,final String type) {
		// Sends the comment as a GET with parameters built by HttpConstants.comment; the response
		// comes back through the handler's callbacks.
		asyncHttpClient.get(HttpConstants.comment,
				HttpConstants.comment(telphone, content, articleId,type),
				new AsyncHttpResponseHandler(){

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						JsonValidator jsonValidator = new JsonValidator();
						// Only a body that passes JsonValidator is parsed into ResponseData;
						// anything else shows the server-format toast.
						if (jsonValidator.validate(content)) {
							ResponseData res = GsonUtil
									.fromJson(content, ResponseData.class);
							// Result code "200" counts as success: the server message is shown,
							// the keyboard hidden and the page reloaded with the same url, link or
							// default precedence. Any other code only shows the server message.
							if (res.getResultcode().equals("200")) {
								Toast.makeText(DetailActivity.this, res.getResultmsg().toString(),
										Toast.LENGTH_SHORT).show();
								imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
							if(getIntent().getExtras().getString("url") != null){
								title_tv.setText("最新消息");
								wb_content.loadUrl(getIntent().getExtras().getString("url"));
							}else if(getIntent().getExtras().getString("link")!= null){
								title_tv.setText("详情");
								wb_content.loadUrl(getIntent().getExtras().getString("link"));
							}else{
								title_tv.setText("详情");
								wb_content.loadUrl(address+id+"&type="+intent.getStringExtra("KEY"));
							}
							} else {
								Toast.makeText(DetailActivity.this, res.getResultmsg().toString(),
										Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(DetailActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
						}
						
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Any failed request shows one generic toast, and the typed text stays in
						// the box.
						Toast.makeText(DetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
					
					
		});
	}
	/**
	 * Shows the login prompt dialog. Its buttons are found through LoginMyView.CustomView rather
	 * than through the returned dialog.
	 */
	public void personcentershowlogin() {
		final AlertDialog dialog = LoginMyView.myBuilder(DetailActivity.this).show();
		// Touching outside the dialog does not close it; only the two buttons and the cancel image
		// do.
		dialog.setCanceledOnTouchOutside(false);
		Button ortherbtnemil = (Button) LoginMyView.CustomView
				.findViewById(R.id.ortherbtnemil);
		ortherbtnemil.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toLogin = new Intent(DetailActivity.this,
						LoginActivity.class);
				// Opens LoginActivity with request code 1, then dismisses the prompt.
				startActivityForResult(toLogin, 1);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				dialog.dismiss();
			}
		});
		Button ortherbtnweb = (Button) LoginMyView.CustomView
				.findViewById(R.id.ortherbtnweb);
		ortherbtnweb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ImageView tvimgCancel = (ImageView) LoginMyView.CustomView
				.findViewById(R.id.customviewtvimgCancel);
		tvimgCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	@SuppressLint("NewApi") @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	    // Routes a chooser result back to whichever WebView callback opened it. Each callback is
	    // cleared after use because it may be answered only once.
	    if (requestCode == DetailActivity.FILECHOOSER_RESULTCODE) 
	    {
	        if (null == this.mUploadMessage) {
	                return;
	        }
	        Uri result = null;
	        // A cancelled or empty pick still calls the callback, with null, so the page's upload
	        // request completes.
	        if (intent != null && resultCode == RESULT_OK) 
	        {
	            result = intent.getData();
	        }
	        mUploadMessage.onReceiveValue(result);
	        mUploadMessage = null;

	    } 
	    else if (requestCode == DetailActivity.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) 
	    {
	        if (null == mUploadMessage5) {
	            return;
	        }
	        // parseResult turns the result code and data Intent into a Uri array, or null when the
	        // pick was cancelled.
	        mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
	        mUploadMessage5 = null;
	    }
	}
	
}
