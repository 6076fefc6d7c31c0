package com.tencent.igame.widget.spinnerwheel;

/**
 * Wheel clicked listener interface.
 * <p>
 * The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener
{
    /**
     * Callback method to be invoked when wheel item clicked
     * @param wheel the wheel view
     * @param itemIndex the item index
     */
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
