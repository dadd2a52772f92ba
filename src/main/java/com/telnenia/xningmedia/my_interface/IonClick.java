/*
 * Click callback that reports only a string id.
 */
package com.telnenia.xningmedia.my_interface;

public interface IonClick {
    void click(String id);
}
