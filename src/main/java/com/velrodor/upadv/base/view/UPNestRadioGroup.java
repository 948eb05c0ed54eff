/*
 * Makes a horizontal LinearLayout act like a RadioGroup whose CompoundButtons may sit deep inside
 * each child, instead of being direct children. A hierarchy delegate attaches one shared
 * checked-change listener to the first button found depth-first in each added child. Whenever one
 * button changes state, that listener unchecks the previously recorded button and records the new
 * id. ignoreChange suppresses the callbacks caused by this class's own setChecked calls, and every
 * recorded id change is reported to the OnCheckedIdChangeListener.
 */
package com.velrodor.upadv.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * 自定义LinearLayout内嵌RadioGroup
 */

public class UPNestRadioGroup extends LinearLayout {

    /**
     * Id of the recorded checked button, or -1 when none has been recorded yet.
     */
    private int checkedId = -1;

    /**
     * Set only around this class's own setChecked calls, so the unchecking they cause does not
     * re-enter ButtonCheckedListener.
     */
    private boolean ignoreChange = false;

    // contains the actual listener to receive checked change events
    private OnCheckedIdChangeListener checkedChangeListener;

    // holds a reference to the child hierarchy listener delegate
    private ChildChangeDelegate hierarchyDelegate;

    /**
     * One shared listener instance attached to every managed button.
     */
    private CompoundButton.OnCheckedChangeListener listener;

    public UPNestRadioGroup(Context context, AttributeSet set) {
        super(context, set);
        initGroup();
    }

    private void initGroup() {
        checkedId = -1;
        setOrientation(HORIZONTAL);
        listener = new ButtonCheckedListener();
        hierarchyDelegate = new ChildChangeDelegate();
        // Calls super directly because this class's override only stores a listener inside the
        // delegate and would never install the delegate itself.
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    /**
     * set onchange listener
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // A caller's listener is kept inside the delegate, so the internal button wiring stays
        // installed and the caller still receives every add and remove event.
        hierarchyDelegate.delegateListener = listener;
    }

    /**
     * apply the initially checked button
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // During inflation addView records the id of a child that is already checked. After
        // inflation that button is checked again with callbacks suppressed, and the id is reported
        // once more, now that all children exist.
        if (checkedId != -1) {
            ignoreChange = true;
            setButtonChecked(checkedId, true);
            ignoreChange = false;
            setCheckedId(checkedId);
        }
    }


    /**
     * find the first compoundButton in the view tree
     */
    private static CompoundButton findCompoundButton(View child) {
        // Depth-first with the view itself tested first; returns the first match or null. Only one
        // button per child subtree is managed.
        if (child instanceof CompoundButton) {
            return (CompoundButton) child;
        }
        if (child instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) child;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                //dfs around
                CompoundButton result = findCompoundButton(vg.getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        CompoundButton button = findCompoundButton(child);
        // A child added already checked becomes the selection: the old button is unchecked with
        // callbacks suppressed, and the new id is recorded before super.addView attaches the
        // listener. A button with no id at this point records View.NO_ID.
        if (button != null && button.isChecked()) {
            ignoreChange = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            ignoreChange = false;
            setCheckedId(button.getId());
        }

        super.addView(child, index, params);
    }

    private class ButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Callbacks caused by this class's own setChecked calls stop here.
            if (ignoreChange) {
                return;
            }
            ignoreChange = true;
            // Any change that is not suppressed, to checked or unchecked, makes that button the
            // recorded id after the previous one is unchecked.
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            ignoreChange = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * inject listener
     */
    private class ChildChangeDelegate implements ViewGroup.OnHierarchyChangeListener {

        // contains the actual listener to receive hierarchy change events
        private ViewGroup.OnHierarchyChangeListener delegateListener;
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onChildViewAdded(View parent, View child) {
            //只处理group下的view
            if (parent == UPNestRadioGroup.this) {
                CompoundButton button = findCompoundButton(child);
                if (button != null) {
                    // Without an id a button could not be found again by setButtonChecked, so one
                    // is generated where the API is available (17 and up).
                    if (button.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        button.setId(View.generateViewId());
                    }
                    button.setOnCheckedChangeListener(listener);

                }
            }

            if (delegateListener != null) {
                delegateListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            //处理移除的view
            if (parent == UPNestRadioGroup.this) {
                CompoundButton button = findCompoundButton(child);
                if (button != null) {
                    // Detaching the shared listener stops a removed button from changing this
                    // group's selection.
                    button.setOnCheckedChangeListener(null);
                }
            }
            if (delegateListener != null) {
                delegateListener.onChildViewRemoved(parent, child);
            }
        }
    }

    private void setButtonChecked(int id, boolean state) {
        // Looks up the id anywhere in this group's subtree and does nothing when the view is
        // missing or not a CompoundButton.
        View checkableButton = findViewById(id);
        if (checkableButton != null && checkableButton instanceof CompoundButton) {
            ((CompoundButton) checkableButton).setChecked(state);
        }
    }

    private void setCheckedId(int id) {
        // The listener is notified on every call, including when the id stays the same.
        checkedId = id;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedIdChanged(UPNestRadioGroup.this, checkedId);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public static interface OnCheckedIdChangeListener {

        public void onCheckedIdChanged(UPNestRadioGroup group, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public NestLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new NestLayoutParams(getContext(), attrs);
    }


    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only NestLayoutParams are accepted as valid; XML children get them from
        // generateLayoutParams(AttributeSet).
        return p instanceof NestLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new NestLayoutParams(NestLayoutParams.WRAP_CONTENT, NestLayoutParams.WRAP_CONTENT);
    }


    /**
     * 处理layoutParams
     */
    public static class NestLayoutParams extends LinearLayout.LayoutParams {

        public NestLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public NestLayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // The base LayoutParams throws when layout_width or layout_height is missing; here a
            // missing value falls back to WRAP_CONTENT.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

}
