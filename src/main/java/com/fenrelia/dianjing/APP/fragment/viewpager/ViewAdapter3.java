/*
 * Binds a ranked hero list: each DataHeroBean in curList fills one row with its rank, its win,
 * pick and ban rates shown as whole percentages, an optional tier text from getOnedata, and an
 * avatar loaded by Glide. The rank comes only from the list position, and the top three ranks get
 * distinct round backgrounds. Unlike the team and player lists, getOnedata may be null here
 * without failing the bind.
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
import com.fenrelia.dianjing.APP.bean.DataHeroBean;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class ViewAdapter3 extends BaseAdapter {
    private Context  context;
    /**
     * Created empty in the constructor and public; getView indexes it directly by list position.
     */
    public List<DataHeroBean> curList ;
    public  ViewAdapter3(Context  context){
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
            // Inflated only when no row is handed in for reuse; the binding below sets every shown
            // field each time.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_taba3,null);
        }
        TextView  title = convertView.findViewById(R.id.title);
        TextView titlescore = convertView.findViewById(R.id.title_score);
        TextView nickName_des = convertView.findViewById(R.id.nickName_des);
        TextView title_lpl = convertView.findViewById(R.id.title_lpl);
        ImageView imageView = convertView.findViewById(R.id.imageview);
        TextView title_team = convertView.findViewById(R.id.title_team);
        DataHeroBean data  = curList.get(position) ;
        // Each rate is scaled by 100 and cast to int, which truncates. For example, a win rate of
        // 0.537 gives 53.7, shown as "53%".
        nickName_des.setText((int)(data.getWin_rate() *100f)+"%");
        title_lpl.setText(( int)(data.getPick_rate() *100f)+"%");
        titlescore.setText(( int)(data.getBan_rate()*100f) +"%");
        title.setText((position+1)+"");
        // The tier text is cleared first and set only when present, so a recycled row doesn't keep
        // the previous hero's tier.
        title_team.setText("");
        // A null onedata or an empty echelon leaves the tier text cleared. Any Throwable raised
        // while setting it is caught and ignored, so the bind still finishes.
        if(data.getOnedata()!=null&& !TextUtils.isEmpty(data.getOnedata().getEchelon())){
            try{
                title_team.setText(data.getOnedata().getEchelon());
            }catch (Throwable t){
                //不处理
            }
        }

        // Ranks 1 to 3 get the red, ye and blue shapes, and other rows are made transparent so a
        // reused row loses its old shape.
        if(position==0){
            title.setBackgroundResource(R.drawable.shape_round_red);
        }else if(position==1){
            title.setBackgroundResource(R.drawable.shape_round_ye);
        }else if(position==2){
            title.setBackgroundResource(R.drawable.shape_round_blue);
        }else{
            title.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
        // The hero avatar is loaded with the same rounded transform that the team and player lists
        // use.
        Glide.with(context)
                .load(data.getHero_avatar() )
                .fitCenter()
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(2f)))
                .into(imageView);
        return  convertView ;
    }
}
