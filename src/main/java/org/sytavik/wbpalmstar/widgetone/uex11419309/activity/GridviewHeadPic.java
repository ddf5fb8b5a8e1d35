/*
 * Loads the set of avatar images from the server when the screen opens and shows them in a grid.
 * init sets the title and back handler, then calls getheadpic. On a 200 result the image entries
 * are appended to list, and a new Main1Adapter over that list is set on the grid. Until then the
 * grid has no adapter and stays empty; every error is reported only by toast.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.Main1Adapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ImgInfo;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;

/**
 * 头像设置页面
 */
public class GridviewHeadPic extends BaseActivity implements View.OnClickListener{
    private ProgressDialog m_pDialog;
    private GridView head_gv_pic;
    private ImageView  title_mv;
    private TextView show_tv;
    TextView title_tv_center;
    Main1Adapter adapter;
    /**
     * Backing list for the adapter; it is created empty in init before the request, so the
     * callback can append to it.
     */
    List<ImgInfo> list;//头像地址
    MyApplication appcontext;

    public AsyncHttpClient asyncHttpClient=new AsyncHttpClient();

    private ArrayList<String> datas = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_head_pic);
        initfindbyid();
        init();
    }

    /**
     * 初始化布局
     */
    public void initfindbyid() {


        title_tv_center=(TextView) findViewById(R.id.title_tv_center);
        head_gv_pic=(GridView)findViewById(R.id.head_gv_pic_id);
        title_mv=(ImageView)findViewById(R.id.title_mv);
        show_tv=(TextView)findViewById(R.id.show_tv);

    }

    private void init() {
        title_tv_center.setText("头像设置");
        list=new ArrayList<ImgInfo>();

        appcontext= (MyApplication) getApplicationContext();

        title_mv.setOnClickListener(this);
        getheadpic();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_mv:
                finish();
                break;
            default:
                break;
        }
    }




    protected void getheadpic() {
        // GET with no parameters; the handler is created on the main thread, so its callbacks can
        // update views.
        asyncHttpClient.get(HttpConstants.RequestHead, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Default-charset decode, then JsonValidator; malformed text stops here with a
                // toast.
                String json = new String(responseBody);
                //用来验证json数据格式的正确性
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(json)) {
                    Toast.makeText(GridviewHeadPic.this, "服务器json格式错误,正在抢修", Toast.LENGTH_LONG).show();
                    return;
                }

                ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
                if (data.getResultcode().equals("200")) {

                    // In this class getheadpic is called only from init, so list is empty before
                    // this append.
                    list.addAll(data.getResultvalue().getImgInfo());



                    // The adapter is built only after the data arrives, binding the grid to list
                    // and its ImgInfo entries.
                    adapter=new Main1Adapter(GridviewHeadPic.this,list);

                    head_gv_pic.setAdapter(adapter);
                    Toast.makeText(GridviewHeadPic.this, "获取头像成功", Toast.LENGTH_SHORT).show();
                }else {
                    // A non-200 result shows the server's own message.
                    Toast.makeText(GridviewHeadPic.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network and HTTP failures leave the grid without an adapter.
                Toast.makeText(GridviewHeadPic.this, "提交数据失败", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
