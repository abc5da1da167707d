/*
 * Binds one ListView row per HomeNewsList.DataBean.ListBean in curList. Each row shows the title,
 * the created text and a single banner image that Glide loads with a GlideRoundTransform. There is
 * no header row, so list positions map directly onto curList indices.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.HomeNewsList;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class Taba1_2Adapetr extends BaseAdapter {

    private Context  context;
    public List<HomeNewsList.DataBean.ListBean> curList = new ArrayList<>();

    public Taba1_2Adapetr(Context  context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        // The row count is curList's size; curList is public and starts empty.
        return curList.size() ;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is handed in for reuse. Every field is rewritten on
        // each bind, so a recycled row shows the current item.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_item222,null);
        }
        TextView  title  =   convertView.findViewById(R.id.titletxt) ;
        TextView data = convertView.findViewById(R.id.created) ;
        ImageView  img1 = convertView.findViewById(R.id.mid_img01);
        HomeNewsList.DataBean.ListBean infobean = curList.get(position) ;
        title.setText(infobean.getTitle());
        data.setText(infobean.getCreated());
        Glide.with(context)
                .load( infobean.getBanner())
                .fitCenter()
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(2f)))
                .into(img1);
        return  convertView;
    }
}
