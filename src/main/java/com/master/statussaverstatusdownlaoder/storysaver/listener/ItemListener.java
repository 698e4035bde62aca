/*
 * Callback that receives a clicked item with its position.
 */
package com.master.statussaverstatusdownlaoder.storysaver.listener;

public interface ItemListener {
    void onItemClick(Object item, int position);
}
