/*
 * Plain holder whose two flags are ints rather than booleans, so a caller compares them with a
 * value instead of testing them directly. updateMsg is the only text field.
 */
package drarevia.me.akaka.bean;

/**
 * 版本检查结果：有无新版本、是否强制升级与更新说明
 */
public class CheckVersionBean {

    private int hasNew;
    private int isHardUpgrade;
    private String updateMsg;

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public int getIsHardUpgrade() {
        return isHardUpgrade;
    }

    public void setIsHardUpgrade(int isHardUpgrade) {
        this.isHardUpgrade = isHardUpgrade;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }
}
