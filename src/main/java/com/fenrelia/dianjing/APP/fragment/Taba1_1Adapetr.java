/*
 * Binds contest entries into list rows from a public list that its owner fills before notifying
 * the adapter. For each position, getView reuses or inflates a row and writes these fields: the
 * name, the enrolment count against the maximum with a team or solo label, the reward, the
 * enrolment start time and a status label. It also shows an optional banner and an icon rounded
 * with a 100 dp radius.
 */
package com.fenrelia.dianjing.APP.fragment;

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
import com.fenrelia.dianjing.APP.bean.SaiShiBean;
import com.fenrelia.dianjing.APP.utils.GlideRoundTransform;
import com.fenrelia.dianjing.APP.utils.RoundedCornersTransform;
import com.fenrelia.dianjing.APP.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class Taba1_1Adapetr extends BaseAdapter {

    /**
     * getCount and getView read this list on every pass, so the owner must finish changing it
     * before calling notifyDataSetChanged.
     */
    public List<SaiShiBean> curList = new ArrayList<>();

    private Context context;

    public Taba1_1Adapetr(Context context) {
        this.context = context;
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
        // Rows are recycled, so each view found below must be set again, including visibility, or
        // it keeps the previous entry's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_task_conitem, null);
        }
        ImageView topImag = (ImageView) convertView.findViewById(R.id.topimg);
        ImageView iconImag = (ImageView) convertView.findViewById(R.id.iconimg);
        TextView contitxt = (TextView) convertView.findViewById(R.id.titletxt);
        TextView guimo = (TextView) convertView.findViewById(R.id.guimotxt);
        TextView timetxt = (TextView) convertView.findViewById(R.id.timetxt);
        TextView prasietxt = (TextView) convertView.findViewById(R.id.prasieTxt);
        TextView statetxt = (TextView) convertView.findViewById(R.id.stateTxt);

        SaiShiBean curItem = curList.get(position);

        contitxt.setText(curItem.getName());
        // For example, 12 enrolled out of 64 gives "12/64", followed by the team or solo label
        // that isTeam selects.
        String num = curItem.getEnroll_count() + "/" + curItem.getMax_enroll_count();
        if (curItem.isTeam()) {
            guimo.setText(num + " 战队");
        } else {
            guimo.setText(num + " 单人");
        }

        prasietxt.setText(curItem.getTotal_reward());
        timetxt.setText(curItem.getEnroll_start_time());
        // The status is compared without regard to case. "END" and "START" get their own labels,
        // and any other value, including null, falls through to the enrolment label.
        if ("END".equalsIgnoreCase(curItem.getStatus())) {
            statetxt.setText("已经结束");
        } else if ("START".equalsIgnoreCase(curItem.getStatus())) {
            statetxt.setText("比赛中");
        } else {
            statetxt.setText("正在报名");
        }

        // The banner is hidden when its URL is null or empty. Because rows are recycled, the else
        // branch must set VISIBLE again for a row that was hidden before.
        if (TextUtils.isEmpty(curItem.getBanner_url())) {
            topImag.setVisibility(View.GONE);
        } else {
            topImag.setVisibility(View.VISIBLE);
            // The 10 dp corner radius is converted to pixels, and the transform then receives four
            // corner flags with only the first two set.
            RoundedCornersTransform transform = new RoundedCornersTransform(context, ScreenUtils.dp2px(10.0F));
            transform.setNeedCorner(true, true, false, false);
            Glide.with(context)
                    .load(curItem.getBanner_url())
                    .centerCrop()
                    .transform(transform)
                    .into(topImag);
        }

        // The icon loads for every row, with or without a banner; fitCenter keeps the whole
        // picture, and a 100 dp rounding radius is applied on top.
        Glide.with(context)
                .load(curItem.getIcon_url())
                .fitCenter()
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(100.0F)))
                .into(iconImag);
        return convertView;
    }
}
