/*
 * Declares one mapping from an item index to a page index.
 */
package com.lorvelia.fengshui.view;

public interface PageIndexProvider {
    int map(int itemIndex);
}
