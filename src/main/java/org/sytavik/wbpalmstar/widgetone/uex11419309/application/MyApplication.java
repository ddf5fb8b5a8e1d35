/*
 * An Application subclass that holds app-wide services. It keeps a static context set in onCreate
 * and string properties in a SharedPreferences file named config. It also reads and writes object
 * caches in internal storage, runs a one-time location lookup that is broadcast, and starts push.
 * getContext returns null until onCreate has run. saveLoginInfo and getLoginInfo move a User in
 * and out of eleven keys that start with user. ucode is not one of them, so it always comes back
 * null.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.HomeActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;

public class MyApplication extends Application {
	private static Context context;
	private SharedPreferences config;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that code calling the static getContext gets the Application. ToastUtils is
		// set up here so it is ready before any screen shows a toast.
		context = this;
		ToastUtils.init(this);
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Opens the preferences file once and keeps the handle. Every property read and write goes
	 * through it.
	 */
	private SharedPreferences config() {
		if (config == null) {
			config = getSharedPreferences("config", MODE_PRIVATE);
		}
		return config;
	}

	public String getProperty(String key) {
		// A key that was never saved gives null, not an empty string.
		return config().getString(key, null);
	}

	public void setProperty(String key, String value) {
		// commit writes to disk synchronously and blocks the caller until the write is done.
		// saveLoginInfo therefore does eleven separate writes.
		config().edit().putString(key, value).commit();
	}

	/**
	 * 保存登录信息
	 */
	public void saveLoginInfo(User user) {
		// A null field on the User removes its key, because putString with a null value works like
		// remove.
		setProperty("user.id", user.getId());
		setProperty("user.username", user.getUsername());
		setProperty("user.face", user.getFace());
		setProperty("user.telphone", user.getTelphone());
		setProperty("user.pwd", user.getPwd());
		setProperty("user.uid", user.getUid());
		setProperty("user.uname", user.getUname());
		setProperty("user.uface", user.getUface());
		setProperty("user.usex", user.getUsex());
		setProperty("user.utelphone", user.getUtelphone());
		setProperty("user.upwd", user.getUpwd());
	}

	/**
	 * 获取登录信息
	 */
	public User getLoginInfo() {
		// Returns a new User on each call. Keys that were never saved read as null, so before any
		// login this gives a User whose fields are all null, not a null User.
		User user = new User();
		user.setId(getProperty("user.id"));
		user.setUsername(getProperty("user.username"));
		user.setFace(getProperty("user.face"));
		user.setTelphone(getProperty("user.telphone"));
		user.setPwd(getProperty("user.pwd"));
		user.setUid(getProperty("user.uid"));
		user.setUname(getProperty("user.uname"));
		user.setUface(getProperty("user.uface"));
		user.setUsex(getProperty("user.usex"));
		user.setUtelphone(getProperty("user.utelphone"));
		user.setUpwd(getProperty("user.upwd"));
		return user;
	}

	/**
	 * 检测网络是否可用
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A network that is still connecting also counts as connected, so true does not mean a
		// request will succeed.
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * 是否启动检查更新
	 */
	public boolean isCheckUp() {
		// Checking is on by default. Only the exact stored string "false" turns it off, so an
		// unset key or "FALSE" leaves it on.
		return !"false".equals(getProperty("checkup"));
	}

	/**
	 * 判断缓存是否存在
	 */
	public boolean isReadDataCache(String cachefile) {
		// Looks in the app's private files directory, the same place openFileOutput writes to.
		return getFileStreamPath(cachefile).exists();
	}

	/**
	 * 保存对象
	 */
	public boolean saveObject(Serializable ser, String file) {
		// Replaces any earlier file of that name, and the try block closes the stream. Any
		// exception, including a field that cannot be serialized, returns false.
		try (ObjectOutputStream oos = new ObjectOutputStream(openFileOutput(file, MODE_PRIVATE))) {
			oos.writeObject(ser);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 读取对象
	 */
	public Serializable readObject(String file) {
		// If the file does not exist, this returns null without opening anything.
		if (!isReadDataCache(file)) {
			return null;
		}
		try (ObjectInputStream ois = new ObjectInputStream(openFileInput(file))) {
			return (Serializable) ois.readObject();
		} catch (Exception e) {
			// A file that cannot be read back is deleted. The next call then returns null straight
			// away instead of failing again.
			File data = getFileStreamPath(file);
			data.delete();
			return null;
		}
	}

	/**
	 * 单次定位：取得位置后由 Geocoder 得到省、市与地址，发出 HomeActivity.LOCATION_BCR 广播
	 * （province, city, longitude, altitude, address）
	 */
	public void startSingleLocation() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Uses the network provider whenever it is enabled, and GPS otherwise.
		String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
				: LocationManager.GPS_PROVIDER;
		// Asks for a single fix, and the callback runs on the main looper. Geocoder makes a
		// blocking lookup, so sendLocation runs on a new thread.
		lm.requestSingleUpdate(provider, new LocationListener() {
			@Override
			public void onLocationChanged(final Location location) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						sendLocation(location);
					}
				}).start();
			}
		}, Looper.getMainLooper());
	}

	private void sendLocation(Location location) {
		// The coordinates are always sent as strings. The extra named altitude holds getAltitude,
		// and latitude is not sent.
		Intent intent = new Intent(HomeActivity.LOCATION_BCR);
		intent.putExtra("longitude", String.valueOf(location.getLongitude()));
		intent.putExtra("altitude", String.valueOf(location.getAltitude()));
		try {
			// Asks for at most one address. If none is found or the lookup throws, the broadcast
			// still goes out with only longitude and altitude.
			List<Address> list = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (list != null && !list.isEmpty()) {
				intent.putExtra("province", list.get(0).getAdminArea());
				intent.putExtra("city", list.get(0).getLocality());
				intent.putExtra("address", list.get(0).getAddressLine(0));
			}
		} catch (Exception e) {
			// 没有地址时只发出坐标
		}
		sendBroadcast(intent);
	}

	/**
	 * 开启消息推送
	 */
	public void initjpush() {
		// resumePush comes right after init, so push runs again even if it was stopped before.
		JPushInterface.init(this);
		JPushInterface.resumePush(this);
	}
}
