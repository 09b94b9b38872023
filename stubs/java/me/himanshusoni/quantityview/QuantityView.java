// Stand-in for himanshu-soni QuantityView 1.1.x (plus the fork's setQuantity(int, boolean)): "-", quantity, "+" in a row; the minimum is 1 and there is no maximum.
package me.himanshusoni.quantityview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuantityView extends LinearLayout {

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int newQuantity, boolean programmatically);

        void onLimitReached();
    }

    private final TextView quantityText;
    private int quantity = 1;
    /**
     * The start value and minimum are fixed at 1 here. The library reads its limits, start value
     * and button looks from its qv_ XML attributes, and has setters for the limits.
     */
    private static final int MIN_QUANTITY = 1;
    private OnQuantityChangeListener onQuantityChangeListener;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button remove = new Button(context);
        remove.setText("-");
        quantityText = new TextView(context);
        quantityText.setText(String.valueOf(quantity));
        quantityText.setPadding(20, 0, 20, 0);
        Button add = new Button(context);
        add.setText("+");
        addView(remove);
        addView(quantityText);
        addView(add);
        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuantity(quantity - 1, false);
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuantity(quantity + 1, false);
            }
        });
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener onQuantityChangeListener) {
        this.onQuantityChangeListener = onQuantityChangeListener;
    }

    public void setQuantity(int newQuantity, boolean programmatically) {
        boolean limitReached = newQuantity < MIN_QUANTITY;
        quantity = Math.max(MIN_QUANTITY, newQuantity);
        quantityText.setText(String.valueOf(quantity));
        if (onQuantityChangeListener == null) return;
        if (limitReached) {
            onQuantityChangeListener.onLimitReached();
        } else {
            onQuantityChangeListener.onQuantityChanged(quantity, programmatically);
        }
    }
}
