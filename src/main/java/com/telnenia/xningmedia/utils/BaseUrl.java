/*
 * Server addresses derived once from host: IP has no port and no trailing slash, the port 1902
 * bases end in "/", and the avatar upload uses port 15090.
 */
package com.telnenia.xningmedia.utils;

public class BaseUrl {
    //外网地址
    public static String host = "media-server.example";
    public  static String IP= "http://"+host;
    public  static String HostIP=IP+":1902/";//服务器
    public static String HostH5IP=IP+":1902/";
    public static String UpIP=IP+":1902/filesvr/";//文件服务
    public static String UpUserImageIP=IP+":15090/filesvr/appUploadHeadPhoto.do";//上传头像ip
    public static String UpFileIP=UpIP +"fileupload.do";

}
