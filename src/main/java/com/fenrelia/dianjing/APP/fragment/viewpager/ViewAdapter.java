/*
 * Binds a ranked team list: each DataTeamBean in curList fills one row with its rank, display
 * name, area and score from getOnedata, plus a logo that Glide loads with rounded corners. The
 * rank comes only from the list position, so the row order follows the order of curList. The top
 * three ranks get distinct round backgrounds, and later ranks get a transparent one.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.DataTeamBean;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class ViewAdapter extends BaseAdapter {
    private Context  context;
    /**
     * Created empty in the constructor and public; the row count and the contents of each row come
     * from it.
     */
    public List<DataTeamBean> curList ;
    public  ViewAdapter(Context  context){
        this.context = context;
        curList  = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return curList.size();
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
        if(convertView==null){
            // Inflated only when no row is handed in for reuse; every field below is set again on
            // each bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_taba1,null);
        }
        TextView  title = convertView.findViewById(R.id.title);
        TextView titlescore = convertView.findViewById(R.id.title_score);
        TextView titldesc =  convertView.findViewById(R.id.title_des);
        TextView titlelp = convertView.findViewById(R.id.title_lpl);
        ImageView imageView = convertView.findViewById(R.id.imageview);
        DataTeamBean teambean =  curList.get(position) ;
        // TextUtils.isEmpty treats null and "" alike, so either one makes the row fall back to
        // getName.
        if(!TextUtils.isEmpty(teambean.getShort_name())){
            titldesc.setText( teambean.getShort_name());
        }else{
            titldesc.setText( teambean.getName());
        }
        // getOnedata() is used without a null check, so each bean is expected to carry one.
        titlelp.setText(  teambean.getOnedata().getArea());
        titlescore.setText( teambean.getOnedata().getScore());
        // Concatenating with "" turns the rank into text, so position 0 shows "1".
        title.setText((position+1)+"");
        // Ranks 1, 2 and 3 get the red, ye and blue shapes. The transparent branch also clears a
        // shape left on a recycled row.
        if(position==0){
            title.setBackgroundResource(R.drawable.shape_round_red);
        }else if(position ==1){
            title.setBackgroundResource(R.drawable.shape_round_ye);
        }else if(position ==2){
            title.setBackgroundResource(R.drawable.shape_round_blue);
        }else{
            title.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }

        Glide.with(context)
                .load(teambean.getLogo() )
                .fitCenter()
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(2f)))
                .into(imageView);
        return  convertView ;
    }
}
