/*
 * Two constants that tag an entry as either a native ad or a real item.
 */
package com.master.statussaverstatusdownlaoder.storysaver.utils;

public enum ItemType {
    NATIVE_AD,
    REAL_ITEM
}
