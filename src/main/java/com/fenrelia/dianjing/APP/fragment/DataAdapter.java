/*
 * Feeds a ListView with news rows from a public list that the owning fragment fills and changes
 * directly. getCount reports that list's size, and getView reuses or inflates a row, then writes
 * the title, the watch count and a rounded thumbnail for the item at the given position.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.HaoFangNewsInfo;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class DataAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The owner changes this list and must call notifyDataSetChanged afterwards, so that getCount
     * and getView see the new contents; the initializer keeps it non-null.
     */
    public List<HaoFangNewsInfo> curNewsList = new ArrayList<>();

    public DataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return curNewsList.size();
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
        // A row is inflated only when the list hands back no recycled one; a reused row still
        // shows its previous item, so every view below is overwritten for the new item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_haofangnews_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        TextView textView = (TextView) convertView.findViewById(R.id.title_txt);
        TextView timeView = (TextView) convertView.findViewById(R.id.title_num);
        HaoFangNewsInfo curItem = curNewsList.get(position);
        textView.setText(curItem.getTitle());
        timeView.setText("已读 " + curItem.getWatch_count());
        // A solid placeholder colour shows until the picture loads, then it is cropped to fill the
        // view and its corners are rounded by 2 dp converted to pixels.
        Glide.with(mContext)
                .load(curItem.getPic())
                .centerCrop()
                .placeholder(R.color.bg_conetnt)
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(2.0F)))
                .into(imageView);
        return convertView;
    }
}
