/*
 * Holds update-check state for the user: the flag starts false and the text starts as the
 * already-latest message until the setters replace them.
 */
package com.melmebex.taobaoer.data.entity;

public class UserData {
    private boolean isVersionHasUpdate = false;
    private String updateStr = "(已是最新版本)";

    public boolean isVersionHasUpdate() {
        return isVersionHasUpdate;
    }

    public void setIsVersionHasUpdate(boolean isVersionHasUpdate) {
        this.isVersionHasUpdate = isVersionHasUpdate;
    }

    public String getUpdateStr() {
        return updateStr;
    }

    public void setUpdateStr(String updateStr) {
        this.updateStr = updateStr;
    }
}
