/*
 * Supplies LogisticsData records as a list, plus an int count, to whatever displays them.
 */
package com.drarotra.passenger.adpters;

import com.drarotra.passenger.mode.LogisticsData;

import java.util.List;

// 接口定义：获取物流数据
public interface LogisticsListProvider {
    List<LogisticsData> getLogisticsList();
    int getCount();

}
