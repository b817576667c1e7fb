/*
 * Shows a fixed array on a wheel: the item count is the array length, and each item's text is its
 * toString(), with null shown as an empty string.
 */
package info.evdedor.jimaoinfo.activities.addresswheel.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器，显示各项的 toString()
 */
public class ArrayWheelAdapter<T> {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * index must lie in 0..length-1, or the array access throws.
     */
    public CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
