/*
 * Callback contract that receives a new scroll position as x and y.
 */
package com.wellatro.hmsapp.care.util.widget.viewflow;

public interface OnScrollChangedListener {

    void onScrollChanged(int x, int y);
}
