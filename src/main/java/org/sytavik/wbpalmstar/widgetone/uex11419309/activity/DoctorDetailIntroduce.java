/*
 * Shows one doctor's profile as a list whose header holds the photo, name, title, counters, back
 * and share icons and the booking and consulting buttons. onCreate runs initfindbyid before init,
 * because init adds the inflated header to the list and attaches listeners to its controls. init
 * reads the doctor id from the launching intent and requests the profile. The response fills the
 * header, stores the consult address in link and hands the tag list to the adapter. The share and
 * row handlers reuse the launching intent's extras, the consult button reads link, and onDestroy
 * cancels outstanding requests.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.HealthGoodDoctorIntroduceAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Kidexpertsco;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.SharedUtil;

/**
 * 医生详情页 (简介)
 */
public class DoctorDetailIntroduce extends BaseActivity {
    private ImageView title_mv;
    private ImageView doctor_head_pic;
    /**
     * Labels filled from the profile response; they live in the separately inflated header, not in
     * the activity layout.
     */
    TextView doctor_name_tv,doctor_job_tv,yuyue_tv,zixunliang_tv,yuyue_number_tv,hzhp_tv,more;
    LinearLayout headLayout;
    ListView listView;
    Button booking_btn,asking_btn;

    private HealthGoodDoctorIntroduceAdapter adapter;
    /**
     * Launching intent, kept so click handlers can reuse its id, title, desc and photo extras.
     */
    Intent intent;

    private ImageView show_type_shared;
    /**
     * Consult page address from the last successful response; it stays null until one arrives.
     */
    String link;
    Kidexpertsco kidexpertsco;


