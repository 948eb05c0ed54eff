/*
 * Shows PointInfo posts as rows with time, read count, content and up to three images, and opens
 * UPImgShowActivity when one of the images is tapped. Binding decides visibility twice: the image
 * strip appears when any thumbUrl field is non-empty, and each of the three slots then appears
 * only when its matching imageUrl field is non-empty. The adapter is the click handler for both
 * the row and the images. Image views carry the whole PointInfo as their tag, while the row
 * carries item.id. The list is held by reference, and a null list means zero rows.
 */
package com.velrodor.upadv.advisor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.net.model.PointInfo;
import com.velrodor.upadv.base.view.UPImageView;
import com.velrodor.upadv.image.activity.UPImgShowActivity;
import com.velrodor.upadv.image.entity.UPAdvMaxImage;
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UPAdvisorPointAdapter extends RecyclerView.Adapter<UPAdvisorPointAdapter.Holder> implements View.OnClickListener{

    private Context mContext;
    private LayoutInflater mInflater;

    private List<PointInfo> list ;

    public UPAdvisorPointAdapter(Context context, List<PointInfo> list){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        this.list = list;
    }

    private AdvisorLiveItemClickListener  clickListener;
    public void setClickListener(AdvisorLiveItemClickListener  listener){
        clickListener = listener;
    }

    public void setList(List<PointInfo> l){
        list = l;
        notifyDataSetChanged();
    }

    public List<PointInfo> getList(){
        return list;
    }

    /**
     * Creates the list if none is held before appending. l must not be null.
     */
    public void addList(List<PointInfo> l){
        if(list==null){
            list = new ArrayList<>();
        }
        list.addAll(l);
        notifyDataSetChanged();
    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.up_advisor_point_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        PointInfo item = list.get(position);
        if(item!=null){
            ViewHelper.setTextOrDefault(holder.timeView, item.time);
            ViewHelper.setTextOrDefault(holder.readNumView, item.readCount);
            ViewHelper.setTextOrDefault(holder.contentView, item.content);
            // The strip is GONE only when all three thumbnail URLs are empty. Otherwise each slot
            // is passed to setImg, which shows or hides it.
            if(!TextUtils.isEmpty(item.thumbUrl1) || !TextUtils.isEmpty(item.thumbUrl2) || !TextUtils.isEmpty(item.thumbUrl3)){
                holder.imageLayout.setVisibility(View.VISIBLE);
                setImg(holder.imageView1,item,0);
                setImg(holder.imageView2,item,1);
                setImg(holder.imageView3,item,2);
            }else{
                holder.imageLayout.setVisibility(View.GONE);
            }
            // The row tag is item.id, unlike the image tags, which hold the item itself.
            holder.mainLayout.setTag(item.id);
            holder.mainLayout.setOnClickListener(this);
        }
    }

    /**
     * index picks the image field: 0 for imageUrl1, 1 for imageUrl2, and any other value for
     * imageUrl3.
     */
    private void setImg(UPImageView imageView,  PointInfo item , int index){
        String url = "";
        if(index==0){
            url = item.imageUrl1;
        }else if(index==1){
            url = item.imageUrl2;
        }else{
            url = item.imageUrl3;
        }
        // An empty slot gets the default drawable, is hidden and loses its click listener, so a
        // recycled holder does not open the images of a previous item.
        if(!TextUtils.isEmpty(url)){
            ViewHelper.setImageUri(imageView, url);
            imageView.setVisibility(View.VISIBLE);
            imageView.setTag(item);
            imageView.setOnClickListener(this);
        }else{
            ViewHelper.setImageResId(imageView, R.drawable.up_small_default);
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    @Override
    public void onClick(View v) {
        // Row taps land in the first branch; any other view reaching here is taken as an image
        // slot.
        if(v.getId()==R.id.up_home_point_main_rl){
            long id = (long)v.getTag();
        }else{
            // index stays "0" when the id matches none of the three slots.
            String index = "0";
            if(v.getId()==R.id.up_advisor_point_img1){
                index="0";
            }else if(v.getId()==R.id.up_advisor_point_img2){
                index="1";
            }else if(v.getId()==R.id.up_advisor_point_img3){
                index="2";
            }
            PointInfo item =(PointInfo) v.getTag();
            // Only non-empty URLs are collected, in slot order, and index is moved to the tapped
            // image's place among them. With a null tag the array is empty.
            List<String> urls = new ArrayList<>();
            if(item!=null){
                if(!TextUtils.isEmpty(item.imageUrl1)){
                    urls.add(item.imageUrl1);
                }
                // Worked example: imageUrl1 is empty, imageUrl2 and imageUrl3 are set, and the
                // third slot is tapped. After the first check urls is empty, and index "2" skips
                // this step. imageUrl2 makes the size 1, so index becomes "1". imageUrl3 is then
                // added, giving two URLs with index "1" pointing at imageUrl3.
                if("1".equals(index)){
                    index = String.valueOf(urls.size());
                }
                if(!TextUtils.isEmpty(item.imageUrl2)){
                    urls.add(item.imageUrl2);
                }
                if("2".equals(index)){
                    index = String.valueOf(urls.size());
                }
                if(!TextUtils.isEmpty(item.imageUrl3)){
                    urls.add(item.imageUrl3);
                }
            }
            // toArray fills the pre-sized array in list order, so slot order is kept.
            String[] urlArray = new String[urls.size()];
            urls.toArray(urlArray);

            // The whole URL array and the index, as a string, travel in one extra under the key
            // "maximg".
            UPAdvMaxImage maxImage = new UPAdvMaxImage();
            maxImage.setUrl(urlArray);
            maxImage.setIdx(index);
            //跳转大图
            if (mContext != null) {
                Intent goimg = new Intent(mContext, UPImgShowActivity.class);
                goimg.putExtra("maximg", maxImage);
                mContext.startActivity(goimg);
            }
        }
    }

    class Holder extends  RecyclerView.ViewHolder {
        RelativeLayout mainLayout;
        //时间
        TextView timeView;
        //阅读量
        TextView readNumView;
        //内容
        TextView contentView;
        //图片
        LinearLayout imageLayout;
        UPImageView imageView1;
        UPImageView imageView2;
        UPImageView imageView3;

        public Holder(View itemView) {
            super(itemView);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.up_home_point_main_rl);

            timeView = (TextView) itemView.findViewById(R.id.up_advisor_point_time);
            readNumView = (TextView) itemView.findViewById(R.id.up_advisor_point_number);
            contentView = (TextView) itemView.findViewById(R.id.up_advisor_point_content);
            imageLayout = (LinearLayout) itemView.findViewById(R.id.up_advisor_point_img);
            imageView1 = (UPImageView) itemView.findViewById(R.id.up_advisor_point_img1);
            imageView2 = (UPImageView) itemView.findViewById(R.id.up_advisor_point_img2);
            imageView3 = (UPImageView) itemView.findViewById(R.id.up_advisor_point_img3);

        }
    }
}
