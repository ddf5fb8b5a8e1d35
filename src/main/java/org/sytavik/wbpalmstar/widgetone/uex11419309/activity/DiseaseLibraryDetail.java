/*
 * Shows one disease in detail: a header with image, title and description above a list of the
 * disease's tags. The title, id and category link arrive in the launching intent; the title is
 * shown at once, and the id drives a GET whose "200" reply fills the header image and text and
 * hands the tags to the adapter. The link is used only to open the web page from the ask-doctor
 * row. Requests run on the activity's own client, which onDestroy cancels.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.DiseaseDetailAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Disease;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;

public class DiseaseLibraryDetail extends BaseActivity {
    /**
     * Created in init with no data; rows arrive through addData once the detail reply succeeds.
     */
    private DiseaseDetailAdapter adapter;
    private ProgressDialog m_pDialog;
    ListView listView;
    /**
     * The launching intent, kept after init has read the title and id from it.
     */
    Intent i;
    TextView title_tv_center;
    TextView introduce_disease_library_head_tv;
    TextView introduce_disease_library_head_tv1;
    ImageView introduce_disease_library_head_iv;
    ImageView title_mv;
    /**
     * Disease from the last "200" reply; null until one arrives.
     */
    Disease disease;
    /**
     * Inflated header holding the image and both text views; the list shows it as its first row.
     */
    LinearLayout headLayout;
    LinearLayout ask_professor_ll;
    //  网络处理类
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_library_detail);
        // Views must be found, and the header inflated, before init adds the header and attaches
        // listeners.
        initfindbyid();
        init();
    }

    private void init() {
        title_mv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ask_professor_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(DiseaseLibraryDetail.this, WebViewActivity.class);
                intent1.putExtra("KEY", "问医生");
                // Forwards the category link this screen received, read again from the intent when
                // the row is tapped.
                intent1.putExtra("link", getIntent().getStringExtra("link"));
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
//添加头部，注意要在设置adapter之前（如果你要兼容4.4之前的安卓系统）
        listView.addHeaderView(headLayout, null, true);
        // The adapter starts empty, so the list shows only the header until the request returns.
        adapter = new DiseaseDetailAdapter(DiseaseLibraryDetail.this);
        listView.setAdapter(adapter);

        i = getIntent();
        title_tv_center.setText(i.getStringExtra("title"));
        // The title is shown both in the title bar and in the header.
        introduce_disease_library_head_tv1.setText(i.getStringExtra("title"));
        // The id extra sent by the list screen selects which disease is loaded.
        getNewsTag(i.getStringExtra("id"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header view, so it is skipped. Other positions are shifted
                // past the header to the adapter's own row.
                if (i != 0) {
                    adapter.setSelectedPosition(i - 1);
                    adapter.notifyDataSetInvalidated();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Backing out cancels the detail request, so its answer loads no image for this screen.
        asyncHttpClient.cancelAllRequests(true);
    }

    private void initfindbyid() {
        listView = (ListView) findViewById(R.id.listview);
        // The header is inflated with no parent, so its child views are looked up on headLayout
        // rather than on the activity.
        headLayout = (LinearLayout) View.inflate(this, R.layout.disease_library_head, null);
        title_mv = (ImageView) findViewById(R.id.title_mv);
        introduce_disease_library_head_iv = (ImageView) headLayout.findViewById(R.id.introduce_disease_library_head_iv);
        introduce_disease_library_head_tv = (TextView) headLayout.findViewById(R.id.introduce_disease_library_head_tv);
        title_tv_center = (TextView) findViewById(R.id.title_tv_center);
        introduce_disease_library_head_tv1 = (TextView) headLayout.findViewById(R.id.introduce_disease_library_head_tv1);
        ask_professor_ll = (LinearLayout) findViewById(R.id.ask_professor_ll);
    }


    /**
     * @param FpID 疾病id，获取疾病详情
     */
    protected void getNewsTag(String FpID) {
        // This activity is passed as the request's context; onDestroy cancels every request of the
        // client anyway.
        asyncHttpClient.get(this, HttpConstants.disease, HttpConstants.kidexpertsco(FpID), new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // As on the list screen, failures are shown to the user. The dialog is still
                // closed in onFinish.
                Toast.makeText(DiseaseLibraryDetail.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                // A new spinner is made for each request and kept in m_pDialog so that onFinish
                // can cancel it.
                m_pDialog = new ProgressDialog(DiseaseLibraryDetail.this);
                m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                m_pDialog.setMessage("正在加载数据，请稍等……");
                m_pDialog.setIndeterminate(false);
                m_pDialog.setCancelable(true);
                m_pDialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String jsonData = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(jsonData)) {
                    Toast.makeText(DiseaseLibraryDetail.this, "服务器json格式错误,正在抢修", Toast.LENGTH_LONG).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(jsonData, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {
                    disease = responseData.getResultvalue().getDisease();
                    // Glide loads the image URL into the header; DiskCacheStrategy.ALL keeps both
                    // the original and the resized image on disk for later visits.
                    Glide.with(DiseaseLibraryDetail.this).load(disease.getImg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(introduce_disease_library_head_iv);
                    // Two tab characters indent the first line of the description.
                    introduce_disease_library_head_tv.setText("\t\t" + disease.getInfo());
                    // The tags become the list rows below the header; before this the adapter has
                    // no rows.
                    adapter.addData(disease.getTag());
                } else {
                    // A non-200 reply shows the server's message and leaves the header image and
                    // description empty.
                    Toast.makeText(DiseaseLibraryDetail.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after failure, so the spinner is closed either
                // way.
                if (m_pDialog != null) {
                    m_pDialog.cancel();
                }
            }

        });
    }
}
