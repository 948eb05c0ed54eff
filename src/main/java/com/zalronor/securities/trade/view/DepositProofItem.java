/*
 * Wraps one deposit proof image tile that can be added to or removed from a given LinearLayout.
 * The constructor inflates the tile without attaching it and builds square layout params from
 * dimension resources. attach and detach then insert or remove that tile in the row, and the
 * show/hide helpers switch the delete, detail and progress overlays. The string tag lets callers
 * tell tiles apart.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tfisec.hksecurities.R;

/**
 * 入金证明上传项
 *
 */

public class DepositProofItem {
    /**
     * Parent row that attach and detach work on. It is set once, in the constructor.
     */
    private LinearLayout container;
    private RelativeLayout itemView;
    public ImageView deleteIcon;  // 删除
    public ImageView imageView;   // 图片
    public ImageView detailIcon;  // 查看详情
    public ProgressBar progressBar;  // 上传进度
    public String tag;
    /**
     * Square size comes from deposit_upload_image_height, with a right margin from common_10.
     * attach reuses these params on every call.
     */
    public LinearLayout.LayoutParams layoutParams;

    public DepositProofItem(Context context, LinearLayout container) {
        this.container = container;

        // attachToRoot is false, so the tile is only inflated here and joins the row when attach
        // is called.
        itemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.up_hk_layout_deposit_proof, this.container, false);
        deleteIcon = (ImageView) itemView.findViewById(R.id.delete_ib);
        imageView = (ImageView) itemView.findViewById(R.id.image_iv);
        detailIcon = (ImageView) itemView.findViewById(R.id.detail_iv);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

        int size = context.getResources().getDimensionPixelOffset(R.dimen.deposit_upload_image_height);
        layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_10);
    }

    public void setImageResource(int id) {
        imageView.setImageResource(id);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap leaves whatever image is already shown, such as a resource set earlier.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void showDeleteIcon() {
        deleteIcon.setVisibility(View.VISIBLE);
    }

    public void hideDetailIcon() {
        detailIcon.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void attach() {
        // In an empty row the tile goes at index 0; otherwise it goes at index 1, so the child at
        // position 0 stays first and earlier tiles shift right. Example: [A, B] plus attach C
        // gives [A, C, B].
        if (container.getChildCount() == 0) {
            container.addView(itemView, layoutParams);
        } else {
            container.addView(itemView, 1, layoutParams);
        }
    }

    public void detach() {
        // Skips the removal when the row has no children.
        if (container.getChildCount() > 0) {
            container.removeView(itemView);
        }
    }
}
