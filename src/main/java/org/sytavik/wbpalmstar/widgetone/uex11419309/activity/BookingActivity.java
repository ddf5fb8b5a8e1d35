/*
 * An appointment form that collects a name, phone, preferred time and description. The submit
 * listener checks the name and phone locally, and only input that passes reaches postphone.
 * postphone sends the form together with extras supplied by the starting screen as one GET
 * request. The reply is checked as JSON and its message is shown; the screen closes only when the
 * result code is "200".
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;

/**
 * 预约挂号：姓名、电话、时间、病情描述，提交方式同 HomeActivity.postphone
 * （extras: KEY 标题, city, link, diseasetype）
 */
public class BookingActivity extends BaseActivity {
	EditText name_et, phone_et, time_et, desc_et;
	/**
	 * One client per screen, used only by postphone.
	 */
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_activity);
		((TextView) findViewById(R.id.title_tv_center)).setText(getIntent().getStringExtra("KEY"));
		name_et = (EditText) findViewById(R.id.booking_name);
		phone_et = (EditText) findViewById(R.id.booking_phone);
		time_et = (EditText) findViewById(R.id.booking_time);
		desc_et = (EditText) findViewById(R.id.booking_desc);
		findViewById(R.id.title_mv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.booking_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and phone are trimmed, but time and description are later sent exactly as
				// typed.
				String name = name_et.getText().toString().trim();
				String phone = phone_et.getText().toString().trim();
				// A name made only of spaces trims to length 0 and is refused here.
				if (name.length() == 0) {
					Toast.makeText(BookingActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
					return;
				}
				// matches() needs the whole string to fit: a 1, one or more digits 3–8, then
				// exactly nine digits. "13812345678" passes as 1, 3, 812345678. "12345678901"
				// fails on its second digit. "138812345678" (12 digits) passes, because 38 fills
				// the 3–8 run.
				if (!phone.matches("^[1][3-8]+\\d{9}")) {
					Toast.makeText(BookingActivity.this, R.string.telephone_number_illega, Toast.LENGTH_SHORT).show();
					return;
				}
				postphone(name, phone);
			}
		});
	}

	protected void postphone(String name, String phone) {
		// The arguments go to HttpConstants.Add_ClientS by position. Empty strings fill the slots
		// this form does not collect. Extras missing from the intent are passed as null.
		asyncHttpClient.get(HttpConstants.Add_ClientS, HttpConstants.Add_ClientS(getIntent().getStringExtra("KEY"), name, phone,
				"", getIntent().getStringExtra("city"), "", "", "", "", desc_et.getText().toString(),
				getIntent().getStringExtra("diseasetype"), time_et.getText().toString(), getIntent().getStringExtra("link"), "", "android"),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// Decoded with the platform default charset.
						String json = new String(responseBody);
						// Malformed JSON stops here before GsonUtil parses it; the form stays
						// open.
						if (!new JsonValidator().validate(json)) {
							Toast.makeText(BookingActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
							return;
						}
						ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
						Toast.makeText(BookingActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
						// Any other code leaves the form filled in so the user can retry after
						// reading the toast above.
						if (data.getResultcode().equals("200")) {
							finish();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// Network or HTTP errors land here; the input is kept.
						Toast.makeText(BookingActivity.this, "预约失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
