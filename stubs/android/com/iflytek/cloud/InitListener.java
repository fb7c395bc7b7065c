// Stand-in for the iFlytek MSC speech SDK (Msc.jar + libmsc.so, not published to any Maven repository):
// told when an engine is ready (code 0).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
