package com.wellatro.hmsapp.care.util.widget.viewflow;

/**
 * Interface used to display a page indicator for the ViewFlow.
 * <p/>
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Bind the ViewFlow to the Indicator.
     * This method is called by the ViewFlow when the ViewFlow gets a new Indicator assigned.
     *
     * @param view the ViewFlow
     */
    void setViewFlow(ViewFlow view);

    /**
     * The Scroll of the ViewFlow changed. The Indicator now can reflect these changes to its View.
     * <p/>
     * NOTE: This method is <b>not</b> called by the ViewFlow. Someone else has to forward these information!
     *
     * @param h     the current horizontal position
     * @param v     the current vertical position
     * @param oldh  the previous horizontal position
     * @param oldv  the previous vertical position
     */
    void onScrolled(int h, int v, int oldh, int oldv);
}
