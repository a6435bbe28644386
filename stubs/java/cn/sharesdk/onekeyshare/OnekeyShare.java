/*
 * Stand-in for ShareSDK's OnekeyShare (a share service, not served here): only the members this app calls.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

/**
 * show() presents the title and text it was given in a toast. Nothing is sent anywhere, so the
 * other settings are accepted and not used.
 */
public class OnekeyShare {

    private String mTitle;
    private String mText;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setFilePath(String filePath) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setVenueName(String venueName) {
    }

    public void setVenueDescription(String venueDescription) {
    }

    public void setPlatform(String platform) {
    }

    public void setSilent(boolean silent) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode() {
    }

    public void show(Context context) {
        Toast.makeText(context, mTitle + "\n" + mText, Toast.LENGTH_LONG).show();
    }
}
