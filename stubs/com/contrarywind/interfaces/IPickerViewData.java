/* Stand-in for Android-PickerView's wheel item interface (com.contrarywind.interfaces, module wheelview), which no registry serves: an item that names itself in a picker column. */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
