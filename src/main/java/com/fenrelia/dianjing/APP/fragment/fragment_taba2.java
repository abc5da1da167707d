/*
 * Shows a pull-to-refresh list of scheduled matches, parsed from the JSON answer to one fixed
 * request. initData runs from onActivityCreated, wires the XRefreshView listener and the adapter,
 * and then starts the first refresh itself. Each refresh stamps nextTime with today's date and
 * calls getNetJson. The OkHttp callback runs on a worker thread, so both outcomes go through
 * handler: a failure only stops the spinners, and a success hands the body to dispatch, which
 * fills DataBSAdapter.curNewsList. dispatch clears the list before adding only while nextTime
 * still equals today's date; otherwise it appends.
 */
package com.fenrelia.dianjing.APP.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.R;
import com.fenrelia.dianjing.APP.bean.WanPlusBean;
import com.peepsky.libs.view.refreshview.XRefreshView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class fragment_taba2 extends Fragment implements XRefreshView.XRefreshViewListener{

    /**
     * getNetJson sends this string unchanged, so refresh and load-more both ask for the same data.
     */
    private String urlPath="https://www.wanplus.com/api.php?&sig=YOUR_SIG&c=App_Event&imei=&imei_sub=&_param=YOUR_PARAM&eids=1015&android_id=YOUR_ANDROID_ID&m=schdListThrough";
    private ListView listView;
    private XRefreshView xRefreshView;
    private View baseView;
    /**
     * Holds the date of the last refresh in the yyyy-MM-dd pattern of simpleDateFormat; dispatch
     * compares it with the current date to choose between replacing and appending.
     */
    private String nextTime="";
    private  DataBSAdapter dataAdapter;
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, the main
     * thread, so posted runnables may touch views.
     */
    Handler handler=new Handler();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the root element's layout_* attributes are not applied; initData later
        // looks up views through baseView, so this must run first.
        baseView = inflater.inflate(R.layout.fragment_taba2, null);
        return baseView;
    }
 
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        xRefreshView= baseView.findViewById(R.id.xRefreshView);
        listView=baseView.findViewById(R.id.xgridView);
        // Pull-up loading is off, so the list only changes through refresh.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(this);
        dataAdapter = new DataBSAdapter(getActivity());
        listView.setAdapter(dataAdapter);
        // The first load is started directly, not by a pull gesture, and it sets nextTime like a
        // pulled refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Log.d("tag","----aaaa----------");
        nextTime = simpleDateFormat.format(Calendar.getInstance().getTime());
        getNetJson();
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        Log.d("tag","----AAA----------");
        nextTime = simpleDateFormat.format(Calendar.getInstance().getTime());
        getNetJson();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // nextTime is left as it is, so dispatch still clears the list if the day has not changed
        // since the last refresh.
        getNetJson();
    }
    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }
    private void getNetJson() {
        // A new client is built for every request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(urlPath
        ).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                        xRefreshView.stopRefresh();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body here on the OkHttp worker thread, before anything
                // is posted to the main thread.
                String result = response.body().string();
                Log.d("tag","服务器返回数据----"+result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(result);
                    }
                });
            }
        });
    }

    public void dispatch(String result){
        // The spinners are stopped before parsing, so they also stop when the parse fails and
        // dispatch returns early.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        List<WanPlusBean.DataBean.SchdListBean> SchdList;
        // An answer that isn't JSON, or has no data object, leaves the list as it is.
        try{
            WanPlusBean wanPlusBean = JSONObject.parseObject(result,WanPlusBean.class);
            SchdList = wanPlusBean.getData().getSchdList();
        }catch (Throwable throwable){
            throwable.printStackTrace();
            return;
        }

        // Example: a refresh sets nextTime to today's date string, and an answer arriving the same
        // day matches it, so the old rows are dropped first. If midnight passes between the
        // refresh and the answer, the strings differ and the new rows are appended.
        if (TextUtils.equals(nextTime,simpleDateFormat.format(Calendar.getInstance().getTime()))){
            dataAdapter.curNewsList.clear();
        }
        // A null or empty list adds nothing, but a clear from the step above has already happened,
        // so the list can end up empty.
        if (SchdList!=null && SchdList.size()>0){
            dataAdapter.curNewsList.addAll(SchdList);
        }
        Log.d("tag","-------SSS4-------"+dataAdapter.curNewsList.size());
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Makes one row for each SchdListBean in curNewsList. dispatch fills and clears that list
     * directly, then calls notifyDataSetChanged.
     */
    public class DataBSAdapter extends BaseAdapter{
        public List<WanPlusBean.DataBean.SchdListBean> curNewsList = new ArrayList<>();
        private Context mContext;

        public DataBSAdapter(Context mContext){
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
            // A recycled row keeps the views set for its previous item; every field below is set
            // again, or its header is hidden.
            convertView = convertView == null ? LayoutInflater.from(mContext).inflate(R.layout.layout_exsportstask_item,null) : convertView;
            View view_datelayout = convertView.findViewById(R.id.game_title_datelayout);
            TextView tv_date = convertView.findViewById(R.id.game_title_date);
            TextView tv_weak = convertView.findViewById(R.id.game_title_datestr);
            LinearLayout linearLayout = convertView.findViewById(R.id.taskinfo_layout);
            WanPlusBean.DataBean.SchdListBean schdListBean = curNewsList.get(position);
            // The date header shows only for beans that carry a date; for the others it is GONE.
            if (!TextUtils.isEmpty(schdListBean.getDate())){
                view_datelayout.setVisibility(View.VISIBLE);
                tv_date.setText(schdListBean.getDate());
                tv_weak.setText(schdListBean.getDateStr());
            }else {
                view_datelayout.setVisibility(View.GONE);
            }
            addChildItem(linearLayout,schdListBean);
            return convertView;
        }
        /**
         * Leaves taskinfo_layout holding exactly one match view. It stashes the current children,
         * removes them all, and reuses the first one or inflates a new view if there was none; any
         * further stashed views are dropped. The start time, both icons, both names and both score
         * lines are then set from child.
         */
        private void addChildItem(LinearLayout layout,WanPlusBean.DataBean.SchdListBean child){
            List<View> stashList = new ArrayList<>();
            for (int i=0;i<layout.getChildCount();i++){
                stashList.add(layout.getChildAt(i));
            }
            layout.removeAllViews();

            View chilLayout = null;
            if (stashList.size()>0){
                chilLayout = stashList.get(0);
                stashList.remove(0);
            }else {
                chilLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_exsportstask_taskitem,null);
            }
            TextView tv_txttime = chilLayout.findViewById(R.id.game_txttime);
            ImageView iv_icona = chilLayout.findViewById(R.id.game_icona);
            ImageView iv_iconb = chilLayout.findViewById(R.id.game_iconb);
            TextView tv_namea = chilLayout.findViewById(R.id.game_namea);
            TextView tv_nameb = chilLayout.findViewById(R.id.game_nameb);
            TextView tv_scorea = chilLayout.findViewById(R.id.game_scorea);
            TextView tv_scoreb = chilLayout.findViewById(R.id.game_scoreb);
            tv_txttime.setText(child.getStarttime());
            // Glide shows the placeholder colour until the icon loads; centerCrop fills the
            // ImageView.
            Glide.with(mContext).load(child.getOneicon()).centerCrop().placeholder(R.color.bg_conetnt).into(iv_icona);
            Glide.with(mContext).load(child.getTwoicon()).centerCrop().placeholder(R.color.bg_conetnt).into(iv_iconb);
            tv_namea.setText(child.getOneseedname());
            tv_nameb.setText(child.getTwoseedname());
            tv_scorea.setText("得分:"+child.getOnewin()+"胜利:"+child.getOnewin());
            tv_scoreb.setText("得分:"+child.getTwowin()+"胜利:"+child.getTwowin());
            chilLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            layout.addView(chilLayout);
        }
    }
}
