/*
 * Shows the pages of a youth Banner: each HomeLunBoInfo in the data list becomes one full-size
 * ImageView, and Glide loads the picture from its getImg_url into that view. The Banner calls
 * onCreateHolder to build a bare ImageView and onBindView to fill it for a position.
 * Taba1_1Adapetr.updateTopUI creates this adapter for its header Banner.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrelia.dianjing.APP.bean.HomeLunBoInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

class ImageAdapter extends BannerAdapter<HomeLunBoInfo, ImageAdapter.BannerViewHolder> {

  /**
   * Used only for Glide.with in onBindView; the page views themselves are built from the parent's
   * context.
   */
  Context context ;

  public ImageAdapter(Context context , List<HomeLunBoInfo> mDatas) {
    //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
    super(mDatas);
    this.context = context;
  }


  //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
  @Override
  public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    ImageView imageView = new ImageView(parent.getContext());
    //注意，必须设置为match_parent，这个是viewpager2强制要求的
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // The explicit fitCenter in onBindView sets Glide's transformation, so Glide does not derive
    // one from this CENTER_CROP scale type.
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new BannerViewHolder(imageView);
  }

  @Override
  public void onBindView(BannerViewHolder holder, HomeLunBoInfo data, int position, int size) {
    Glide.with(context)
            .load(data.getImg_url())
            .fitCenter()
            .into(holder.imageView);//设置图片
  }

  class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so onBindView can load into the view without a findViewById lookup.
     */
    ImageView imageView;

    public BannerViewHolder(ImageView view) {
      super(view);
      this.imageView = view;
    }
  }
}
