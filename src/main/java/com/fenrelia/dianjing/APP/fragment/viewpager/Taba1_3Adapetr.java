/*
 * Binds one ListView row per HomeNewsInfo in curList, with no header, so list position p shows
 * curList.get(p). A row has a title and either three images of equal height or a single image,
 * chosen by how many URLs getPurl returns. Glide loads every image with a GlideRoundTransform. Row
 * layouts are reused through convertView, so visibility is set on every bind.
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
import com.fenrelia.dianjing.APP.bean.HomeNewsInfo;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class Taba1_3Adapetr extends BaseAdapter {

    private Context  context;
    public List<HomeNewsInfo> curList = new ArrayList<>();

    public Taba1_3Adapetr(Context  context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        // No header is counted here, so an empty curList gives an empty list.
        return curList.size() ;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads curList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_conitem,null);
            // The three small images share the screen width less dp2px(50f), truncated by integer
            // division. With SCREEN_WIDTH 720 and dp2px(50f) returning 100, each is (720-100)/3 =
            // 206 px tall, since 620/3 rounds down. This runs only when a row is first inflated.
            int itemWidth = ( ScreenUtils.SCREEN_WIDTH
                    -ScreenUtils.dp2px(50f) )/3   ;
            ImageView   img1 = convertView.findViewById(R.id.mid_img01);
            ImageView  img2 = convertView.findViewById(R.id.mid_img02);
            ImageView  img3 = convertView.findViewById(R.id.mid_img03);
            img1.getLayoutParams().height = itemWidth  ;
            img2.getLayoutParams().height = itemWidth;
            img3.getLayoutParams().height = itemWidth;
        }
        TextView  title  =   convertView.findViewById(R.id.titletxt) ;
        TextView intr = convertView.findViewById(R.id.intrtxt) ;
        ImageView  img1 = convertView.findViewById(R.id.mid_img01);
        ImageView  img2 = convertView.findViewById(R.id.mid_img02);
        ImageView  img3 = convertView.findViewById(R.id.mid_img03);
        ImageView  img4 = convertView.findViewById(R.id.mid_img04);
        HomeNewsInfo infobean = curList.get(position) ;
        title.setText(infobean.getTitle());
        // The intro text is hidden on every bind.
        intr.setVisibility(View.GONE); ;
        // Fewer than three URLs falls back to one image from the first URL, or to none when the
        // list is empty.
        if(infobean.getPurl().size()<3){
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(infobean.getPurl().isEmpty() ? View.GONE : View.VISIBLE);
            Glide.with(context)
                    .load( infobean.getPurl().isEmpty() ? null : infobean.getPurl().get(0))
                    .fitCenter()
                    .transform(new GlideRoundTransform(ScreenUtils.dp2px(2f)))
                    .into(img4);
            // The early return keeps the get(1) and get(2) loads below from running on a list
            // shorter than three.
            return  convertView;
        }else{
            // Both branches reset all four images, because a recycled row may have been bound for
            // the other case.
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            img4.setVisibility(View.GONE);
        }
        // The first three URLs fill img1 to img3 in order; any URLs after index 2 are not shown.
        Glide.with(context)
                .load( infobean.getPurl().get(0))
                .fitCenter()
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(2f)))
                .into(img1);
        Glide.with(context)
                .load( infobean.getPurl().get(1))
                .fitCenter()
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(2f)))
                .into(img2);
        Glide.with(context)
                .load( infobean.getPurl().get(2))
                .fitCenter()
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(2f)))
                .into(img3);
        return  convertView;
    }
}
