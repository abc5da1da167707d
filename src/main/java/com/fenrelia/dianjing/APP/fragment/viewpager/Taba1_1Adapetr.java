/*
 * Feeds a ListView whose row 0 is a fixed header holding a Banner, followed by one news row per
 * HomeNewsInfo in curList. The header is inflated once in the constructor and returned for
 * position 0 on every call, so every later position is shifted by one into curList. Each news row
 * shows a title and either three equal-height images or one single image, depending on how many
 * URLs getPurl holds. updateTopUI fills the header's Banner through ImageAdapter, creating that
 * adapter on the first call and handing new data to it on later calls.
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
import com.fenrelia.dianjing.APP.bean.HomeLunBoInfo;
import com.fenrelia.dianjing.APP.bean.HomeNewsInfo;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

class Taba1_1Adapetr extends BaseAdapter {

    private Context  context;
    public List<HomeNewsInfo> curList = new ArrayList<>();
    /**
     * Inflated with a null parent; the same instance is returned for position 0 and holds the
     * Banner that updateTopUI sets up.
     */
    private  View  topView ;

    public Taba1_1Adapetr(Context  context) {
        this.context = context;
        topView = LayoutInflater.from(context).inflate(R.layout.layout_home_item,null);
    }
    @Override
    public int getCount() {
        // The extra 1 is the header row, so an empty curList still gives one row, the header.
        return curList.size()+1 ;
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
        // The header is returned as is, whatever convertView was passed, and none of the row
        // binding below runs for it.
        if(position==0){
            return topView;
        }
        // With the default single view type, the list can pass the header back as convertView for
        // a news row; View does not override hashCode, so a match here means it is the header, and
        // a fresh row layout is inflated instead.
        if(convertView==null|| convertView.hashCode()==topView.hashCode()){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_conitem,null);
            // Integer division truncates the height. For example, with SCREEN_WIDTH 1080 and
            // dp2px(50f) returning 150, each image is (1080-150)/3 = 310 px tall. The heights are
            // set only at inflation, and recycled rows keep them.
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
        // position-1 undoes the header offset, so list row 1 shows curList.get(0).
        HomeNewsInfo  infobean = curList.get(position-1) ;
        title.setText(infobean.getTitle());
        // The intro text is hidden on every bind, so it never shows in this list.
        intr.setVisibility(View.GONE); ;
        // Fewer than three URLs shows a single large image from the first URL; an empty purl list
        // shows none.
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
            // The early return skips the three loads below, which would index past the end of a
            // shorter list.
            return  convertView;
        }else{
            // Visibility is reset in both branches because a recycled row may last have been bound
            // in the other case.
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            img4.setVisibility(View.GONE);
        }
        // Only indices 0 to 2 are loaded; any further URLs are not shown.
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

    /**
     * The first call wraps homeLunBoInfoList in a new ImageAdapter. Later calls pass the list to
     * that adapter's setDatas, so the Banner keeps one adapter.
     */
    public void   updateTopUI( List<HomeLunBoInfo> homeLunBoInfoList) {
           Banner banner   =  topView.findViewById(R.id.viewpager);
         if(banner.getAdapter()==null){
              ImageAdapter  imageAdapter  = new ImageAdapter(context,homeLunBoInfoList ) ;
              banner.setAdapter(imageAdapter);
         }else{
             banner.getAdapter().setDatas(homeLunBoInfoList);
         }
    }
}
