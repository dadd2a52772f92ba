/*
 * Callback pair that delivers either a result string or an int failure code.
 */
package com.telnenia.xningmedia.my_interface;

public interface INetCallBack {
    void onResponse(String data);
    void onFailure(int code);
}
