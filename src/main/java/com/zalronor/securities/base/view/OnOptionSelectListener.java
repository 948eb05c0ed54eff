package com.zalronor.securities.base.view;

/** Choice made in a {@link SelectPopupWindow}. */
public interface OnOptionSelectListener {
    void onSelectd(String option, int position);

    void onCancel();
}
