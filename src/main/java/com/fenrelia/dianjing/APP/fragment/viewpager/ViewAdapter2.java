/*
 * Binds a ranked player list: each DataPlayerBean in curList fills one row with its rank, team
 * name, KDA and score from getOnedata, the nickname, and an avatar that Glide loads with rounded
 * corners. The rank comes only from the list position, so the row order follows the order of
 * curList. The first three ranks get distinct round backgrounds.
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
import com.fenrelia.dianjing.APP.bean.DataPlayerBean;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class ViewAdapter2 extends BaseAdapter {
    private Context  context;
    /**
     * Created empty in the constructor and public; its size is the row count.
     */
    public List<DataPlayerBean> curList ;
    public  ViewAdapter2(Context  context){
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
            // Inflated only when no row is handed in for reuse; every field is set again on each
            // bind, so recycled rows show current data.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_taba2,null);
        }
        TextView  title = convertView.findViewById(R.id.title);
        TextView titlescore = convertView.findViewById(R.id.title_score);
        TextView titldesc =  convertView.findViewById(R.id.title_des);
        TextView titlelp = convertView.findViewById(R.id.title_lpl);
        TextView nickName_des = convertView.findViewById(R.id.nickName_des);
        ImageView imageView = convertView.findViewById(R.id.imageview);
        DataPlayerBean playerbean =  curList.get(position) ;
        titldesc.setText( playerbean.getTeam_name());
        // getOnedata() is used without a null check, so each player bean is expected to carry one.
        titlelp.setText(  playerbean.getOnedata().getKDA());
        titlescore.setText( playerbean.getOnedata().getScore());
        nickName_des.setText( playerbean.getNick_name());
        // Rank text is position plus one, so the first row reads "1".
        title.setText((position+1)+"");
        // The top three rows get the red, ye and blue shapes. The transparent background for all
        // other rows clears any shape a recycled row still carries.
        if(position==0){
            title.setBackgroundResource(R.drawable.shape_round_red);
        }else if(position ==1){
            title.setBackgroundResource(R.drawable.shape_round_ye);
        }else if(position ==2){
            title.setBackgroundResource(R.drawable.shape_round_blue);
        }else{
            title.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
        // The avatar is loaded into the row's single ImageView; Glide is handed the same context
        // used for inflation.
        Glide.with(context)
                .load(playerbean.getAvatar() )
                .fitCenter()
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(2f)))
                .into(imageView);
        return  convertView ;
    }
}
