/*
 * Models the account response shared by login and the password flows: an access token plus a
 * nested profile of the user.
 */
package com.telnenia.xningmedia.module.me.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;

/**
 * 登录（以及注册、找回、修改密码）返回：{code,msg,data:{access_token,user_info:{...}}}
 */
public class UserInfoBean extends ReplyBean<UserInfoBean.DataBean> {
    public static class DataBean {
        private String access_token;
        /**
         * There is no getter for it, so this public field is the only way to reach the profile.
         */
        public UserInfo user_info;

        public String getAccess_token() {
            return access_token;
        }

        public static class UserInfo {
            private String username;
            private String headPhoto;
            private String mobilePhone;
            private String nickname;
            /**
             * An int, so it stays at Java's default of 0 when never assigned.
             */
            private int sex;

            public String getUsername() {
                return username;
            }

            public String getHeadPhoto() {
                return headPhoto;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
