/*
 * Shows disease categories fetched from the server in the left list and, for the selected
 * category, its diseases in the right list. On create it asks for the first-level categories; a
 * good reply fills the left list, marks row 0 and at once requests the diseases of the first
 * category. Tapping a left row stores its index in location, marks it and requests that category's
 * diseases, and each good reply builds a fresh sub-list adapter. Tapping a disease opens the
 * detail screen with its title and id and the link of the category at location. Every reply must
 * pass the JSON check and carry the result code "200" before its data is used.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter.DiseaseLibraryAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.SubAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.GlobalArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.sbtwocase;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;
import org.sytavik.wbpalmstar.widgetone.uex11419309.view.MyListView;

/**
 * Two-pane list: the left list holds the first-level disease categories and the right list holds
 * the diseases of the selected category.
 */
public class DiseaseLibrary extends BaseActivity {


    /**
     * Left list of first-level categories; its adapter draws the selected row marked.
     */
    private MyListView listView;
    private MyListView subListView;
    /**
     * Set only by a "200" category reply and null until then; the click handlers index into it, so
     * they rely on the first load having finished.
     */
    ArrayList<GlobalArticleItem> categories;
    /**
     * Replaced by each "200" sub-list reply, while a non-200 reply clears the current list in
     * place instead.
     */
    ArrayList<sbtwocase> diseases;
    private DiseaseLibraryAdapter myAdapter;
    private SubAdapter subAdapter;

    ImageView title_mv;

    /**
     * Spinner for sub-list loads, created in each request's onStart and cancelled in onFinish.
     */
    private ProgressDialog m_pDialog;
    //  网络处理类
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Index of the selected category row; it starts at 0 to match the row marked after the first
     * load and picks the link sent to the detail screen.
     */
    int location = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_library);
        // Views must be looked up first, because init attaches listeners to them straight away.
        initfindbyid();
        init();
    }

    private void init() {
        // The load is asynchronous, so the listeners below are attached before any categories
        // exist.
        sbonecase();
        title_mv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // location is set before the request, and the sub-list handler reads it only
                // later, when a disease is tapped.
                location = position;
                sbtwocase(categories.get(location).getId());
                myAdapter.setSelectedPosition(position);
                // Redraws the left list so the highlight moves to the tapped row.
                myAdapter.notifyDataSetInvalidated();
                // Replaces the sub-list listener with one that builds the same intent as the one
                // set in selectDefult.
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(DiseaseLibrary.this, DiseaseLibraryDetail.class);
                        intent.putExtra("title", diseases.get(i).getTitle());
                        intent.putExtra("id", diseases.get(i).getId());
                        // The link belongs to the selected category, not to the disease; the
                        // detail screen passes it on to its web page.
                        intent.putExtra("link", categories.get(location).getLink());
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                });
            }
        });
    }

    public void initfindbyid() {
        listView = (MyListView) findViewById(R.id.listView);
        subListView = (MyListView) findViewById(R.id.subListView);
        title_mv = (ImageView) findViewById(R.id.title_mv);
    }

    /**
     * Called after every successful sub-list load. It builds a new SubAdapter over the new diseases
     * list instead of refreshing the old one.
     */
    private void selectDefult() {
        subAdapter = new SubAdapter(this, diseases);
        subListView.setAdapter(subAdapter);
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(DiseaseLibrary.this, DiseaseLibraryDetail.class);
                intent.putExtra("title", diseases.get(i).getTitle());
                intent.putExtra("id", diseases.get(i).getId());
                intent.putExtra("link", categories.get(location).getLink());
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }


    /**
     * 疾病一级分类
     */
    protected void sbonecase() {
        // Plain GET with no parameters and no progress dialog, unlike the sub-list load.
        asyncHttpClient.get(HttpConstants.sbonecase, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(DiseaseLibrary.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset.
                String jsonData = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                // Invalid JSON shows a toast and stops here, so categories stays null and the left list
                // stays empty.
                if (!jsonValidator.validate(jsonData)) {
                    Toast.makeText(DiseaseLibrary.this, "服务器json格式错误,正在抢修", Toast.LENGTH_LONG).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(jsonData, ResponseData.class);
                // resultcode is compared as a string; any other code leaves the lists as they are
                // and shows no message.
                if (responseData.getResultcode().equals("200")) {
                    categories = responseData.getResultvalue().getSbonecase();
                    myAdapter = new DiseaseLibraryAdapter(DiseaseLibrary.this, categories);
                    listView.setAdapter(myAdapter);
                    // Row 0 is marked to match the first category, whose diseases are requested
                    // just below.
                    myAdapter.setSelectedPosition(0);
                    myAdapter.notifyDataSetInvalidated();
                    // An empty category list leaves both lists empty.
                    if (categories.size() > 0) {
                        sbtwocase(categories.get(0).getId());
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 疾病二级分类
     */
    protected void sbtwocase(String FpID) {
        // HttpConstants.kidexpertsco turns the category id into the request parameters; a good
        // reply ends up in diseases.
        asyncHttpClient.get(HttpConstants.sbtwocase, HttpConstants.kidexpertsco(FpID), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(DiseaseLibrary.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                // A new dialog is made for each request and kept in m_pDialog so that onFinish can
                // cancel it.
                m_pDialog = new ProgressDialog(DiseaseLibrary.this);
                m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                m_pDialog.setMessage("正在加载数据，请稍等……");
                m_pDialog.setIndeterminate(false);
                // The user can dismiss the spinner, but the request keeps running and its reply is
                // still applied.
                m_pDialog.setCancelable(true);
                m_pDialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String jsonData = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(jsonData)) {
                    Toast.makeText(DiseaseLibrary.this, "服务器json格式错误,正在抢修", Toast.LENGTH_LONG).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(jsonData, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {
                    // The new list replaces the field, and selectDefult then binds it to a new
                    // adapter.
                    diseases = responseData.getResultvalue().getSbtwocase();
                    selectDefult();
                } else {
                    // On a non-200 reply, clear the old sub-items in place. The current SubAdapter
                    // shares this list and is told, so the stale entries are no longer shown.
                    if (diseases != null) {
                        diseases.clear();
                        subAdapter.notifyDataSetInvalidated();
                    }
                    Toast.makeText(DiseaseLibrary.this, responseData.getResultmsg(), Toast.LENGTH_LONG).show();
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
