/*
 * Holds the endpoint strings that the app joins with server bases and query values. The full-page
 * links are built from BaseUrl when this class is initialized. The jsp and policy pages use
 * HostH5IP, which already ends in a port and a slash, and the /h5/pages links use IP, which has
 * neither and so needs the leading slash. Links ending in "?", "&" or "=" expect callers to append
 * parameters, for instance an id after the "id=" of H5_VRVIDEO. The relative api paths hold no
 * host at all. BaseUrl's fields are not constant expressions, so the values copied here are fixed
 * at class initialization and do not follow later changes to BaseUrl.
 */
package com.telnenia.xningmedia.utils;

/**
 * Fields marked final cannot be reassigned. The plain static ones can be replaced at runtime by
 * any code, and every later reader then sees the new value; this includes the H5 links
 * H5_EducationPushDetails and H5_VRVIDEO. H5_TACTICS ends in isApp=1 with no trailing separator,
 * unlike the other isApp=1 links, so any parameter appended to it must begin with "&".
 * H5_EDUCATION, H5_GROUPDETAIL and H5_EDU_FAMOUSDETAIL already end in "&", so their parameters are
 * appended directly, as name=value pairs.
 */
public class ApiUrl {
    /**
     * 获取指定城市天气预报
     */

    public static final String weatherByLocatinUrl = "https://free-api.heweather.com/s6/weather?key=YOUR_HEWEATHER_KEY&location=";
    /**
     * 投票
     **/
    public static final String H5_VOTE = BaseUrl.HostH5IP + "h5/web/views/vote.jsp?";
    /**
     * 问卷调查
     **/
    public static final String H5_QUESTIONNAIRE = BaseUrl.HostH5IP + "h5/web/views/questionnaire.jsp?";
    /**
     * 爆料详情
     **/
    public static final String H5_BROKEDETAILS = BaseUrl.HostH5IP + "h5/web/views/brokeDetails.jsp?";
    /**
     * 图集详情
     **/
    public static final String H5_ARTICLEPICDETAILS = BaseUrl.HostH5IP + "h5/web/views/articlePicDetails.jsp?";
    /**
     * 视屏详情
     **/
    public static final String H5_ARTICLEVIDEODETAILS = BaseUrl.HostH5IP + "h5/web/views/articleVideoDetails.jsp?";
    /**
     * 相关新闻
     **/
    public static final String H5_RELATEDNEWSDETAILS = BaseUrl.HostH5IP + "h5/web/views/relatedNewsDetails.jsp?";
    /**
     * 便民服务新闻详情
     **/
    public static final String H5_SERVICENEWSDETAIL = BaseUrl.HostH5IP + "h5/web/views/serviceNewsDetails.jsp?";

    /**
     * 用户协议
     **/
    public static final String USER_POLICY = BaseUrl.HostH5IP + "h5/pl/user_policy.html";

    /**智慧教育文章详情**/

    public static final String H5_EDUCATION = BaseUrl.IP+"/h5/pages/edu/detail.html?isApp=1&";
    /**智慧旅游旅游攻略详情**/

    public static final String H5_TACTICS = BaseUrl.IP+"/h5/pages/tour/cardetail.html?isApp=1" ;