    /**
     * One client per activity, so onDestroy can cancel every request this screen started.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthygood_doctor_detail2);
        initfindbyid();
        init();
    }



    private void init() {
        intent=getIntent();


        // The header is added before setAdapter, which older platform releases require; passing
        // true makes it selectable, so taps on it also reach the item click listener.
        listView.addHeaderView(headLayout,null,true);
        adapter=new HealthGoodDoctorIntroduceAdapter(this);
        listView.setAdapter(adapter);

        // The id extra selects which doctor is requested; the same extra is reused later for the
        // share link and the detail page.
        String id = getIntent().getStringExtra("id");
        getNewsTag(id);





        /**
         * 返回键点击监听事件
         */
        title_mv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        /**
         * 点击分享监听事件
         */
        show_type_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent != null) {
                    String share_title = intent.getStringExtra("title");
                    String share_desc = intent.getStringExtra("desc");
                    // The share link is addressd followed by the id, e.g. base B and id 7 give B7;
                    // the same value is appended to the description text and passed separately as
                    // share_url.
                    String share_link = addressd + intent.getStringExtra("id");
                    share_desc += "...小伙伴们赶紧来看看吧.." + share_link;

                    String share_url = addressd + intent.getStringExtra("id");


                    // The shared text is the title, a dash, then the extended description; the
                    // photo extra is passed along as the image.
                    SharedUtil.showShare(DoctorDetailIntroduce.this, share_title + "-" + share_desc, intent.getStringExtra("photo"), false, null, false, share_url);
                }
            }
        });


        /**
         * item对应的点击事件
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position and id are ignored, so every row, the header included, opens the same
                // DetailActivity page for this doctor with the launching extras and a fixed title
                // key.
                Intent intent2=new Intent();
                intent2.setClass(DoctorDetailIntroduce.this, DetailActivity.class);
                intent2.putExtra("id", intent.getStringExtra("id"));
                intent2.putExtra("title", intent.getStringExtra("title"));
                intent2.putExtra("desc", intent.getStringExtra("desc"));
                intent2.putExtra("photo", intent.getStringExtra("photo"));
                intent2.putExtra("KEY","权威专家");
                startActivity(intent2);
            }
        });

        asking_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes link as it stands at the moment of the tap; if the profile has not loaded
                // yet it is still null.
                Intent intent3=new Intent(DoctorDetailIntroduce.this, WebViewActivity.class);
                intent3.putExtra("KEY","在线咨询");
                intent3.putExtra("link",link);
                startActivity(intent3);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        });
        booking_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens booking with only a title key; no doctor id goes with it.
                Intent intent3=new Intent(DoctorDetailIntroduce.this, BookingActivity.class);
                intent3.putExtra("KEY","预约挂号");
                startActivity(intent3);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        });

    }

    private void initfindbyid() {
        listView= (ListView) findViewById(R.id.listview);
        // The header is inflated on its own with no parent, so its controls are found through
        // headLayout rather than the activity's findViewById, and they scroll with the list.
        headLayout= (LinearLayout) View.inflate(this,R.layout.healthygood_doctor_detail2_head,null);
        title_mv= (ImageView) headLayout.findViewById(R.id.title_mv);
        show_type_shared = (ImageView) headLayout.findViewById(R.id.share_white_iv);
        doctor_head_pic= (ImageView) headLayout.findViewById(R.id.doctor_head_pic);
        doctor_name_tv= (TextView) headLayout.findViewById(R.id.doctor_name_tv_id);
        doctor_job_tv= (TextView)headLayout.findViewById(R.id.doctor_job_tv_id);
        yuyue_tv= (TextView)headLayout.findViewById(R.id.yuyue_tv_id);
        yuyue_number_tv= (TextView)headLayout.findViewById(R.id.yuyue_number_tv_id);
        zixunliang_tv= (TextView)headLayout.findViewById(R.id.zixunliang_tv_id);
        hzhp_tv= (TextView)headLayout.findViewById(R.id.hzhp_tv_id);
        booking_btn= (Button) headLayout.findViewById(R.id.booking_btn);
        asking_btn= (Button) headLayout.findViewById(R.id.asking_btn);


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开页面时取消未完成的请求，回调不再为已销毁的页面加载图片
        asyncHttpClient.cancelAllRequests(true);
    }

    /**
     * Base for share links; as a field initializer it is set before onCreate runs, so any click
     * can use it.
     */
    String addressd=HttpConstants.ArticleDetail;
    /**
     * 接口请求
     *
     * @param tagids
     */
    protected void getNewsTag(String tagids) {
        // GET to the kidexpertsco URL with parameters built from the id, tagged with this activity
        // as context; the handler is created on the main thread, so its callbacks may update
        // views.
        asyncHttpClient.get(this, HttpConstants.kidexpertsco, HttpConstants.kidexpertsco(tagids), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Bytes are decoded with the platform default charset, then checked by
                // JsonValidator before Gson parses them.
                String json = new String(responseBody);
                //用来验证json数据格式的正确性
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(json)) {
                    Toast.makeText(DoctorDetailIntroduce.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Three outcomes: unparseable data shows the missing-description toast, a
                // resultcode other than the string 200 shows the fetch-failed toast, and a 200
                // with no profile changes nothing on screen.
                ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
                if (data != null ) {
                    if (data.getResultcode().equals("200")) {

                        kidexpertsco = data.getResultvalue().getKidexpertsco();
                        if(kidexpertsco != null){
                            // DiskCacheStrategy.ALL keeps both the source and the resized image on
                            // disk, so reopening the same doctor can show the photo without
                            // fetching it again.
                            Glide.with(DoctorDetailIntroduce.this).load(kidexpertsco.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(doctor_head_pic);
                            doctor_name_tv.setText(kidexpertsco.getDname());
                            doctor_job_tv.setText(kidexpertsco.getPosition());

                            hzhp_tv.setText(kidexpertsco.getScore());//好评
                            // Appending "" makes the argument a String, so setText treats it as
                            // text whatever type getTraffic returns.
                            zixunliang_tv.setText(kidexpertsco.getTraffic()+"");
                            link=kidexpertsco.getLink();

                            //预约
                            try {
                                // Reservations is split on the colon: the part before it goes to
                                // yuyue_number_tv and the part after to yuyue_tv, e.g. "A:B" shows
                                // A and B. A value with no colon (one element) or a null value
                                // throws, the catch swallows it, and both labels keep their layout
                                // text.
                                String[] split =  kidexpertsco.getReservations().split("\\:");

                                yuyue_tv.setText(split[1]+"");
                                yuyue_number_tv.setText(split[0]+"");
                            }catch (Exception e){

                            }


                            // The tag list becomes the rows shown below the header.
                            adapter.addData(kidexpertsco.getTaglist());
                        }



                    } else {
                        Toast.makeText(DoctorDetailIntroduce.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(DoctorDetailIntroduce.this, "详情页可能未加描述,医生详情不能正常显示", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network and HTTP-error failures show the same toast as a non-200 result; the
                // header keeps its layout defaults.
                Toast.makeText(DoctorDetailIntroduce.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
