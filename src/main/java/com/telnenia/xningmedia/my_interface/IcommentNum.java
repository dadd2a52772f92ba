/*
 * Callback that receives an updated comment count as an int.
 */
package com.telnenia.xningmedia.my_interface;

public interface IcommentNum {
    void addCommentNum(int commentNum);
}