    /*智慧教育app更多党建文章*/
    public static final String H5_GROUPDETAIL = BaseUrl.IP+"/h5/pages/xwzx/groupdetail.html?isApp=1&";
    /*教育名师*/
    public static final String H5_EDU_FAMOUSDETAIL = BaseUrl.IP+"/h5/pages/edu/famousdetail.html?isApp=1&";
    /*教育其他文章*/
    public static String H5_EducationPushDetails = BaseUrl.IP+"/h5/pages/edu/pushdetail.html?isApp=1&";
    /**
     * 视界二维码分享
     */
    public static String H5_VRVIDEO = BaseUrl.IP+"/h5/pages/zb/twzb.html?id=";
    /**
     * 获取标题列表及广告列表
     */
    public static String INDEX_FINDINDEX_ALLINFO = "api/m/index/findIndexAllInfo";
    /**
     * 根据广告位置id获取广告列表
     */
    public static String INDEX_GETADSPOSITIONID = "api/m/adsInfo/getAds4AdsPositionId";
    /**
     * 获取视频列表
     */
    public static String SHORTVIDEO_FINDLIST = "api/m/shortVideo/findList";
    /**
     * 短视频点赞、取消点赞
     */
    public static String SHORTVIDEO_UPDATELINKESTATUS = "api/m/shortVideo/updateLikeStatus";
    /**
     * 短视频收藏、取消收藏
     */
    public static String SHORTVIDEO_UPDATECOLLECTSTATUS = "api/m/shortVideo/updateCollectStatus";
    /**
     * 用户举报
     */
    public static String SHORTVIDEO_INSERTUSERREPORT = "api/m/shortVideo/insertUserReport";
    /**
     * 短视频频道分类列表
     */
    public static String SHORTVIDEO_FINDCOLUMNLIST = "api/m/shortVideo/findColumnList";
    /**
     * 获取短视频评论列表（分页）
     */
    public static String SHORTVIDEO_FINDCOMMENTLIST = "api/m/shortVideo/findCommentList";
    /**
     * 用户新增评论/回复
     */
    public static String SHORTVIDEO_USERCOMMENT = "api/m/shortVideo/userComment";
    /**
     * 直播用户点赞/取消
     */
    public static String VIDEO_UPDATELIVELIKE = "api/m/videoLive/updateLiveLike";
    /**
     * 直播评论点赞/取消
     */
    public static String VIDEO_LIVECOMMENTLIKE = "api/m/videoLiveCommentLike/userLike";
    /**
     * 我的短视频列表
     */
    public static String SHORTVIDEO_FINDMYVIDEOLIST = "api/m/shortVideo/getMyVideoList";
    /**
     * 文章搜索
     */
    public static String SearchList = "api/m/articleInfo/searchList";
    /**
     * 上传短视频
     */
    public static String SHORTVIDEO_UPLOADSHORTVIDEO = "api/m/shortVideo/uploadShortVideo";
    /**
     * 获取短视频上传所需的七牛生成的token
     */
    public static String SHORTVIDEO_GETQINIUUPLOADTOKEN = "api/m/shortVideo/getQiniuUploadToken";
    /**
     * 文章新闻点赞、取消点赞
     */
    public static String ARTICLEINFO_UPDATELIKESTATUS = "api/m/articleInfo/updateLikeStatus";
    /**
     * 文新闻收藏、取消收藏
     */
    public static String ARTICLEINFO_UPDATECOLLECTSTATUS = "api/m/articleInfo/updateCollectStatus";
    /**
     * 获取文章详情
     */
    public static String ARTICLEINFO_FINDDETAIL = "api/m/articleInfo/findDetail";
    /**
     * 用户新增评论/回复
     */
    public static String ARTICLEINFO_USERCOMMENT = "api/m/articleComment/userComment";
    /**
     * 获取文章评论列表（分页）
     */
    public static String ARTICLEINFO_FINDLIST = "api/m/articleComment/findList";
    /*
     * 智慧教育文章收藏
     * */
    public static String EDU_UPDATECOLLECTSTATUS = "api/m/wisdomEducationInfo/updateCollectStatus";
    /*
     * 评论回复
     * */
    public static String EDU_USERCOMMENT = "api/m/wisdomEducationInfo/userComment";
    /*
     * 点赞
     * */
    public static String EDU_UPDATELIKETATUS = "api/m/wisdomEducationInfo/updateLikeStatus";
    //    智慧教育
    public static String EDU_LISKEANDCOLLECT="api/m/wisdomEducationInfo/getLikeAndCollect";
    /**
     * 用户登录
     */
    public static String USERINFO_LOGIN = "api/m/userInfo/login";
    /**
     * 盾牌-是否有sh权限
     */
    public static String APPISASH = "api/app/appIsAsh/isAsh";
    /**广告信息**/
    public static String GET_INDEX_INITIALIZE = "api/app/appInitialize/initialize";
    /**
     * 检测版本
     */
    public static String USER_GETVERSION = "api/app/appVersion/version";
    /**
     * 用户注册
     */
    public static String USERINFO_REGISTER = "api/m/userInfo/register";
    /**
     * 获取验证码
     */
    public static String USERINFO_SENDMSGCODE = "api/m/userInfo/sendMsgCode";
    /**
     * 更新用户
     */
    public static String USERINFO_UPDATE = "api/m/userInfo/update";
    /**
     * 更新用户密码
     */
    public static String USERINFO_UPDATEPWD = "api/m/userInfo/updatePwd";
    /**
     * 重置用户密码
     */
    public static String USERINFO_FORGETPASSWORD = "api/m/userInfo/forgetPassword";
    /**
     * app文章收藏列表
     */
    public static String USERINFO_MYNEWSCOLLECTLIST = "api/m/articleInfo/getMyCollectList";
    /**
     * 短视频收藏列表
     */
    public static String USERINFO_MYVIDEOCOLLECTLIST = "api/m/shortVideo/getMyCollectList";
    /*
     * 收藏了/新闻/文件
     * */
    public static String USERINFO_MYNEWSCOLLECTLIST_EDU = "api/m/wisdomEducationInfo/getMyCollectList";

