/*
 * The home header bar. It inflates layout_leader_search, pads a spacer to the status bar height
 * and opens the search screen on tap. Styleable attributes read in the constructor decide whether
 * weather and a right-hand icon appear, and where the icon leads. With rightGo 1 the icon opens a
 * QR scanner, routes its result through PageUtils.toPage and falls back to MarkTipActivity with
 * the raw text. rightGo 2 only swaps the icon image. setWeather fills and reveals the weather
 * block, and setTitle/getTitle access the title text.
 */
package com.solraro.ys.ran.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.WeatherEntity;
import com.solraro.ys.ran.ui.mark.MarkTipActivity;
import com.solraro.ys.ran.ui.rebate.RebateSearchActivity;
import com.solraro.ys.ran.ui.tool.ToolQrActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.PageUtils;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * 首页顶部搜索框
 */
public class LeaderSearchView extends LinearLayout {
    private TextView ivTitle;
        private View ivBar;
        private FrameLayout ivSearch;
        //天气是否显示
        private boolean tqShow;
        private TextView ivCity;
        private TextView ivZhi;
        private LinearLayout ivTq;
    //右侧图标是否显示
        private boolean imgShow;
        private ImageView ivRightImg;
        private int rightGo;
        public interface ActivityTo{
            int result_reward=200;
            int reward=0;
        }
        private int toActivity;
    public LeaderSearchView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, which branches on them. The defaults are:
        // weather hidden, icon shown, rightGo 1 and toActivity 0. The TypedArray is recycled once
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeaderSearchView);
        tqShow = typedArray.getBoolean(R.styleable.LeaderSearchView_tqShow, false);
        imgShow = typedArray.getBoolean(R.styleable.LeaderSearchView_imgShow, true);
        rightGo = typedArray.getInt(R.styleable.LeaderSearchView_rightGo, 1);
        toActivity=typedArray.getInt(R.styleable.LeaderSearchView_toActivity,0);
        typedArray.recycle();
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_leader_search,this);
        ivBar = findViewById(R.id.leader_bar);
        ivSearch = findViewById(R.id.leader_search);
        ivTq = findViewById(R.id.search_tq);
        ivRightImg = findViewById(R.id.search_right_img);
        ivTitle = findViewById(R.id.iv_title);
        ivCity = findViewById(R.id.leader_city);
        ivZhi = findViewById(R.id.leader_zhi);
        // LayoutParams here is LinearLayout's, so leader_bar's parent in the layout must be a
        // LinearLayout. The bar's height equals the status bar so the content starts below it.
        LayoutParams params = (LayoutParams) ivBar.getLayoutParams();
        params.height= SizeUtil.getStatusBarHeight();
        ivBar.setLayoutParams(params);
        ivSearch.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, RebateSearchActivity.class);
                context.startActivity(intent);
            }
        });
        // A false tqShow leaves the visibility the layout declares; setWeather can still reveal
        // the block later.
        if(tqShow){
            ivTq.setVisibility(VISIBLE);
        }
        if(imgShow){
            ivRightImg.setVisibility(VISIBLE);
        }else {
            ivRightImg.setVisibility(GONE);
        }
        //点击右侧图标去哪里
        switch (rightGo){
            case 1:
                // Built once per view and registered through ToolQrActivity's static setter right
                // before each launch, so the header that launched the scanner receives the result.
                final ToolQrActivity.OnQrListener onQrListener = new ToolQrActivity.OnQrListener() {
                    @Override
                    public void onMsg(String msg) {
                        Activity activity = (Activity) getContext();
                        // The result may arrive after the hosting activity has closed; then it is
                        // dropped.
                        if(activity==null||activity.isFinishing()){
                            return;
                        }
                        MyUtil.log("wzpdd",msg);
                        // Text that toPage cannot route is shown raw in MarkTipActivity under
                        // MESSAGE. For example, plain "hello" has no scheme, so toPage returns
                        // false and the tip screen opens.
                        if(!PageUtils.toPage(Uri.parse(msg),activity)) {
                            Intent intent = new Intent(getContext(), MarkTipActivity.class);
                            intent.putExtra("MESSAGE", msg);
                            activity.startActivity(intent);
                        }
                    }
                };
                ivRightImg.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent =new Intent(getContext(), ToolQrActivity.class);
                        ToolQrActivity.setOnQrListener(onQrListener);
                        getContext().startActivity(intent);
                    }
                });
                break;
            case 2:
                // This case only changes the image; no click listener is attached.
                ivRightImg.setImageResource(R.drawable.ic_fabu_top);
                break;
            default:
        }
    }

    public void setWeather(WeatherEntity entity){
        // isShown is also false when an ancestor is hidden; setting VISIBLE only affects the block
        // itself.
        if (!ivTq.isShown()) {
            ivTq.setVisibility(VISIBLE);
        }
        ivCity.setText(entity.getCity());
        // The weather text and temperature are concatenated directly, e.g. "Sunny" and "25" give
        // "Sunny25°C".
        ivZhi.setText(entity.getWeather() + entity.getTemperature() + "°C");
    }

    public void setTitle(String title){
        ivTitle.setText(title);
    }

    public String getTitle() {
        // Returns whatever the title TextView currently shows, including text set in the layout.
        return ivTitle.getText().toString();
    }
}
