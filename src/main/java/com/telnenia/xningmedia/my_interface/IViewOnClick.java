/*
 * Click callback that passes a second view along with the clicked one.
 */
package com.telnenia.xningmedia.my_interface;

import android.view.View;

public interface IViewOnClick {
    void click(View title_view, View view);
}
