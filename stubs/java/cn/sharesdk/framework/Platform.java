// Stand-in for ShareSDK (cn.sharesdk.framework): a share platform that sends nothing; share() keeps the params and logs that nothing was shared.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    /** The params of the last share() call; nothing was sent. */
    public ShareParams lastShared;

    Platform(String name) {
        this.name = name;
    }

    /**
     * ShareSDK reports a share's outcome to a PlatformActionListener. This stub never reports an
     * outcome.
     */
    public void share(ShareParams params) {
        lastShared = params;
        Log.d("ShareSDK", name + "：未安装微信，没有分享");
    }

    public static class ShareParams {
        private String title;
        private String url;
        private String comment;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
