/*
 * Stand-in for cn.sharesdk.framework.Platform of Mob's ShareSDK (3.x), which no registry serves.
 * Plain stand-in, no network and no other app: share(...) hands the share parameters straight to the
 * listener's onComplete.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        // Without a listener nothing happens here, whereas ShareSDK still carries out the share.
        if (listener != null) {
            HashMap<String, Object> result = new HashMap<>(params.values);
            result.put("platform", name);
            listener.onComplete(this, ACTION_SHARE, result);
        }
    }

    /** What to share: title, links, text, picture and kind of share. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
