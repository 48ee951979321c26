/*
 * Callback whose single method hands implementers a list of LogTrace records.
 */
package com.lornelix.gx.propertypay.listener;

import com.lornelix.gx.propertypay.bean.LogTrace;

import java.util.List;

public interface FilterListener {
    void getFilterData(List<LogTrace> listTransactions);
}
