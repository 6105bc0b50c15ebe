/*
 * A popup with up to three wheel pickers. All start hidden, and each setData call shows one wheel,
 * fills it with strings and selects an item. Pressing OK reads the current index of all three
 * wheels, hidden ones included, passes them to the listener in order and dismisses.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.wheel.widget.WheelView;
import com.wellatro.hmsapp.care.wheel.widget.adapters.ArrayWheelAdapter;

public class Z002_PopupWheel extends PopupWindow {

    /**
     * There are exactly three slots, so setData's which must be 0, 1 or 2.
     */
    private WheelView[] wheels = new WheelView[3];

    private Context context = null;
    private PopupValueLinstener valueChange;

    public Z002_PopupWheel(Context context, PopupValueLinstener valueLinstener) {
        super(context);
        this.context = context;
        this.valueChange = valueLinstener;

        View view = LayoutInflater.from(context).inflate(R.layout.z002_popup_wheel, null);
        wheels[0] = (WheelView) view.findViewById(R.id.z_wheel_first);
        wheels[1] = (WheelView) view.findViewById(R.id.z_wheel_second);
        wheels[2] = (WheelView) view.findViewById(R.id.z_wheel_third);
        wheels[0].setVisibility(View.GONE);
        wheels[1].setVisibility(View.GONE);
        wheels[2].setVisibility(View.GONE);

        view.findViewById(R.id.z_wheel_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int cur1 = wheels[0].getCurrentItem();
                int cur2 = wheels[1].getCurrentItem();
                int cur3 = wheels[2].getCurrentItem();

                // The values are item indexes into the arrays given to setData, not the strings
                // themselves.
                valueChange.change(cur1, cur2, cur3);
                dismiss();
            }
        });

        setContentView(view);
        // A non-null background together with outside touchable lets a touch outside the popup
        // dismiss it. Being focusable lets the popup receive key events such as back.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
    }

    public void setWidthAndHeight(int w, int h) {
        setWidth(w);
        setHeight(h);
    }

    /**
     * curs is the index to select in nums; calling again for the same wheel replaces its adapter.
     */
    public void setData(String[] nums, int curs,int which) {
        wheels[which].setVisibility(View.VISIBLE);
        wheels[which].setViewAdapter(new ArrayWheelAdapter<String>(context, nums));
        wheels[which].setCurrentItem(curs);
    }

    public interface PopupValueLinstener {
        void change(int first, int second, int third);
    }
}
