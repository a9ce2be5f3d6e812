// Stand-in for the Baidu Location SDK (com.baidu.location): the stand-in's fixes are already in the app's gcj02 frame.
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
