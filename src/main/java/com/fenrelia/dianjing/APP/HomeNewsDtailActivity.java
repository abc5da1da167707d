/*
 * Shows a home news entry passed in the Intent as a serialized HomeNewsInfo under curHomeNewsInfo.
 * No network request is made: the title goes into the title view, and each URL in purl gets its
 * own ImageView, added to img_layout in list order and filled by Glide. Both top bar buttons just
 * go back.
 */
package com.fenrelia.dianjing.APP;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.bean.HomeNewsInfo;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

/**
 * 首页资讯详情：显示传入条目的标题和图片
 */
public class HomeNewsDtailActivity extends FragmentActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homenewsdetail);

        Window.touming(this);

        findViewById(R.id.topbar_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.topbar_leftbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The extra must be present; its title and purl list drive everything below.
        HomeNewsInfo curHomeNewsInfo = (HomeNewsInfo) getIntent().getSerializableExtra("curHomeNewsInfo");
        ((TextView) findViewById(R.id.title)).setText(curHomeNewsInfo.getTitle());
        LinearLayout imgLayout = (LinearLayout) findViewById(R.id.img_layout);
        for (String purl : curHomeNewsInfo.getPurl()) {
            ImageView imageView = new ImageView(this);
            // Each image is full width and 200dp tall, converted with ScreenUtils.dp2px. fitCenter
            // then scales the picture to fit inside that box.
            imgLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(200)));
            Glide.with(this).load(purl).fitCenter().transform(new GlideRoundTransform(5)).into(imageView);
        }
    }
}
