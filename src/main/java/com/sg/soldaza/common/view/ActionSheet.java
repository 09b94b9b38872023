/*
 * Bottom-sheet menu built as a fragment. Builder.show packs the titles and the outside-tap flag
 * into the arguments, sets the listener and adds the fragment to the back stack. onCreateView
 * builds a dim backdrop holding a button panel and adds it directly to the window's decor view.
 * Tapping an item reports its index, and any close pops the back stack. onDestroyView then removes
 * the view and tells the listener whether the sheet was cancelled.
 */
package com.sg.soldaza.common.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 从底部弹出的选项菜单
 */
public class ActionSheet extends Fragment implements View.OnClickListener {
    private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    /**
     * Set by the builder directly and checked for null before each callback.
     */
    private ActionSheetListener mListener;
    private ViewGroup mGroup;
    private View mView;
    /**
     * Makes dismiss pop the back stack only once, even after repeated taps.
     */
    private boolean mDismissed = false;
    /**
     * Stays true unless an item button is tapped, and is passed to onDismiss.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        // A translucent full-screen backdrop drawn behind the panel.
        root.setBackgroundColor(0x88000000);
        // When this flag is set, a tap on the backdrop outside the panel closes the sheet.
        if (getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFF2F2F2);
        // A clickable panel consumes taps, so they do not fall through to the backdrop and close
        // the sheet.
        panel.setClickable(true);
        // The builder must have set the item titles, because their length is read here.
        String[] titles = getArguments().getStringArray(ARG_OTHER_BUTTON_TITLES);
        for (int i = 0; i < titles.length; i++) {
            panel.addView(createButton(titles[i], i));
        }
        // The cancel button gets index -1, which onClick treats as a cancel.
        Button cancel = createButton(getArguments().getString(ARG_CANCEL_BUTTON_TITLE), -1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets an 8dp gap above the cancel button; at density 2 that is 16 pixels.
        params.topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        panel.addView(cancel, params);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mView = root;
        // The view is attached to the decor view, and the method returns the base Fragment result,
        // so the fragment has no container and the sheet covers the whole window.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Button createButton(String title, int index) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setTag(index);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        // Item buttons report their zero-based index before closing. The cancel button skips the
        // callback and leaves isCancel true.
        int index = (Integer) v.getTag();
        if (index >= 0) {
            isCancel = false;
            if (mListener != null) mListener.onOtherButtonClick(this, index);
        }
        dismiss();
    }

    private void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Popping the back stack reverses the show transaction, which removes the fragment and
        // leads to onDestroyView.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        // Removing the view here also covers a back-key press, which pops the same back-stack
        // entry without calling dismiss.
        mGroup.removeView(mView);
        if (mListener != null) mListener.onDismiss(this, isCancel);
        super.onDestroyView();
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static class Builder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        private Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_CANCEL_BUTTON_TITLE, mCancelButtonTitle);
            bundle.putStringArray(ARG_OTHER_BUTTON_TITLES, mOtherButtonTitles);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            // Only the titles and flag go into the arguments; the listener is set on the field
            // right after.
            ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(mContext, ActionSheet.class.getName(), bundle);
            actionSheet.mListener = mListener;
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(actionSheet, "actionSheet");
            // Putting the sheet on the back stack lets dismiss and the back key remove it by
            // popping.
            ft.addToBackStack(null);
            // commitAllowingStateLoss lets show proceed even after the activity's state has been
            // saved.
            ft.commitAllowingStateLoss();
            return actionSheet;
        }
    }
}