    /**
     * 获取用户参与的问卷调查列表
     */
    public static String MY_QUESTION_LIST = "api/m/questionnaire/getMyQuestionaireList";
    /**
     * 用户爆料
     */
    public static String MY_BROKELIST = "api/m/brokeNewsInfo/getMyBrokeList";
    /**
     * 问答
     */
    public static String MY_QUESTIONLIST = "api/m/questionsAnswer/listUsel";
    /**问答提交**/
    public static String MY_QUESTION_SAVE="api/m/questionsAnswer/saveQuestions";
    /**
     * 获取已订阅目录列表
     */
    public static String INFOMATION_NEWS_PAPERBASE = "infomationNewspaper/infomationNewspaperBase/list";
    /**
     * 获取已订阅目录内容列表
     */
    public static String INFOMATION_NEWS_PAPERBASE_CONTENT = "infomationNewspaper/infomationNewspaperContent/list";
    /**
     * 我的消息列表
     */
    public static String MY_PUSHMESSAGE = "/api/m/pushMessage/getMessageByUser";
    /**
     * 视频直播列表
     */
    public static String FindLiveList = "api/m/videoLive/findLiveList";
    /**
     * 直播文章详情
     */
    public static String LiveInfo = "api/m/videoLive/getDetailsById";
    /**
     * 图文直播
     */
    public static String PicTextLive = "api/m/photTextLive/findPhotoTextLiveList";
    /**
     * 获取直播详情评论列表
     */
    public static String LiveComment = "api/m/videoLiveComment/findList";
    /**
     * 直播评论
     */
    public static String SendComment = "api/m/videoLiveComment/userComment";
    /**
     * 文章二级频道列表
     */
    public static String FindColumnsByPid = "api/m/columnInfo/findColumnsByPid";
    /**
     * 首页需要展示的频道列表
     */
    public static String INDEX_COLUMN = "api/m/articleInfo/indexColumn";
    /**
     * 首页配置接口
     */
    public static String INDEX_VIEW = "api/app/appConfig/view";
    /**
     * 获取频道下文章列表
     */
    public static String FindArticleList = "api/m/articleInfo/findList";
    /**
     * 文字直播视频新闻
     */
    public static String Find_ArticleList = "api/m/articleInfo/findArticleVideo";
    /**
     * 视频配置列表
     */
    public static String T_VIDEOCONFIG_FINDLIST = "api/m/tVideoConfig/findList";
    /**
     * 智慧教育Top 4
     */
    public static String EducationSubjectsList = "api/m/wisdomEducationPush/findEducationSubjectsList";
    /**
     * 直播相关新闻
     */
    public static String LIVE_FINDNEWSLISTBYLIVEID = "api/m/videoLiveRelated/findNewsListByLiveid";
    /**
     * 智慧教育
     */
    public static String EDUCATION_FINDLIST = "api/m/wisdomEducationInfo/findIndexList";
    /**资讯列表**/
    public static String EDUCATION_FINDINFOLIST = "api/m/wisdomEducationInfo/findInfoList";
    /**
     * 教育四模块列表
     */
    public static String EducationPushList = "api/m/wisdomEducationPush/findEducationPushList";
    /*
     * 学校文化
     * */
    public static String findwisdomEducationColumnList = "api/m/wisdomEducationInfo/findColumnList";
    /*
     * 校园风采
     * */
    public static String findwisdomEducationList = "api/m/wisdomEducationInfo/findList";
    /**名校教育**/
    public static String  WisdomEducationSkillList="api/m/wisdomEducationSkill/findList";
    /**
     * 教育名师名录
     */
    public static String EducationFamousList = "api/m/wisdomEducationFamous/findEducationFamousList";
    /*
     * 名师详情
     * */
    public static String EducationFamousInfo = "api/m/wisdomEducationFamous/findEducationFamousDetails";
    /**智慧旅游 旅游攻略**/
    public static String TOURISM_COLUMN = "api/m/tourismColumn/findColumnList";
    /**
     * Tourism article list path, the companion of TOURISM_COLUMN. Like most of its neighbours it
     * has no leading slash, so the base it is appended to must end in "/". HostIP, for example,
     * ends in ":1902/", so appending this path gives ":1902/api/m/tourismArticle/findList" after
     * the host.
     */
    public static String  TOURISM_ARTICLE_FINDLIST="api/m/tourismArticle/findList";
    /**
     * 获取文章列表
     */
    public static String ARTICLE_FIND_LIST = "api/m/governmentServiceArticle/findList";
    /**
     * 获取调查问卷列表
     */
    public static String QUESTION_FIND_LIST = "api/m/questionnaire/findList";
    /**
     * 新增爆料
     */
    public static String SERVICE_UPLOADBROKE = "api/m/brokeNewsInfo/uploadBroke";
    /**
     * 短视频爆料
     */
    public static String SHORTVIDEO_UPLOADBROKE="api/m/shortVideo/uploadBroke";
}
